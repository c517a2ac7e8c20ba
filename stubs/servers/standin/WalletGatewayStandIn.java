/*
 * Stand-in for the wallet gateway, a billing service (see StandInServers): the XML ProcRequest.action
 * and the JSON tag_payment requests are read and answered as declined: unpaid. An online order
 * (pay_wallet_online) is answered, as the gateway does, with the address of its payment page, which
 * stays unpaid too. Only a test may set paid, to follow the app's success path.
 */
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WalletGatewayStandIn {

    private static final Pattern ATTRIBUTE = Pattern.compile("(\\w+)\\s*=\\s*'([^']*)'");

    /** Answers payments as approved; false (unpaid) unless a test sets it. */
    public volatile boolean paid;
    /** While true, the gateway answers 503, as a server that is down. */
    public volatile boolean down;
    /** The last request body the gateway received. */
    public volatile String lastRequest;

    StandInServers.Response answer(String path, String body) {
        if (down) {
            return new StandInServers.Response(503, "text/plain", new byte[0]);
        }
        if (path.endsWith("/wallet_if/ProcRequest.action")) {
            lastRequest = body;
            return new StandInServers.Response(200, "text/xml; charset=utf-8", procRequest(body).getBytes(StandardCharsets.UTF_8));
        }
        if (path.endsWith("/v2/api/ewallet/tag_payment")) {
            lastRequest = body;
            JsonObject request = JsonParser.parseString(body).getAsJsonObject();
            JsonObject answer = new JsonObject();
            if (paid) {
                answer.addProperty("respcd", "0000");
                answer.addProperty("resptext", "정상승인");
                answer.addProperty("store_id", request.has("store_id") ? request.get("store_id").getAsString() : "");
                answer.addProperty("pos_no", request.has("pos_no") ? request.get("pos_no").getAsString() : "");
            } else {
                answer.addProperty("respcd", "0051");
                answer.addProperty("resptext", "결제가 승인되지 않았습니다.");
            }
            return StandInServers.Response.json(answer);
        }
        return null;
    }

    /** The request's data attributes are echoed on an approval; a decline names the missing payment. */
    private String procRequest(String body) {
        Matcher data = Pattern.compile("<data ([^>]*)/>").matcher(body);
        Matcher method = Pattern.compile("<request method='(\\w+)'>").matcher(body);
        if (!method.find() || !data.find()) {
            return "<root><respbody><data error='9000' msg='요청 전문 오류'/></respbody></root>";
        }
        Matcher order = Pattern.compile("orderno\\s*=\\s*'([^']*)'").matcher(data.group(1));
        if (method.group(1).equals("pay_wallet_online") && order.find()) {
            return "<root><respbody><data error='0' payurl='https://dev.wallet-gateway.example:7080/wallet_if/pay.do?orderno="
                    + order.group(1) + "'/></respbody></root>";
        }
        if (!paid) {
            return "<root><respbody><data error='2001' msg='결제가 승인되지 않았습니다.'/></respbody></root>";
        }
        StringBuilder approved = new StringBuilder("<root><respbody><data error='0' respcd='0000' resptext='정상승인'");
        Matcher attribute = ATTRIBUTE.matcher(data.group(1));
        while (attribute.find()) {
            if (!attribute.group(1).equals("passwd")) {
                approved.append(' ').append(attribute.group(1)).append("='").append(attribute.group(2)).append('\'');
            }
        }
        return approved.append("/></respbody></root>").toString();
    }
}

/*
 * Stand-in for the app's REST server (see StandInServers): start check, nearby marts, favourites, the
 * member's delivery addresses and push bookkeeping, per login token (_ltoken) of the members in the data.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public final class AppRestStandIn {

    /** The start check's answer (CEHCK, CEHCK_MSG, AND_VER, BASE_URL); a run may change it. */
    public final JsonObject startCheck;
    /** While true, both start checks answer 503, as a server that is down. */
    public volatile boolean down;
    /** Push token per member id (RAN_MSHP_ID), as sent by updatePushMobToken. */
    public final Map<String, String> pushTokens = new ConcurrentHashMap<>();
    /** Push numbers whose notification was tapped (appPushClick). */
    public final List<String> pushClicks = new ArrayList<>();

    private final JsonArray marts;
    private final Map<String, JsonObject> pushes = new LinkedHashMap<>();
    private final Map<String, Set<String>> favourites = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> addresses = new ConcurrentHashMap<>();

    AppRestStandIn(JsonObject data) {
        startCheck = data.getAsJsonObject("startCheck");
        marts = data.getAsJsonArray("marts");
        for (JsonElement push : data.getAsJsonArray("pushes")) {
            pushes.put(push.getAsJsonObject().get("OP_MSHP_NOTI_NO").getAsString(), push.getAsJsonObject());
        }
        for (Map.Entry<String, JsonElement> member : data.getAsJsonObject("members").entrySet()) {
            JsonObject value = member.getValue().getAsJsonObject();
            Set<String> marked = new LinkedHashSet<>();
            value.getAsJsonArray("favourites").forEach(e -> marked.add(e.getAsString()));
            favourites.put(member.getKey(), marked);
            List<JsonObject> list = new ArrayList<>();
            value.getAsJsonArray("addresses").forEach(e -> list.add(e.getAsJsonObject()));
            addresses.put(member.getKey(), list);
        }
    }

    StandInServers.Response answer(String path, Map<String, String> p) {
        switch (path) {
            case "/app/appStartCheck.ajax":
            case "/app/appStartCheck2.ajax":
                if (down) {
                    return new StandInServers.Response(503, "text/plain", new byte[0]);
                }
                JsonObject check = startCheck.deepCopy();
                check.addProperty("RST_CD", "SUCCESS");
                return result(check);
            case "/mem/selectMyNearMartList.ajax":
                return nearMarts(p);
            case "/mem/addMemMart.ajax":
                return changeFavourite(p, true);
            case "/deleteOpMmMshpItrstStr.ajax":
                return changeFavourite(p, false);
            case "/app/appRecentAddrSearch.ajax":
                return addressList(p.get("_ltoken"));
            case "/app/updateAddrInfoAndSelectRecentAddr.ajax":
                return updateAddress(p);
            case "/app/deleteAddrInfo.ajax":
                return deleteAddress(p);
            case "/app/appPushReceive.ajax":
                return pushData(p.get("OP_MSHP_NOTI_NO"));
            case "/app/appPushClick.ajax":
                synchronized (pushClicks) {
                    pushClicks.add(p.get("OP_MSHP_NOTI_NO"));
                }
                return result(status(pushes.containsKey(p.get("OP_MSHP_NOTI_NO")), "알림 정보가 없습니다."));
            case "/app/updatePushMobToken.ajax":
                boolean valid = !p.getOrDefault("RAN_MSHP_ID", "").isEmpty() && !p.getOrDefault("MOB_TOKEN", "").isEmpty();
                if (valid) {
                    pushTokens.put(p.get("RAN_MSHP_ID"), p.get("MOB_TOKEN"));
                }
                return result(status(valid, "회원 또는 토큰 정보가 없습니다."));
            default:
                if (path.startsWith("/files/")) {
                    String name = path.substring("/files/".length());
                    return new StandInServers.Response(200, "application/octet-stream",
                            ("토마토 안내문 " + name + "\n").getBytes(java.nio.charset.StandardCharsets.UTF_8));
                }
                return path.startsWith("/img/") ? image(path) : null;
        }
    }

    private static StandInServers.Response result(JsonObject resultMap) {
        JsonObject answer = new JsonObject();
        answer.add("RESULT_MAP", resultMap);
        return StandInServers.Response.json(answer);
    }

    private static JsonObject status(boolean success, String failure) {
        JsonObject status = new JsonObject();
        status.addProperty("RST_CD", success ? "SUCCESS" : "FAIL");
        status.addProperty("RST_MSG", success ? "" : failure);
        return status;
    }

    private static double number(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NullPointerException | NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** Marts within _dist metres of the map centre (else of _lat/_longi), nearest first. */
    private StandInServers.Response nearMarts(Map<String, String> p) {
        double lat = number(p.get("mapCenterLat"));
        double lon = number(p.get("mapCenterLong"));
        if (Double.isNaN(lat) || Double.isNaN(lon)) {
            lat = number(p.get("_lat"));
            lon = number(p.get("_longi"));
        }
        double dist = number(p.get("_dist"));
        if (Double.isNaN(lat) || Double.isNaN(lon) || Double.isNaN(dist)) {
            return result(status(false, "위치 정보가 올바르지 않습니다."));
        }
        Set<String> marked = favourites.getOrDefault(p.getOrDefault("_ltoken", ""), Set.of());
        List<JsonObject> near = new ArrayList<>();
        for (JsonElement element : marts) {
            JsonObject mart = element.getAsJsonObject().deepCopy();
            double metres = StandInServers.metres(lat, lon, mart.get("GPS_CDNT_LAT").getAsDouble(),
                    mart.get("GPS_CDNT_LONGI").getAsDouble());
            if (metres <= dist) {
                mart.addProperty("DISTANT", Math.round(metres));
                mart.addProperty("ITRST_STR_YN", marked.contains(mart.get("STR_CD").getAsString()) ? "1" : "0");
                mart.addProperty("STR_FILE_URL", "https://api.store-service.example/img/" + mart.get("STR_CD").getAsString() + ".png");
                near.add(mart);
            }
        }
        near.sort(Comparator.comparingLong(m -> m.get("DISTANT").getAsLong()));
        JsonObject list = status(true, "");
        list.addProperty("CENTER_LAT", String.valueOf(lat));
        list.addProperty("CENTER_LONG", String.valueOf(lon));
        JsonArray array = new JsonArray();
        near.forEach(array::add);
        list.add("NEARMART_LIST", array);
        return result(list);
    }

    private boolean martExists(String strCd) {
        for (JsonElement mart : marts) {
            if (mart.getAsJsonObject().get("STR_CD").getAsString().equals(strCd)) {
                return true;
            }
        }
        return false;
    }

    private StandInServers.Response changeFavourite(Map<String, String> p, boolean add) {
        Set<String> marked = favourites.get(p.getOrDefault("_ltoken", ""));
        if (marked == null) {
            return result(status(false, "로그인이 필요합니다."));
        }
        String strCd = p.getOrDefault("STR_CD", "");
        if (!martExists(strCd)) {
            return result(status(false, "매장 정보가 없습니다."));
        }
        if (add) {
            marked.add(strCd);
        } else {
            marked.remove(strCd);
        }
        return result(status(true, ""));
    }

    private StandInServers.Response addressList(String token) {
        List<JsonObject> list = addresses.get(token == null ? "" : token);
        JsonObject answer = status(list != null, "로그인이 필요합니다.");
        JsonArray array = new JsonArray();
        if (list != null) {
            list.forEach(array::add);
        }
        answer.add("ADDR_LIST", array);
        return result(answer);
    }

    /** Changes one address's zip, building number and detail; type "1" makes it the base address. */
    private StandInServers.Response updateAddress(Map<String, String> p) {
        List<JsonObject> list = addresses.get(p.getOrDefault("_ltoken", ""));
        JsonObject target = list == null ? null : list.stream()
                .filter(a -> a.get("MSHP_DVYLOC_NO").getAsString().equals(p.get("MSHP_DVYLOC_NO"))).findFirst().orElse(null);
        if (target == null) {
            return addressList(null);
        }
        target.addProperty("ZIP_CD", p.getOrDefault("ZIP_CD", target.get("ZIP_CD").getAsString()));
        target.addProperty("ADDR_ORG", p.getOrDefault("ADDR_ORG", target.get("ADDR_ORG").getAsString()));
        target.addProperty("DTL_ADDR", p.getOrDefault("detailAddr", target.get("DTL_ADDR").getAsString()));
        if ("1".equals(p.get("type"))) {
            for (JsonObject address : list) {
                if (address != target && "3".equals(address.get("ADDR_GB_TYPE").getAsString())) {
                    address.addProperty("ADDR_GB_TYPE", "1");
                }
            }
            target.addProperty("ADDR_GB_TYPE", "3");
        }
        return addressList(p.get("_ltoken"));
    }

    private StandInServers.Response deleteAddress(Map<String, String> p) {
        List<JsonObject> list = addresses.get(p.getOrDefault("_ltoken", ""));
        boolean removed = list != null
                && list.removeIf(a -> a.get("MSHP_DVYLOC_NO").getAsString().equals(p.get("MSHP_DVYLOC_NO")));
        return result(status(removed, "배송지 정보가 없습니다."));
    }

    private StandInServers.Response pushData(String number) {
        JsonObject push = pushes.get(number == null ? "" : number);
        JsonObject answer = status(push != null, "알림 정보가 없습니다.");
        if (push != null) {
            answer.add("PUSH_DATA", push.deepCopy());
        }
        return result(answer);
    }

    /** A mart's logo: a square in a colour made from its code. */
    private StandInServers.Response image(String path) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color colour = new Color(path.hashCode() & 0xFFFFFF);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, colour.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new StandInServers.Response(200, "image/png", out.toByteArray());
    }
}

/*
 * Stand-in for the public road-address API (/addrlink/addrLinkApi.do) and Kakao Local (keyword, address
 * and coord2regioncode searches) over the addresses and regions of the data file (see StandInServers).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Answers two request families from the addresses and regions loaded at construction. The
 * road-address path gets paged word matches in its results/common/juso shape. The /v2/local/ paths
 * get Kakao-shaped documents once an authorization header is present.
 */
public final class AddressStandIn {

    /** While true, the road-address API answers 503, as a server that is down. */
    public volatile boolean roadApiDown;

    public final List<JsonObject> addresses = new ArrayList<>();
    private final List<JsonObject> regions = new ArrayList<>();

    AddressStandIn(JsonObject data) {
        data.getAsJsonArray("addresses").forEach(e -> addresses.add(e.getAsJsonObject()));
        data.getAsJsonArray("regions").forEach(e -> regions.add(e.getAsJsonObject()));
    }

    StandInServers.Response answer(String path, Map<String, String> p, String authorization) {
        if (path.equals("/addrlink/addrLinkApi.do")) {
            return roadApiDown ? new StandInServers.Response(503, "text/plain", new byte[0]) : roadAddresses(p);
        }
        if (!path.startsWith("/v2/local/")) {
            return null;
        }
        // Any header that starts with KakaoAK passes here, whatever key follows, unlike Kakao
        // Local, which rejects keys it does not know.
        if (authorization == null || !authorization.startsWith("KakaoAK ")) {
            JsonObject denied = new JsonObject();
            denied.addProperty("errorType", "AccessDeniedError");
            denied.addProperty("message", "cannot find appkey");
            return new StandInServers.Response(401, "application/json",
                    denied.toString().getBytes(StandardCharsets.UTF_8));
        }
        switch (path) {
            case "/v2/local/search/keyword.json":
                return keyword(p);
            case "/v2/local/search/address.json":
                return address(p.getOrDefault("query", ""));
            case "/v2/local/geo/coord2regioncode.json":
                return region(p);
            default:
                return null;
        }
    }

    private static int number(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Addresses whose building name, road or lot address holds every word of the query. */
    private List<JsonObject> matching(String query) {
        List<JsonObject> found = new ArrayList<>();
        String[] words = query.trim().split("\\s+");
        for (JsonObject address : addresses) {
            String text = address.get("bdNm").getAsString() + " " + address.get("roadAddr").getAsString() + " "
                    + address.get("jibunAddr").getAsString();
            boolean all = true;
            for (String word : words) {
                all &= text.contains(word);
            }
            if (all) {
                found.add(address);
            }
        }
        return found;
    }

    private StandInServers.Response roadAddresses(Map<String, String> p) {
        String keyword = p.getOrDefault("keyword", "").trim();
        int page = Math.max(1, number(p.get("currentPage"), 1));
        int size = Math.max(1, number(p.get("countPerPage"), 10));
        JsonObject common = new JsonObject();
        JsonArray juso = new JsonArray();
        // Any non-empty confmKey is accepted here, whereas the real road-address API rejects keys
        // it has not approved.
        if (p.getOrDefault("confmKey", "").isEmpty()) {
            common.addProperty("errorCode", "E0001");
            common.addProperty("errorMessage", "승인되지 않은 KEY 입니다.");
        } else if (keyword.isEmpty()) {
            common.addProperty("errorCode", "E0005");
            common.addProperty("errorMessage", "검색어가 입력되지 않았습니다.");
        } else if (keyword.length() < 2) {
            common.addProperty("errorCode", "E0006");
            common.addProperty("errorMessage", "주소를 상세히 입력해 주시기 바랍니다.");
        } else {
            List<JsonObject> found = matching(keyword);
            for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
                JsonObject address = found.get(i).deepCopy();
                String road = address.get("roadAddr").getAsString();
                address.addProperty("roadAddrPart2", road.substring(address.get("roadAddrPart1").getAsString().length()).trim());
                address.remove("x");
                address.remove("y");
                juso.add(address);
            }
            common.addProperty("errorCode", "0");
            common.addProperty("errorMessage", "정상");
            common.addProperty("totalCount", String.valueOf(found.size()));
        }
        common.addProperty("currentPage", String.valueOf(page));
        common.addProperty("countPerPage", String.valueOf(size));
        JsonObject results = new JsonObject();
        results.add("common", common);
        results.add("juso", juso);
        JsonObject answer = new JsonObject();
        answer.add("results", results);
        return StandInServers.Response.json(answer);
    }

    private StandInServers.Response keyword(Map<String, String> p) {
        List<JsonObject> found = matching(p.getOrDefault("query", ""));
        int page = Math.max(1, number(p.get("page"), 1));
        int size = Math.max(1, number(p.get("size"), 15));
        JsonArray documents = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            JsonObject address = found.get(i);
            // Places carry only these six fields, without the category, phone and place URL that
            // the real keyword search also sends.
            JsonObject place = new JsonObject();
            place.addProperty("id", address.get("zipNo").getAsString() + address.get("admCd").getAsString());
            place.addProperty("place_name", address.get("bdNm").getAsString());
            place.addProperty("address_name", address.get("jibunAddr").getAsString());
            place.addProperty("road_address_name", address.get("roadAddrPart1").getAsString());
            place.addProperty("x", address.get("x").getAsString());
            place.addProperty("y", address.get("y").getAsString());
            documents.add(place);
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("total_count", found.size());
        meta.addProperty("pageable_count", found.size());
        meta.addProperty("is_end", page * size >= found.size());
        JsonObject answer = new JsonObject();
        answer.add("meta", meta);
        answer.add("documents", documents);
        return StandInServers.Response.json(answer);
    }

    private JsonObject regionAt(double x, double y) {
        for (JsonObject region : regions) {
            if (x >= region.get("x1").getAsDouble() && x <= region.get("x2").getAsDouble()
                    && y >= region.get("y1").getAsDouble() && y <= region.get("y2").getAsDouble()) {
                return region;
            }
        }
        return null;
    }

    private StandInServers.Response address(String query) {
        JsonArray documents = new JsonArray();
        for (JsonObject found : addresses) {
            String jibun = found.get("jibunAddr").getAsString();
            String road = found.get("roadAddrPart1").getAsString();
            // Only an exact, whole lot or road address matches here, unlike the real address
            // search, which also takes partial queries.
            if (query.isEmpty() || !(jibun.equals(query.trim()) || road.equals(query.trim()))) {
                continue;
            }
            double x = found.get("x").getAsDouble();
            double y = found.get("y").getAsDouble();
            JsonObject region = regionAt(x, y);
            JsonObject lot = new JsonObject();
            lot.addProperty("address_name", jibun);
            lot.addProperty("h_code", region == null ? "" : region.get("code").getAsString());
            lot.addProperty("b_code", found.get("admCd").getAsString());
            JsonObject roadAddress = new JsonObject();
            roadAddress.addProperty("address_name", road);
            roadAddress.addProperty("zone_no", found.get("zipNo").getAsString());
            JsonObject document = new JsonObject();
            document.addProperty("address_name", jibun);
            document.addProperty("x", String.valueOf(x));
            document.addProperty("y", String.valueOf(y));
            document.add("address", lot);
            document.add("road_address", roadAddress);
            documents.add(document);
        }
        // No meta block is sent here, unlike Kakao Local, whose address search gives counts and
        // paging beside the documents.
        JsonObject answer = new JsonObject();
        answer.add("documents", documents);
        return StandInServers.Response.json(answer);
    }

    private StandInServers.Response region(Map<String, String> p) {
        JsonArray documents = new JsonArray();
        try {
            double x = Double.parseDouble(p.get("x"));
            double y = Double.parseDouble(p.get("y"));
            JsonObject region = regionAt(x, y);
            if (region != null) {
                for (String type : new String[]{"B", "H"}) {
                    JsonObject document = new JsonObject();
                    document.addProperty("region_type", type);
                    document.addProperty("code", region.get(type.equals("B") ? "b_code" : "code").getAsString());
                    document.addProperty("address_name", region.get(type.equals("B") ? "b_name" : "name").getAsString());
                    document.addProperty("x", x);
                    document.addProperty("y", y);
                    documents.add(document);
                }
            }
        } catch (NullPointerException | NumberFormatException e) {
            JsonObject error = new JsonObject();
            error.addProperty("errorType", "InvalidArgument");
            error.addProperty("message", "x, y are required");
            return new StandInServers.Response(400, "application/json", error.toString().getBytes(StandardCharsets.UTF_8));
        }
        JsonObject answer = new JsonObject();
        answer.add("documents", documents);
        return StandInServers.Response.json(answer);
    }
}

// Part of the stand-in servers (see StubServer): geocoding, Kakao local search and directions.
package fenmera.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Addresses and routes, all from stubs/data/address.json: "regions" (the centre of each sido and
 * gu/gun of the region pickers) and "addresses" (a small address book: jibun and road address,
 * place name, x = longitude, y = latitude; "offroad" marks a spot with no road close by).
 * - The app's geocoding (both getLocation paths): "sido gungu" or a sido alone, short or full
 *   name, to the centre of the matching regions; an unknown address gives empty coordinates.
 * - Kakao local address and keyword search: every word of the query must begin a word of the
 *   address (keyword search: or be part of the place name); page and size as Kakao takes them.
 * - Kakao directions: result_code 102/103 when the origin/destination is more than ROAD_METERS
 *   from every region centre and non-offroad address, 104 when both are closer than 5 m, else
 *   0 with distance and duration from the straight distance and the car type.
 */
public final class GeoApi {

    public static final String KAKAO = "dapi.kakao.com";
    public static final String NAVI = "apis-navi.kakaomobility.com";
    /** How far from a known road point a route can still start or end. */
    static final double ROAD_METERS = 400;

    private GeoApi() {
    }

    public static void register() {
        StubServer.register(LaunchApi.APP, "POST", "/app/code/geocording", request -> geocode(request.param("address")));
        StubServer.register(LaunchApi.APP, "POST", "/APIService/LBS/GeocodingEX", request -> geocode(request.param("Address")));
        StubServer.register(KAKAO, "GET", "/v2/local/search/address.json", request -> search(request, false));
        StubServer.register(KAKAO, "GET", "/v2/local/search/keyword.json", request -> search(request, true));
        StubServer.register(NAVI, "GET", "/v1/directions", GeoApi::directions);
    }

    /** A LocationVo: the centre of the matching regions, or empty strings. */
    private static Response geocode(String address) {
        double[] center = center(address == null ? "" : address.trim());
        JsonObject body = new JsonObject();
        body.addProperty("Latitude", center == null ? "" : String.format(Locale.ROOT, "%.6f", center[1]));
        body.addProperty("Longitude", center == null ? "" : String.format(Locale.ROOT, "%.6f", center[0]));
        return Response.json(body);
    }

    /** The mean x, y of the regions that "sido gungu" or a sido alone names; null if none. */
    static double[] center(String query) {
        double x = 0;
        double y = 0;
        int n = 0;
        for (JsonElement element : Db.list("address", "regions")) {
            JsonObject region = element.getAsJsonObject();
            String sido = Db.text(region, "sido");
            String gungu = Db.text(region, "gungu");
            JsonObject area = Db.find("launch", "areas", "sido", sido);
            for (String name : new String[] {sido, area == null ? sido : Db.text(area, "sido_Full")}) {
                if (query.equals(name) || query.equals(name + " " + gungu)) {
                    x += Double.parseDouble(Db.text(region, "x"));
                    y += Double.parseDouble(Db.text(region, "y"));
                    n++;
                    break;
                }
            }
        }
        return n == 0 ? null : new double[] {x / n, y / n};
    }

    /** x, y of an address of the address book, else the centre of its sido and gungu; or null. */
    static double[] locate(String address, String sido, String gungu) {
        for (JsonElement element : Db.list("address", "addresses")) {
            JsonObject entry = element.getAsJsonObject();
            if (address.equals(Db.text(entry, "jibun")) || address.equals(Db.text(entry, "road"))) {
                return new double[] {Double.parseDouble(Db.text(entry, "x")), Double.parseDouble(Db.text(entry, "y"))};
            }
        }
        return center(gungu.isEmpty() ? sido : sido + " " + gungu);
    }

    private static Response search(Request request, boolean keyword) {
        String query = request.param("query") == null ? "" : request.param("query").trim();
        int page = number(request.param("page"), 1);
        int size = number(request.param("size"), keyword ? 15 : 10);
        if (query.isEmpty() || page < 1 || page > 45 || size < 1 || size > (keyword ? 15 : 30)) {
            JsonObject error = new JsonObject();
            error.addProperty("errorType", "InvalidArgument");
            error.addProperty("message", query.isEmpty() ? "query parameter required" : "page or size is out of range");
            return Response.json(400, error);
        }
        String[] words = query.split("\\s+");
        List<JsonObject> found = new ArrayList<>();
        List<JsonObject> exact = new ArrayList<>();
        for (JsonElement element : Db.list("address", "addresses")) {
            JsonObject entry = element.getAsJsonObject();
            String jibun = Db.text(entry, "jibun");
            String road = Db.text(entry, "road");
            String place = Db.text(entry, "place");
            JsonObject document;
            if (keyword) {
                if (place == null || !matches(words, jibun + " " + (road == null ? "" : road), place)) {
                    continue;
                }
                document = new JsonObject();
                document.addProperty("place_name", place);
                document.addProperty("address_name", jibun);
                document.addProperty("road_address_name", road == null ? "" : road);
                document.addProperty("x", Db.text(entry, "x"));
                document.addProperty("y", Db.text(entry, "y"));
            } else if (matches(words, jibun, null)) {
                document = addressDocument(entry, "REGION_ADDR", jibun);
            } else if (road != null && matches(words, road, null)) {
                document = addressDocument(entry, "ROAD_ADDR", road);
            } else {
                continue;
            }
            // The whole address asked for comes before addresses it only begins.
            (query.equals(Db.text(document, "address_name")) ? exact : found).add(document);
        }
        exact.addAll(found);

        JsonArray documents = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(exact.size(), page * size); i++) {
            documents.add(exact.get(i));
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("total_count", exact.size());
        meta.addProperty("pageable_count", exact.size());
        meta.addProperty("is_end", page * size >= exact.size());
        JsonObject body = new JsonObject();
        body.add("meta", meta);
        body.add("documents", documents);
        return Response.json(body);
    }

    /** Every word begins a word of address, or (with a place name) is part of the place name. */
    private static boolean matches(String[] words, String address, String place) {
        String[] parts = address.split("\\s+");
        for (String word : words) {
            boolean hit = place != null && place.contains(word);
            for (String part : parts) {
                hit |= part.startsWith(word);
            }
            if (!hit) {
                return false;
            }
        }
        return true;
    }

    private static JsonObject addressDocument(JsonObject entry, String type, String name) {
        JsonObject address = new JsonObject();
        address.addProperty("address_name", Db.text(entry, "jibun"));
        address.addProperty("region_1depth_name", Db.text(entry, "sido"));
        address.addProperty("region_2depth_name", Db.text(entry, "gungu"));
        address.addProperty("region_3depth_name", Db.text(entry, "dong"));
        address.addProperty("region_3depth_h_name", Db.text(entry, "dong"));
        address.addProperty("x", Db.text(entry, "x"));
        address.addProperty("y", Db.text(entry, "y"));
        JsonElement roadAddress = JsonNull.INSTANCE;
        if (Db.text(entry, "road") != null) {
            JsonObject road = address.deepCopy();
            road.remove("region_3depth_h_name");
            road.addProperty("address_name", Db.text(entry, "road"));
            roadAddress = road;
        }
        JsonObject document = new JsonObject();
        document.addProperty("address_name", name);
        document.addProperty("address_type", type);
        document.addProperty("x", Db.text(entry, "x"));
        document.addProperty("y", Db.text(entry, "y"));
        document.add("address", address);
        document.add("road_address", roadAddress);
        return document;
    }

    private static Response directions(Request request) {
        double[] origin = point(request.param("origin"));
        double[] destination = point(request.param("destination"));
        if (origin == null || destination == null) {
            JsonObject error = new JsonObject();
            error.addProperty("code", -2);
            error.addProperty("msg", "origin and destination must be x,y");
            return Response.json(400, error);
        }
        double straight = meters(origin, destination);
        JsonObject route = new JsonObject();
        if (roadDistance(origin) > ROAD_METERS) {
            route.addProperty("result_code", 102);
            route.addProperty("result_msg", "출발지 주변의 도로를 탐색할 수 없음");
        } else if (roadDistance(destination) > ROAD_METERS) {
            route.addProperty("result_code", 103);
            route.addProperty("result_msg", "도착지 주변의 도로를 탐색할 수 없음");
        } else if (straight < 5) {
            route.addProperty("result_code", 104);
            route.addProperty("result_msg", "출발지와 도착지가 5 m 이내로 설정된 경우 경로를 탐색할 수 없음");
        } else {
            // Roads wind: a quarter longer than the straight line; heavier cars drive slower.
            int distance = (int) Math.round(straight * 1.25);
            int carType = number(request.param("car_type"), 1);
            double kmh = 75 - 5 * Math.max(1, Math.min(carType, 5));
            JsonObject summary = new JsonObject();
            summary.addProperty("distance", distance);
            summary.addProperty("duration", (int) Math.round(distance / (kmh / 3.6)));
            route.addProperty("result_code", 0);
            route.addProperty("result_msg", "길찾기 성공");
            route.add("summary", summary);
        }
        JsonArray routes = new JsonArray();
        routes.add(route);
        JsonObject body = new JsonObject();
        body.addProperty("trans_id", UUID.randomUUID().toString().replace("-", ""));
        body.add("routes", routes);
        return Response.json(body);
    }

    /** Meters from p to the closest region centre or address that is not offroad. */
    private static double roadDistance(double[] p) {
        double best = Double.MAX_VALUE;
        for (String key : new String[] {"regions", "addresses"}) {
            for (JsonElement element : Db.list("address", key)) {
                JsonObject entry = element.getAsJsonObject();
                if (!"true".equals(Db.text(entry, "offroad"))) {
                    best = Math.min(best, meters(p, new double[] {
                            Double.parseDouble(Db.text(entry, "x")), Double.parseDouble(Db.text(entry, "y"))}));
                }
            }
        }
        return best;
    }

    /** "x,y" (longitude,latitude) as numbers, or null. */
    private static double[] point(String text) {
        try {
            String[] parts = text.split(",");
            return new double[] {Double.parseDouble(parts[0]), Double.parseDouble(parts[1])};
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Great-circle distance in meters between two longitude,latitude points. */
    private static double meters(double[] a, double[] b) {
        double lat1 = Math.toRadians(a[1]);
        double lat2 = Math.toRadians(b[1]);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b[0] - a[0]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}

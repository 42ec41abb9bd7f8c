// Part of the stand-in servers (see StubServer): the route service (origin.erp.example:4903).
package fenmera.stub;

import com.google.gson.JsonObject;

import java.util.Locale;

/**
 * Distance and driving time between two coordinates: the great-circle distance times a road
 * factor of 1.2, driven at an average 60 km/h. GET /rs/findroute (origin and destination as
 * "longitude,latitude") answers FindRouteVo: distance in metres, traveltime in seconds;
 * POST /route/api/lbs (sLat, sLng, eLat, eLng) answers CalculateVo: Distance in km, Time in
 * minutes.
 */
public final class RouteApi {

    static final String HOST = "origin.erp.example";
    static final double ROAD_FACTOR = 1.2;
    static final double KM_PER_HOUR = 60;

    private RouteApi() {
    }

    public static void register() {
        StubServer.register(HOST, "GET", "/rs/findroute", RouteApi::findRoute);
        StubServer.register(HOST, "POST", "/route/api/lbs", RouteApi::lbs);
    }

    /** Great-circle distance in km. */
    public static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Road km between two points, or -1 when a coordinate is missing or not a number. */
    static double roadKm(String lat1, String lng1, String lat2, String lng2) {
        try {
            return km(Double.parseDouble(lat1), Double.parseDouble(lng1),
                    Double.parseDouble(lat2), Double.parseDouble(lng2)) * ROAD_FACTOR;
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static Response findRoute(Request request) {
        String[] origin = String.valueOf(request.param("origin")).split(",");
        String[] destination = String.valueOf(request.param("destination")).split(",");
        double road = origin.length == 2 && destination.length == 2
                ? roadKm(origin[1], origin[0], destination[1], destination[0]) : -1;
        JsonObject body = new JsonObject();
        if (road < 0) {
            body.addProperty("status", "INVALID_REQUEST");
            return Response.json(body);
        }
        body.addProperty("status", "OK");
        body.addProperty("distance", Math.round(road * 1000));
        body.addProperty("traveltime", Math.round(road / KM_PER_HOUR * 3600));
        return Response.json(body);
    }

    private static Response lbs(Request request) {
        double road = roadKm(request.param("sLat"), request.param("sLng"), request.param("eLat"), request.param("eLng"));
        JsonObject body = new JsonObject();
        if (road >= 0) {
            body.addProperty("Distance", String.format(Locale.ROOT, "%.1f", road));
            body.addProperty("Time", String.valueOf(Math.round(road / KM_PER_HOUR * 60)));
        }
        return Response.json(body);
    }
}

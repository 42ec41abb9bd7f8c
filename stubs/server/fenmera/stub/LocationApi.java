// Part of the stand-in servers (see StubServer): location reports (app.cargo.example).
package fenmera.stub;

import com.google.gson.JsonObject;

/**
 * The driver's position as GPSReceiver reports it: gps (POST /app/user/location/update with
 * Car_Code, Lat, Lon) keeps the last one on the driver of stubs/data/launch.json as "lat" and
 * "lon" (text as sent); later reads take it from LaunchApi.driverByCarCode.
 */
public final class LocationApi {

    private LocationApi() {
    }

    public static void register() {
        StubServer.register(LaunchApi.APP, "POST", "/app/user/location/update", LocationApi::location);
    }

    private static Response location(Request request) {
        JsonObject driver = LaunchApi.driverByCarCode(request.param("Car_Code"));
        if (driver == null) {
            return Response.json(LaunchApi.result(false, "등록되지 않은 차량입니다."));
        }
        String lat = request.param("Lat");
        String lon = request.param("Lon");
        try {
            double la = Double.parseDouble(lat);
            double lo = Double.parseDouble(lon);
            if (la < -90 || la > 90 || lo < -180 || lo > 180) {
                throw new NumberFormatException();
            }
        } catch (NumberFormatException | NullPointerException e) {
            return Response.json(LaunchApi.result(false, "위치 정보가 올바르지 않습니다."));
        }
        driver.addProperty("lat", lat);
        driver.addProperty("lon", lon);
        return Response.json(LaunchApi.result(true, "위치가 저장되었습니다."));
    }
}

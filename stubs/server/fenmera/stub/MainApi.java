// Part of the stand-in servers (see StubServer): the app's API for the main screen (app.cargo.example).
package fenmera.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The main screen's endpoints: the ads and their tap log, the front notice and its page, the
 * driver's matching filter (read and saved), and the profile image (read and uploaded). Data:
 * stubs/data/main.json ("ads" with image paths on the image host, "adActions", "notices",
 * "matchings" with the JSON names of NMVo plus "pushMatchingYn", "profiles").
 */
public final class MainApi {

    private static final String NOTICE_PAGE = "/app/board/notice/";

    private MainApi() {
    }

    public static void register() {
        StubServer.register(LaunchApi.APP, "POST", "/app/ad/adList", request -> Response.json(Db.list("main", "ads")));
        StubServer.register(LaunchApi.APP, "POST", "/app/ad/sendAdAction", MainApi::adAction);
        StubServer.register(LaunchApi.APP, "GET", "/app/board/notice", MainApi::notice);
        StubServer.register(LaunchApi.APP, "GET", NOTICE_PAGE + "{seq}", MainApi::noticePage);
        StubServer.register(LaunchApi.APP, "POST", "/app/user/matching", MainApi::matching);
        StubServer.register(LaunchApi.APP, "POST", "/app/user/matching/insert", MainApi::saveMatching);
        StubServer.register(LaunchApi.APP, "GET", "/app/user/profile", MainApi::profile);
        StubServer.register(LaunchApi.APP, "POST", "/app/user/upload", MainApi::uploadProfile);
    }

    /** Logs a tap on an ad: Action "10" the banner, "11" the call button, "12" the homepage. */
    private static Response adAction(Request request) {
        if (LaunchApi.driverByCarCode(request.param("CarCode")) == null
                || Db.find("main", "ads", "appAdSeq", request.param("AdSeq")) == null) {
            return Response.json(LaunchApi.result(false, "광고 정보를 찾을 수 없습니다."));
        }
        JsonObject action = new JsonObject();
        action.addProperty("carCode", request.param("CarCode"));
        action.addProperty("adSeq", request.param("AdSeq"));
        action.addProperty("action", request.param("Action"));
        Db.add("main", "adActions", action);
        return Response.json(LaunchApi.result(true, "저장되었습니다."));
    }

    /** The newest notice (highest SerialNumber) with the address of its page. */
    private static Response notice(Request request) {
        JsonObject newest = null;
        for (JsonElement element : Db.list("main", "notices")) {
            JsonObject notice = element.getAsJsonObject();
            if (newest == null || notice.get("SerialNumber").getAsInt() > newest.get("SerialNumber").getAsInt()) {
                newest = notice;
            }
        }
        if (newest == null) {
            return Response.json(LaunchApi.result(false, "공지사항이 없습니다."));
        }
        JsonObject data = new JsonObject();
        data.addProperty("SerialNumber", newest.get("SerialNumber").getAsInt());
        data.addProperty("url", "https://" + LaunchApi.APP + NOTICE_PAGE + Db.text(newest, "SerialNumber"));
        JsonObject body = LaunchApi.result(true, "");
        body.add("data", data);
        return Response.json(body);
    }

    private static Response noticePage(Request request) {
        JsonObject notice = Db.find("main", "notices", "SerialNumber", request.pathParam("seq"));
        if (notice == null) {
            return Response.notFound();
        }
        return Response.page("공지사항", "<h3>" + Response.escape(Db.text(notice, "title")) + "</h3><p>"
                + Response.escape(Db.text(notice, "contents")) + "</p>");
    }

    /** The driver's matching filter, or result false when none has been saved. */
    private static Response matching(Request request) {
        JsonObject matching = Db.find("main", "matchings", "car_Code", request.param("Car_Code"));
        if (matching == null) {
            return Response.json(LaunchApi.result(false, "저장된 매칭 조건이 없습니다."));
        }
        JsonObject body = LaunchApi.result(true, "");
        body.add("data", matching.deepCopy());
        return Response.json(body);
    }

    /** Saves the driver's matching filter, replacing the one saved before. */
    private static Response saveMatching(Request request) {
        JsonObject driver = LaunchApi.driverByCarCode(request.param("Car_Code"));
        if (driver == null) {
            return Response.json(LaunchApi.result(false, "회원 정보를 찾을 수 없습니다."));
        }
        JsonObject matching = Db.find("main", "matchings", "car_Code", request.param("Car_Code"));
        if (matching == null) {
            matching = new JsonObject();
            matching.add("car_Code", driver.get("car_Code"));
            matching.addProperty("matchingKind", "1");
            Db.add("main", "matchings", matching);
        }
        matching.addProperty("loadingArea", request.param("LoadingArea"));
        matching.addProperty("unloadingArea", request.param("UnloadingArea"));
        matching.addProperty("loadingDistance", number(request.param("LoadingDistance")));
        matching.addProperty("unloadingDistance", number(request.param("UnloadingDistance")));
        matching.addProperty("chargeAmt", number(request.param("ChargeAmt")));
        matching.addProperty("multiGBN", request.param("MultiGBN"));
        matching.addProperty("carWeight", request.param("CarWeight"));
        matching.addProperty("carType", request.param("CarType"));
        matching.addProperty("header", request.param("Header"));
        matching.addProperty("pushMatchingYn", request.param("PushMatchingYn"));
        return Response.json(LaunchApi.result(true, "저장되었습니다."));
    }

    /** The profile image's address in msg. */
    private static Response profile(Request request) {
        JsonObject profile = Db.find("main", "profiles", "car_Code", request.param("Car_Code"));
        if (profile == null) {
            return Response.json(LaunchApi.result(false, "등록된 사진이 없습니다."));
        }
        return Response.json(LaunchApi.result(true, Db.text(profile, "url")));
    }

    /** Keeps the uploaded image (part "uploadFile") on the image host as the driver's profile. */
    private static Response uploadProfile(Request request) {
        JsonObject driver = LaunchApi.driverByCarCode(request.param("Car_Code"));
        Request.Part file = request.part("uploadFile");
        if (driver == null || file == null || file.data.length == 0) {
            return Response.json(LaunchApi.result(false, "사진을 등록하지 못했습니다."));
        }
        JsonObject profile = Db.find("main", "profiles", "car_Code", request.param("Car_Code"));
        if (profile == null) {
            profile = new JsonObject();
            profile.add("car_Code", driver.get("car_Code"));
            Db.add("main", "profiles", profile);
        }
        profile.addProperty("url", ImageHost.save("profile", file));
        return Response.json(LaunchApi.result(true, "사진이 등록되었습니다."));
    }

    private static long number(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}

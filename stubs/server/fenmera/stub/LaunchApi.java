// Part of the stand-in servers (see StubServer): the app's API at launch (app.cargo.example).
package fenmera.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * The app's API at launch (IntroActivity, GetCodeTask) and the shared code lists: version check,
 * phone-number login, /app/code lists by group_id and mcode, area (gungu, dong) and bank lists.
 * Data: stubs/data/launch.json ("versions", "drivers", "codes", "areas"). A driver keeps the JSON
 * names of UserVo plus "phone", "join_State" ("정상" or "가입대기"), "car_Weight" and the "token"
 * of its last login.
 */
public final class LaunchApi {

    public static final String APP = "app.cargo.example";

    private LaunchApi() {
    }

    public static void register() {
        StubServer.register(APP, "POST", "/app/code/version/{kind}", LaunchApi::version);
        StubServer.register(APP, "POST", "/app/user/login2/M", LaunchApi::login);
        // group_id and mcode come in the query string (getLocation, getTon, getType) or the form
        // (getSingoCode).
        StubServer.register(APP, "*", "/app/code", LaunchApi::codes);
        StubServer.register(APP, "POST", "/app/code/dongcode", LaunchApi::gungu);
        StubServer.register(APP, "POST", "/app/code/dongcode2", LaunchApi::dong);
        StubServer.register(APP, "POST", "/app/code/bankcode", request -> Response.json(codeList("BANK", "0")));
    }

    /** The driver whose last login gave this token (the Authorization header), or null. */
    public static JsonObject driverByToken(String token) {
        return token == null || token.isEmpty() ? null : Db.find("launch", "drivers", "token", token);
    }

    public static JsonObject driverByCarCode(String carCode) {
        return Db.find("launch", "drivers", "car_Code", carCode);
    }

    /** A ResultVo body. */
    public static JsonObject result(boolean result, String msg) {
        JsonObject body = new JsonObject();
        body.addProperty("result", result);
        body.addProperty("msg", msg);
        return body;
    }

    /** A list answer: result true with the rows in data, or result false with emptyMessage. */
    public static Response listAnswer(JsonArray data, String emptyMessage) {
        if (data.size() == 0) {
            return Response.json(result(false, emptyMessage));
        }
        JsonObject body = result(true, "");
        body.add("data", data);
        return Response.json(body);
    }

    private static Response version(Request request) {
        JsonObject version = Db.find("launch", "versions", "appKind", request.param("appKind"));
        if (version == null) {
            return Response.json(result(false, null));
        }
        JsonObject body = version.deepCopy();
        body.addProperty("result", true);
        return Response.json(body);
    }

    private static Response login(Request request) {
        String cid = request.param("cid");
        String phone = digits(PhoneCipher.decrypt(cid));
        JsonObject driver = null;
        if (phone != null) {
            for (JsonElement element : Db.list("launch", "drivers")) {
                if (phone.equals(digits(Db.text(element.getAsJsonObject(), "phone")))) {
                    driver = element.getAsJsonObject();
                    break;
                }
            }
        }
        if (driver == null) {
            return Response.json(result(false, "등록되지 않은 회원입니다. 회원 가입을 해주세요."));
        }
        if ("가입대기".equals(Db.text(driver, "join_State"))) {
            return Response.json(result(false, "가입대기 중입니다. 승인 후 이용하실 수 있습니다."));
        }

        String token = UUID.randomUUID().toString().replace("-", "");
        driver.addProperty("token", token);

        JsonObject data = driver.deepCopy();
        data.remove("phone");
        data.remove("join_State");
        data.remove("token");
        data.addProperty("cid", cid);
        JsonObject body = result(true, "로그인 되었습니다.");
        body.add("data", data);
        body.addProperty("token", token);
        return Response.json(body);
    }

    private static Response codes(Request request) {
        String group = request.param("group_id");
        String mcode = request.param("mcode");
        JsonArray items = codeList(group, mcode == null || mcode.isEmpty() ? "0" : mcode);
        if (items.size() == 0) {
            System.err.println("StubServer: no codes for group_id=" + group + " mcode=" + mcode);
        }
        return Response.json(items);
    }

    /**
     * The items of a code group for a member company (mcode); a company without its own list
     * gets the common one (mcode "0").
     */
    public static JsonArray codeList(String group, String mcode) {
        JsonObject found = null;
        JsonObject common = null;
        for (JsonObject entry : Db.findAll("launch", "codes", "group_id", group)) {
            String entryMcode = Db.text(entry, "mcode");
            if (entryMcode.equals(mcode)) {
                found = entry;
            } else if (entryMcode.equals("0")) {
                common = entry;
            }
        }
        if (found == null) {
            found = common;
        }
        return found == null ? new JsonArray() : found.getAsJsonArray("items").deepCopy();
    }

    /** The gu/gun of a province; each code is the province's full name. */
    private static Response gungu(Request request) {
        JsonArray items = new JsonArray();
        JsonObject area = Db.find("launch", "areas", "sido", request.param("sido_name"));
        if (area != null) {
            for (JsonElement gungu : area.getAsJsonArray("gungu")) {
                items.add(code(Db.text(area, "sido_Full"), Db.text(gungu.getAsJsonObject(), "name")));
            }
        }
        return Response.json(items);
    }

    /** The dong/eup/myeon of a gu/gun ("" for 세종, which has none). */
    private static Response dong(Request request) {
        JsonArray items = new JsonArray();
        JsonObject area = Db.find("launch", "areas", "sido", request.param("sido_name"));
        String name = request.param("gungu_name") == null ? "" : request.param("gungu_name");
        if (area != null) {
            for (JsonElement gungu : area.getAsJsonArray("gungu")) {
                if (name.equals(Db.text(gungu.getAsJsonObject(), "name"))) {
                    for (JsonElement dong : gungu.getAsJsonObject().getAsJsonArray("dong")) {
                        items.add(code(dong.getAsString(), dong.getAsString()));
                    }
                }
            }
        }
        return Response.json(items);
    }

    private static JsonObject code(String code, String name) {
        JsonObject item = new JsonObject();
        item.addProperty("code", code);
        item.addProperty("code_Name", name);
        return item;
    }

    static String digits(String text) {
        return text == null ? null : text.replaceAll("[^0-9]", "");
    }
}

// Part of the stand-in servers (see StubServer): the join web page (www.cargo.example).
package fenmera.stub;

import com.google.gson.JsonObject;

/**
 * The join web page MemberJoinActivity opens (https www.cargo.example/mobile/join/Default.aspx).
 * Sending the form adds the driver to launch.json's drivers as "가입대기", so the next login of
 * that phone number is told to wait for approval.
 */
public final class JoinPage {

    public static final String HOST = "www.cargo.example";
    private static final String PATH = "/mobile/join/Default.aspx";

    private JoinPage() {
    }

    public static void register() {
        StubServer.register(HOST, "GET", PATH, request -> Response.page("회원 가입",
                "<h3>기사 회원 가입</h3>"
                        + "<form method=\"post\" action=\"" + PATH + "?type=" + Response.escape(request.param("type")) + "\">"
                        + "<p>이름 <input name=\"driver_Name\"></p>"
                        + "<p>휴대폰 번호 <input name=\"phone\" type=\"tel\"></p>"
                        + "<p>차량 번호 <input name=\"car_No\"></p>"
                        + "<p>차종 <input name=\"car_Type\" placeholder=\"카고\"></p>"
                        + "<p>톤수 <input name=\"car_Weight\" placeholder=\"5톤\"></p>"
                        + "<p><button type=\"submit\">가입 신청</button></p>"
                        + "</form>"));
        StubServer.register(HOST, "POST", PATH, JoinPage::join);
    }

    private static Response join(Request request) {
        String name = request.param("driver_Name");
        String phone = request.param("phone") == null ? "" : LaunchApi.digits(request.param("phone"));
        if (name == null || name.trim().isEmpty() || phone.length() < 10) {
            return Response.page("회원 가입", "<p>이름과 휴대폰 번호를 입력해 주세요.</p><p><a href=\"" + PATH + "\">돌아가기</a></p>");
        }
        if (Db.find("launch", "drivers", "phone", phone) != null) {
            return Response.page("회원 가입", "<p>이미 가입된 휴대폰 번호입니다.</p>");
        }
        String weight = request.param("car_Weight") == null ? "" : request.param("car_Weight").trim();
        String type = request.param("car_Type") == null ? "" : request.param("car_Type").trim();
        JsonObject driver = new JsonObject();
        driver.addProperty("phone", phone);
        driver.addProperty("join_State", "가입대기");
        driver.addProperty("car_Code", Db.nextNumber("launch", "drivers", "car_Code"));
        driver.addProperty("driver_Name", name.trim());
        driver.addProperty("car_No", request.param("car_No") == null ? "" : request.param("car_No").trim());
        driver.addProperty("car_Type", type + "/" + weight);
        driver.addProperty("car_Weight", weight);
        Db.add("launch", "drivers", driver);
        return Response.page("회원 가입", "<p>가입 신청이 접수되었습니다. 승인 후 앱에서 로그인하실 수 있습니다.</p>");
    }
}

// Part of the stand-in servers (see StubServer).
package fenmera.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The board (R6: notices and news under Category "N", the free board under "Y"), its web pages,
 * the dispute report (RP), the app-visibility lists and the traffic-safety item requests (one a
 * year per car). Data: stubs/data/board.json ("posts" with NanuriVo's JSON names plus "category"
 * and the picture URLs "files"; "visibility" with AppVisibilityVO's names; "carItems" and
 * "carItems2" with CarItemVO's names; "reports").
 */
public final class BoardApi {

    private static final ZoneId SEOUL = ZoneId.of("Asia/Seoul");
    private static final String DETAIL = "/app/board/detail/R6";
    /** Posts by serial number, newest first. */
    private static final Comparator<JsonObject> NEWEST =
            Comparator.comparingLong((JsonObject post) -> post.get("serialNumber").getAsLong()).reversed();

    /** The Yn fields of each item request form, as ICall names its parts. */
    private static final String[] ITEMS = {"reflSmallYn", "reflLargeYn", "eyeStickerYn", "promoStickerYn",
            "promoSticker2Yn"};
    private static final String[] ITEMS2 = {"reflSmallYn", "reflLargeYn", "eyeStickerYn", "promoStickerYn",
            "promoSticker2Yn", "rightWarnYn", "blindSpotYn", "speedLimitTopYn", "speedLimitCargoYn", "towedYn"};

    private BoardApi() {
    }

    public static void register() {
        String app = LaunchApi.APP;
        StubServer.register(app, "POST", "/app/board/listapi/R6", BoardApi::list);
        StubServer.register(app, "POST", "/app/board/writeproc/R6", BoardApi::write);
        StubServer.register(app, "POST", "/app/board/writeproc/RP", BoardApi::report);
        StubServer.register(app, "GET", DETAIL, BoardApi::detailPage);
        StubServer.register(app, "GET", "/app/board/list/R6", BoardApi::listPage);
        StubServer.register(app, "GET", "/app/appVisibility/getList/{groupId}", BoardApi::visibility);
        StubServer.register(app, "GET", "/app/appVisibility/viewCount/{groupId}/{item}", BoardApi::viewCount);
        StubServer.register(app, "GET", "/app/carItem/getOne", request -> carItem(request, "carItems"));
        StubServer.register(app, "GET", "/app/carItem2/getOne", request -> carItem(request, "carItems2"));
        StubServer.register(app, "POST", "/app/carItem/write", request -> writeCarItem(request, "carItems", ITEMS));
        StubServer.register(app, "POST", "/app/carItem2/write", request -> writeCarItem(request, "carItems2", ITEMS2));
    }

    /**
     * The posts of a Category ("" for all), newest first, narrowed by SearchValue in the
     * SearchColumn: S subject, U writer, C subject or contents, A (or any other) all three.
     */
    private static Response list(Request request) {
        if (LaunchApi.driverByToken(request.header("Authorization")) == null) {
            return Response.json(LaunchApi.result(false, "로그인 후 이용해주세요."));
        }
        String category = text(request.param("Category"));
        String column = text(request.param("SearchColumn"));
        String value = text(request.param("SearchValue")).trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : Db.list("board", "posts")) {
            JsonObject post = element.getAsJsonObject();
            if (!category.isEmpty() && !category.equals(Db.text(post, "category"))) {
                continue;
            }
            if (value.isEmpty() || matches(post, column, value)) {
                found.add(post);
            }
        }
        found.sort(NEWEST);
        String today = LocalDate.now(SEOUL).toString();
        JsonArray data = new JsonArray();
        for (JsonObject post : found) {
            JsonObject row = post.deepCopy();
            row.remove("category");
            row.remove("files");
            row.addProperty("isNew", today.equals(Db.text(post, "regDate")) ? "Y" : "N");
            row.addProperty("attachCount", post.getAsJsonArray("files").size());
            data.add(row);
        }
        return LaunchApi.listAnswer(data, "검색 결과가 없습니다.");
    }

    private static boolean matches(JsonObject post, String column, String value) {
        boolean subject = text(Db.text(post, "subject")).contains(value);
        boolean writer = text(Db.text(post, "userName")).contains(value);
        boolean contents = text(Db.text(post, "hcontents")).contains(value);
        switch (column) {
            case "S":
                return subject;
            case "U":
                return writer;
            case "C":
                return subject || contents;
            default:
                return subject || writer || contents;
        }
    }

    /** A free-board post of the signed-in driver; its pictures are kept on the image host. */
    private static Response write(Request request) {
        JsonObject driver = LaunchApi.driverByToken(request.header("Authorization"));
        if (driver == null) {
            return Response.json(LaunchApi.result(false, "로그인 후 이용해주세요."));
        }
        String subject = text(request.param("Subject")).trim();
        String contents = text(request.param("HContents")).trim();
        if (subject.isEmpty() || contents.isEmpty()) {
            return Response.json(LaunchApi.result(false, "제목과 내용을 입력해주세요."));
        }
        JsonArray files = new JsonArray();
        for (Request.Part file : request.files()) {
            files.add(ImageHost.save("board", file));
        }
        JsonObject post = new JsonObject();
        post.addProperty("serialNumber", Db.nextNumber("board", "posts", "serialNumber"));
        post.addProperty("category", "Y");
        post.addProperty("isOpen", "Y");
        post.addProperty("boardID", text(request.param("BoardId")));
        post.addProperty("boardType", text(request.param("BoardType")));
        post.add("car_Code", driver.get("car_Code"));
        post.add("userID", driver.get("user_ID"));
        post.add("userName", driver.get("driver_Name"));
        post.addProperty("subject", subject);
        post.addProperty("hcontents", contents);
        post.addProperty("regDate", LocalDate.now(SEOUL).toString());
        post.addProperty("viewCount", 0);
        post.addProperty("replyCount", 0);
        post.addProperty("fileName", files.size() > 0 ? files.get(0).getAsString() : "");
        post.add("files", files);
        Db.add("board", "posts", post);
        return Response.json(LaunchApi.result(true, "게시글이 등록되었습니다."));
    }

    /** A dispute report (BoardId RP) of the signed-in driver, kept for the report center. */
    private static Response report(Request request) {
        JsonObject driver = LaunchApi.driverByToken(request.header("Authorization"));
        if (driver == null) {
            return Response.json(LaunchApi.result(false, "로그인 후 이용해주세요."));
        }
        String subject = text(request.param("Subject")).trim();
        String contents = text(request.param("TContents")).trim();
        if (subject.isEmpty() || contents.isEmpty()) {
            return Response.json(LaunchApi.result(false, "신고 내용을 입력해주세요."));
        }
        JsonObject report = new JsonObject();
        report.addProperty("serialNumber", Db.nextNumber("board", "reports", "serialNumber"));
        report.addProperty("boardID", text(request.param("BoardId")));
        report.addProperty("boardType", text(request.param("BoardType")));
        report.add("car_Code", driver.get("car_Code"));
        report.addProperty("subject", subject);
        report.addProperty("tcontents", contents);
        report.addProperty("regDate", LocalDate.now(SEOUL).toString());
        Db.add("board", "reports", report);
        return Response.json(LaunchApi.result(true, "상담 신청이 접수되었습니다. 담당자가 연락드리겠습니다."));
    }

    /** The post page WebViewActivity opens (URL.NanuriUrl + serial); each view counts. */
    private static Response detailPage(Request request) {
        JsonObject post = Db.find("board", "posts", "serialNumber", request.param("serialnumber"));
        if (post == null) {
            return Response.page("게시글", "<p>삭제되었거나 없는 게시글입니다.</p>");
        }
        post.addProperty("viewCount", post.get("viewCount").getAsInt() + 1);
        StringBuilder html = new StringBuilder()
                .append("<h3>").append(Response.escape(Db.text(post, "subject"))).append("</h3>")
                .append("<p>").append(Response.escape(Db.text(post, "userName"))).append(" | ")
                .append(Response.escape(Db.text(post, "regDate"))).append(" | 조회 ")
                .append(post.get("viewCount").getAsInt()).append("</p>")
                .append("<p>").append(Response.escape(Db.text(post, "hcontents")).replace("\n", "<br>")).append("</p>");
        for (JsonElement file : post.getAsJsonArray("files")) {
            html.append("<p><img src=\"").append(Response.escape(file.getAsString())).append("\" style=\"max-width:100%\"></p>");
        }
        return Response.page(Db.text(post, "subject"), html.toString());
    }

    /** The free board as a page (URL.FreeBoardUrl): its posts, newest first, each linking to its page. */
    private static Response listPage(Request request) {
        List<JsonObject> posts = Db.findAll("board", "posts", "category", "Y");
        posts.sort(NEWEST);
        StringBuilder html = new StringBuilder("<h3>자유게시판</h3><ul>");
        for (JsonObject post : posts) {
            html.append("<li><a href=\"").append(DETAIL).append("?serialnumber=").append(Db.text(post, "serialNumber"))
                    .append("\">").append(Response.escape(Db.text(post, "subject"))).append("</a> ")
                    .append(Response.escape(Db.text(post, "userName"))).append(" ").append(Response.escape(Db.text(post, "regDate")))
                    .append("</li>");
        }
        return Response.page("자유게시판", html.append("</ul>").toString());
    }

    /** The items of a group, or only the one named by the item query. */
    private static Response visibility(Request request) {
        String item = request.query("item");
        JsonArray data = new JsonArray();
        for (JsonObject entry : Db.findAll("board", "visibility", "groupId", request.pathParam("groupId"))) {
            if (item == null || item.equals(Db.text(entry, "item"))) {
                data.add(entry.deepCopy());
            }
        }
        return LaunchApi.listAnswer(data, "등록된 항목이 없습니다.");
    }

    private static Response viewCount(Request request) {
        for (JsonObject entry : Db.findAll("board", "visibility", "groupId", request.pathParam("groupId"))) {
            if (request.pathParam("item").equals(Db.text(entry, "item"))) {
                entry.addProperty("viewCount", entry.get("viewCount").getAsInt() + 1);
                return Response.json(LaunchApi.result(true, ""));
            }
        }
        return Response.json(LaunchApi.result(false, "등록된 항목이 없습니다."));
    }

    /** The car's request of this year (Seoul time), if any: result true with it as data. */
    private static Response carItem(Request request, String key) {
        JsonObject item = requestThisYear(key, request.query("car_code"));
        if (item == null) {
            return Response.json(LaunchApi.result(false, "올해 신청 내역이 없습니다."));
        }
        JsonObject body = LaunchApi.result(true, "");
        body.add("data", item.deepCopy());
        return Response.json(body);
    }

    private static JsonObject requestThisYear(String key, String carCode) {
        int year = LocalDate.now(SEOUL).getYear();
        for (JsonObject item : Db.findAll("board", key, "carCode", carCode)) {
            long registered = item.get("registerDate").getAsLong();
            if (Instant.ofEpochMilli(registered).atZone(SEOUL).getYear() == year) {
                return item;
            }
        }
        return null;
    }

    /** A request of the signed-in driver's car: refused when the car already asked this year. */
    private static Response writeCarItem(Request request, String key, String[] items) {
        JsonObject driver = LaunchApi.driverByToken(request.header("Authorization"));
        if (driver == null) {
            return Response.json(LaunchApi.result(false, "로그인 후 이용해주세요."));
        }
        String carCode = Db.text(driver, "car_Code");
        if (requestThisYear(key, carCode) != null) {
            return Response.json(LaunchApi.result(false, "교통안전물품은 연 1회만 신청하실 수 있습니다."));
        }
        String zipCode = text(request.param("zipCode")).trim();
        String address = text(request.param("address")).trim();
        String detail = text(request.param("addressDetail")).trim();
        if (zipCode.isEmpty() || address.isEmpty() || detail.isEmpty()) {
            return Response.json(LaunchApi.result(false, "배송 받으실 주소를 입력해주세요."));
        }
        JsonObject item = new JsonObject();
        boolean any = false;
        for (String name : items) {
            String value = "Y".equals(request.param(name)) ? "Y" : "N";
            any |= value.equals("Y");
            item.addProperty(name, value);
        }
        if (!any) {
            return Response.json(LaunchApi.result(false, "신청하실 물품을 선택해주세요."));
        }
        item.addProperty("itemNo", Db.nextNumber("board", key, "itemNo"));
        item.addProperty("carCode", carCode);
        item.addProperty("zipCode", zipCode);
        item.addProperty("address", address);
        item.addProperty("addressDetail", detail);
        item.addProperty("registerDate", System.currentTimeMillis());
        Db.add("board", key, item);
        return Response.json(LaunchApi.result(true, "교통안전물품 신청이 접수되었습니다."));
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}

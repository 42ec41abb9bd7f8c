// Part of the stand-in servers (see StubServer): a driver registers and edits orders.
package fenmera.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * regOrder (/app/v6/order/insert) appends an open order ("접수"/"00") to the one order store
 * (see OrderApi) with the registering driver's car code as orderCust, so it shows on the board
 * of the driver's member company and in the driver's own order history. editOrder
 * (/app/v6/order/edit) rewrites an order the same driver registered while it is still open.
 * Codes the app sends are stored with their names as the app reads them back (payGBN, payDD,
 * carTypeName, singoItemName, multiGBN, alloGBN). uploadDate/unloadDate: a reserved (예약) date
 * as sent; otherwise today or tomorrow, with " HH:mm" when a time was given.
 */
public final class OrderRegApi {

    private static final Pattern TIME = Pattern.compile("(\\d{1,2})시(30분)?");

    private OrderRegApi() {
    }

    public static void register() {
        StubServer.register(LaunchApi.APP, "POST", "/app/v6/order/insert", OrderRegApi::insert);
        StubServer.register(LaunchApi.APP, "POST", "/app/v6/order/edit", OrderRegApi::edit);
    }

    private static Response insert(Request request) {
        JsonObject driver = LaunchApi.driverByCarCode(request.param("Car_Code"));
        if (driver == null) {
            return Response.json(LaunchApi.result(false, "등록되지 않은 차량입니다."));
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderSeq", String.valueOf(Db.nextNumber("orders", "orders", "orderSeq")));
        order.addProperty("status", "접수");
        order.addProperty("statusCode", "00");
        order.addProperty("orderDate", OrderApi.now());
        order.addProperty("orderCust", request.param("Car_Code"));
        order.addProperty("mcode", Db.text(driver, "mcode"));
        order.addProperty("cccode", Db.text(driver, "cccode"));
        order.addProperty("matchingType", "N");
        fill(order, request, Db.text(driver, "mcode"));
        Db.add("orders", "orders", order);
        return Response.json(LaunchApi.result(true, "화물이 등록되었습니다."));
    }

    private static Response edit(Request request) {
        JsonObject order = OrderApi.order(request.param("OrderSeq"));
        if (order == null) {
            return Response.json(LaunchApi.result(false, "화물 정보를 찾을 수 없습니다."));
        }
        if (!String.valueOf(request.param("Car_Code")).equals(Db.text(order, "orderCust"))) {
            return Response.json(LaunchApi.result(false, "본인이 등록한 화물만 수정할 수 있습니다."));
        }
        if (!"00".equals(Db.text(order, "statusCode"))) {
            return Response.json(LaunchApi.result(false, "배차가 진행된 화물은 수정할 수 없습니다."));
        }
        fill(order, request, Db.text(order, "mcode"));
        return Response.json(LaunchApi.result(true, "화물이 수정되었습니다."));
    }

    /** Writes the form's fields into the order. */
    private static void fill(JsonObject order, Request request, String mcode) {
        String[][] same = {
                {"orderCustName", "CustName"}, {"orderTelNo", "TelNo"}, {"startTelNo", "TelNo"},
                {"payGBNCode", "Charge"}, {"startAddr", "StartAddr"}, {"startSido", "StartSido"},
                {"startGungu", "StartGungu"}, {"startDong", "StartDong"}, {"destAddr", "DestAddr"},
                {"destSido", "DestSido"}, {"destGungu", "DestGungu"}, {"destDong", "DestDong"},
                {"goodsName", "GoodsName"}, {"carType", "CarType"}, {"carWeight", "CarWeight"},
                {"header", "Header"}, {"destHeader", "DestHeader"}, {"weight", "Weight"},
                {"startTime", "StartTime"}, {"destTime", "DestTime"}, {"goodsType", "GoodsType"},
                {"unloadType", "UnloadType"}, {"singoItem", "SingoItem"}, {"startJibun", "startJibun"},
                {"startRoad", "startRoad"}, {"destJibun", "destJibun"}, {"destRoad", "destRoad"},
                {"startLoc", "startLoc"}, {"destLoc", "destLoc"}};
        for (String[] pair : same) {
            order.addProperty(pair[0], value(request, pair[1]));
        }
        order.addProperty("startKind", (int) OrderApi.number(request.param("startKind")));
        order.addProperty("destKind", (int) OrderApi.number(request.param("destKind")));
        order.addProperty("chargeAMT", (int) OrderApi.number(request.param("ChargeAmt")));
        order.addProperty("takeAMT", (int) OrderApi.number(request.param("TakeAmt")));
        order.addProperty("distance", (float) OrderApi.number(request.param("Distance")));
        order.addProperty("time", (int) OrderApi.number(request.param("Time")));
        order.addProperty("payGBN", payName(value(request, "Charge")));
        String payDD = value(request, "PayDD");
        order.addProperty("payDD", payDD.isEmpty() ? "" : "0".equals(payDD) ? "미정" : payDD + "일");
        order.addProperty("carTypeName", codeName("10", mcode, value(request, "CarType"), ""));
        order.addProperty("singoItemName", codeName("SINGO_ITEM_NEW", "0", value(request, "SingoItem"), "미정"));
        String multi = value(request, "MultiGBN");
        order.addProperty("multiGBN", "1".equals(multi) ? "독차" : "5".equals(multi) ? "혼적" : multi);
        order.addProperty("alloGBN", "3".equals(request.param("AlloGBN")) ? "왕복" : "편도");
        order.addProperty("uploadDate", date(value(request, "Header"), value(request, "uploadDate"), value(request, "StartTime")));
        order.addProperty("unloadDate", date(value(request, "DestHeader"), value(request, "unloadDate"), value(request, "DestTime")));

        // The board's straight distance starts from the loading place.
        double[] start = GeoApi.locate(value(request, "StartAddr"), value(request, "StartSido"), value(request, "StartGungu"));
        order.remove("startLat");
        order.remove("startLng");
        if (start != null) {
            order.addProperty("startLat", start[1]);
            order.addProperty("startLng", start[0]);
        }
    }

    /** The reserved date as sent, else today (오늘, 즉시) or tomorrow (내일), with the time if any. */
    private static String date(String header, String reserved, String time) {
        if (header.startsWith("예약")) {
            return reserved;
        }
        Calendar day = Calendar.getInstance();
        if (header.startsWith("내일")) {
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        Matcher m = TIME.matcher(time);
        return m.matches() ? String.format("%s %02d:%s", date, Integer.parseInt(m.group(1)),
                m.group(2) == null ? "00" : "30") : date;
    }

    private static String payName(String code) {
        switch (code) {
            case "1": return "선불";
            case "2": return "선/착불";
            case "3": return "착불";
            case "6": return "송금";
            case "8": return "인수증";
            case "C": return "카드";
            default: return "";
        }
    }

    private static String codeName(String group, String mcode, String code, String otherwise) {
        for (JsonElement item : LaunchApi.codeList(group, mcode)) {
            if (code.equals(Db.text(item.getAsJsonObject(), "code"))) {
                return Db.text(item.getAsJsonObject(), "code_Name");
            }
        }
        return otherwise;
    }

    private static String value(Request request, String name) {
        String value = request.param(name);
        return value == null ? "" : value;
    }
}

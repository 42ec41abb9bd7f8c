// Part of the stand-in servers (see StubServer): the order board, order detail and dispatch.
package fenmera.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The order board (getOrderList v7/v8), order detail, dispatch, the dispatched driver's state
 * changes and the lookup/history records.
 *
 * THE order store: Db.list("orders", "orders"), seeded from stubs/data/orders.json (open orders)
 * and stubs/data/orders-history.json (the history helper's); OrderRegApi appends at run time.
 * Each order is an object with the JSON names of objects/OrderVo (orderSeq, status, statusCode,
 * header, destHeader, startAddr, startSido, startGungu, startDong, destAddr, destSido, ...,
 * goodsName, chargeAMT, takeAMT, payGBN, payGBNCode, payDD, carWeight, carTypeName, orderDate
 * "yyyy-MM-dd HH:mm:ss", uploadDate (load) and unloadDate (unload) "yyyy-MM-dd HH:mm" or
 * "yyyy-MM-dd", orderCust (the registering driver's car code, or a customer code), mcode,
 * cccode, matchingType "Y"/"N" (the board works it out per caller), alloGBN "편도"/"왕복",
 * multiGBN "독차"/"혼적", goodsType and unloadType ("" for 미정), distance (km), time
 * (minutes), ...; the board and detail read all of these without null checks, so each is
 * present, "" or 0 when not known) and these rules:
 *   status / statusCode: "접수"/"00" open on the board; "배차"/"10" dispatched, waiting for the
 *     driver's confirmation; "배차"/"12" confirmed, driving; "완료"/"30" done; "취소"/"40"
 *     cancelled by its registering driver.
 *   alloCarCode: car code of the driver who took it (absent while open); carNo, driver,
 *     driverMobile and compDate (dispatch time) are set with it.
 * Server-side only (never sent to the app): startLat, startLng (numbers; the board's straight
 * distance and distance sort, an order without them sorts last), history (array of {carCode,
 * status, time} from /app/order/history2) and lookups (car codes that opened the detail).
 */
public final class OrderApi {

    static final String[] SERVER_ONLY = {"startLat", "startLng", "history", "lookups"};

    /** Orders by orderDate, newest first. */
    static final Comparator<JsonObject> NEWEST = Comparator.comparing((JsonObject o) -> String.valueOf(Db.text(o, "orderDate"))).reversed();

    private OrderApi() {
    }

    public static void register() {
        String app = LaunchApi.APP;
        StubServer.register(app, "POST", "/app/v7/order", OrderApi::board);
        StubServer.register(app, "POST", "/app/v8/order", OrderApi::board);
        StubServer.register(app, "POST", "/app/v3/order/detail", OrderApi::detail);
        StubServer.register(app, "POST", "/app/order/dispatch", OrderApi::dispatch);
        StubServer.register(app, "POST", "/app/order/state", OrderApi::state);
        StubServer.register(app, "POST", "/app/order/state2", OrderApi::cancel);
        StubServer.register(app, "POST", "/app/order/history", OrderApi::lookup);
        StubServer.register(app, "POST", "/app/order/history2", OrderApi::history);
        StubServer.register(app, "POST", "/app/order/lastMyOrder", OrderApi::lastMyOrder);
        StubServer.register(app, "POST", "/app/order/lastMyOrder2", OrderApi::lastMyOrder);
    }

    /** The order with this seq, or null. */
    public static JsonObject order(String orderSeq) {
        return Db.find("orders", "orders", "orderSeq", orderSeq);
    }

    /** An order as the app receives it: without the server-side fields. */
    public static JsonObject forApp(JsonObject order) {
        JsonObject copy = order.deepCopy();
        for (String field : SERVER_ONLY) {
            copy.remove(field);
        }
        return copy;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * The open orders of the caller's member company (MCODE), with the straight distance from
     * the caller's position (Lat, Lng; "0" when unknown) in "straight" and matchingType worked out
     * of the caller's saved matching filter. Matched orders come first (the board puts its "no
     * matched order" row above a list whose first order is not matched); within each part,
     * Order_Sort "2" is newest first, "1" nearest first.
     */
    private static Response board(Request request) {
        if (LaunchApi.driverByCarCode(request.param("Car_Code")) == null) {
            return Response.json(LaunchApi.result(false, "등록되지 않은 차량입니다."));
        }
        double lat = number(request.param("Lat"));
        double lng = number(request.param("Lng"));
        boolean located = lat != 0 && lng != 0;
        JsonObject filter = Db.find("main", "matchings", "car_Code", request.param("Car_Code"));
        List<JsonObject> open = new ArrayList<>();
        for (JsonObject order : Db.findAll("orders", "orders", "status", "접수")) {
            if (!String.valueOf(request.param("MCODE")).equals(Db.text(order, "mcode"))) {
                continue;
            }
            JsonObject item = forApp(order);
            String straight = located && order.has("startLat")
                    ? String.format(Locale.ROOT, "%.1f", RouteApi.km(lat, lng, order.get("startLat").getAsDouble(),
                    order.get("startLng").getAsDouble())) : "";
            item.addProperty("straight", straight);
            item.addProperty("matchingType", filter != null && matches(filter, order, straight) ? "Y" : "N");
            open.add(item);
        }
        Comparator<JsonObject> matchedFirst = Comparator.comparing((JsonObject o) -> !"Y".equals(Db.text(o, "matchingType")));
        if ("1".equals(request.param("Order_Sort")) && located) {
            open.sort(matchedFirst.thenComparing(Comparator.comparingDouble(
                    (JsonObject o) -> o.get("straight").getAsString().isEmpty() ? Double.MAX_VALUE
                            : Double.parseDouble(o.get("straight").getAsString())).thenComparing(NEWEST)));
        } else {
            open.sort(matchedFirst.thenComparing(NEWEST));
        }
        JsonArray data = new JsonArray();
        open.forEach(data::add);
        JsonObject body = LaunchApi.result(true, "");
        body.add("data", data);
        return Response.json(body);
    }

    /**
     * Whether the order passes every part of a matching filter as MainApi's saveMatching keeps it.
     * loadingArea and unloadingArea are region names joined by "|", or "전체"; "N" instead limits
     * by distance: the loading place within loadingDistance km of the driver (straight, "" when
     * unknown), the unloading place within unloadingDistance km of the loading place (the order's
     * distance); 0 km is no limit. chargeAmt is the lowest fare; multiGBN holds "1" (독차) and/or
     * "5" (혼적); carWeight (tonnage names), carType (codes) and header (오늘, 내일, 예약, the
     * start of the order's header) are joined by "|", or "전체".
     */
    static boolean matches(JsonObject filter, JsonObject order, String straight) {
        double loadingKm = filter.get("loadingDistance").getAsDouble();
        double unloadingKm = filter.get("unloadingDistance").getAsDouble();
        String multi = "독차".equals(Db.text(order, "multiGBN")) ? "1" : "혼적".equals(Db.text(order, "multiGBN")) ? "5" : "";
        String header = Db.text(order, "header");
        return ("N".equals(Db.text(filter, "loadingArea"))
                ? loadingKm == 0 || !straight.isEmpty() && Double.parseDouble(straight) <= loadingKm
                : among(Db.text(filter, "loadingArea"), Db.text(order, "startSido")))
                && ("N".equals(Db.text(filter, "unloadingArea"))
                ? unloadingKm == 0 || order.get("distance").getAsDouble() <= unloadingKm
                : among(Db.text(filter, "unloadingArea"), Db.text(order, "destSido")))
                && order.get("chargeAMT").getAsDouble() >= filter.get("chargeAmt").getAsDouble()
                && among(Db.text(filter, "multiGBN"), multi)
                && among(Db.text(filter, "carWeight"), Db.text(order, "carWeight"))
                && among(Db.text(filter, "carType"), Db.text(order, "carType"))
                && among(Db.text(filter, "header"), header.length() < 2 ? header : header.substring(0, 2));
    }

    /** Whether a "|"-joined list holds the value, or is "전체". */
    private static boolean among(String list, String value) {
        return "전체".equals(list) || Arrays.asList(String.valueOf(list).split("\\|")).contains(value);
    }

    /** One order, in whatever state (the app decides what it shows). */
    private static Response detail(Request request) {
        JsonObject order = order(request.param("OrderSeq"));
        if (order == null || !String.valueOf(request.param("MCODE")).equals(Db.text(order, "mcode"))) {
            return Response.json(LaunchApi.result(false, "화물 정보를 찾을 수 없습니다."));
        }
        JsonObject body = LaunchApi.result(true, "");
        body.add("data", forApp(order));
        return Response.json(body);
    }

    /** Gives an open order to the caller's car; Status_Code is the state the app last saw. */
    private static Response dispatch(Request request) {
        JsonObject order = order(request.param("OrderSeq"));
        JsonObject driver = LaunchApi.driverByCarCode(request.param("Car_Code"));
        if (order == null) {
            return Response.json(LaunchApi.result(false, "화물 정보를 찾을 수 없습니다."));
        }
        if (driver == null) {
            return Response.json(LaunchApi.result(false, "등록되지 않은 차량입니다."));
        }
        if (!"접수".equals(Db.text(order, "status")) || !Db.text(order, "statusCode").equals(request.param("Status_Code"))) {
            return Response.json(LaunchApi.result(false, "이미 배차된 화물입니다. 다른 화물을 선택해주세요."));
        }
        order.addProperty("status", "배차");
        order.addProperty("statusCode", "10");
        order.add("alloCarCode", driver.get("car_Code"));
        order.addProperty("carNo", Db.text(driver, "car_No"));
        order.addProperty("driver", Db.text(driver, "driver_Name"));
        order.addProperty("driverMobile", Db.text(driver, "phone"));
        order.addProperty("compDate", now());
        return Response.json(LaunchApi.result(true, "배차되었습니다."));
    }

    /**
     * The dispatched driver's state change (Flag): "D" gives the order back to the board, "F"
     * ends a confirmed run.
     */
    private static Response state(Request request) {
        JsonObject order = order(request.param("OrderSeq"));
        String carCode = request.param("Car_Code");
        if (order == null || carCode == null || !carCode.equals(Db.text(order, "alloCarCode"))) {
            return Response.json(LaunchApi.result(false, "배차된 화물이 아닙니다."));
        }
        String code = Db.text(order, "statusCode");
        String flag = request.param("Flag");
        if ("D".equals(flag) && ("10".equals(code) || "12".equals(code))) {
            order.addProperty("status", "접수");
            order.addProperty("statusCode", "00");
            for (String field : new String[] {"alloCarCode", "carNo", "driver", "driverMobile", "compDate"}) {
                order.remove(field);
            }
            return Response.json(LaunchApi.result(true, "배차가 취소되었습니다."));
        }
        if ("F".equals(flag) && "12".equals(code)) {
            order.addProperty("status", "완료");
            order.addProperty("statusCode", "30");
            return Response.json(LaunchApi.result(true, "운행이 완료되었습니다."));
        }
        return Response.json(LaunchApi.result(false, "현재 상태에서는 처리할 수 없습니다."));
    }

    /** The registering driver's cancel: only from the state the app last saw (OriStatus). */
    private static Response cancel(Request request) {
        JsonObject order = order(request.param("OrderSeq"));
        if (order == null) {
            return Response.json(LaunchApi.result(false, "화물 정보를 찾을 수 없습니다."));
        }
        if (!Db.text(order, "statusCode").equals(request.param("OriStatus"))) {
            return Response.json(LaunchApi.result(false, "화물 상태가 변경되어 취소할 수 없습니다."));
        }
        order.addProperty("statusCode", request.param("ToStatus"));
        if ("40".equals(request.param("ToStatus"))) {
            order.addProperty("status", "취소");
        }
        order.addProperty("cancelDriver", request.param("Driver_Name"));
        return Response.json(LaunchApi.result(true, "화물이 취소되었습니다."));
    }

    /** Records that a car opened the order's detail. */
    private static Response lookup(Request request) {
        JsonObject order = order(request.param("OrderSeq"));
        if (order == null) {
            return Response.json(LaunchApi.result(false, "화물 정보를 찾을 수 없습니다."));
        }
        if (!order.has("lookups")) {
            order.add("lookups", new JsonArray());
        }
        order.getAsJsonArray("lookups").add(request.param("Car_Code"));
        return Response.json(LaunchApi.result(true, ""));
    }

    /**
     * Records the dispatched driver's answer (Order_Status "12" confirmed, "10" cancelling, "0"
     * no answer in time); "12" starts the run.
     */
    private static Response history(Request request) {
        JsonObject order = order(request.param("OrderSeq"));
        if (order == null) {
            return Response.json(LaunchApi.result(false, "화물 정보를 찾을 수 없습니다."));
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("carCode", request.param("Car_Code"));
        entry.addProperty("status", request.param("Order_Status"));
        entry.addProperty("time", now());
        if (!order.has("history")) {
            order.add("history", new JsonArray());
        }
        order.getAsJsonArray("history").add(entry);
        if ("12".equals(request.param("Order_Status")) && "10".equals(Db.text(order, "statusCode"))
                && String.valueOf(request.param("Car_Code")).equals(Db.text(order, "alloCarCode"))) {
            order.addProperty("statusCode", "12");
        }
        return Response.json(LaunchApi.result(true, ""));
    }

    /** The newest order the caller registered (orderCust = Car_Code); data is absent if none. */
    private static Response lastMyOrder(Request request) {
        List<JsonObject> mine = Db.findAll("orders", "orders", "orderCust", request.param("Car_Code"));
        JsonObject last = mine.isEmpty() ? null : Collections.min(mine, NEWEST);
        JsonObject body = LaunchApi.result(last != null, last != null ? "" : "등록한 화물이 없습니다.");
        if (last != null) {
            body.add("data", forApp(last));
        }
        return Response.json(body);
    }

    /** The text as a number, 0 when it is none. */
    static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}

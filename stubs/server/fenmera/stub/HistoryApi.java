// Part of the stand-in servers (see StubServer): dispatch history, company info, receipt photos and tax invoices.
package fenmera.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The driver's own records, on THE order store (Db.list("orders", "orders"), see OrderApi; the
 * past orders are seeded from stubs/data/orders-history.json) and stubs/data/company.json
 * ("companies" by "code": shippers by customer code and drivers' own businesses by car code;
 * "callcenters" by "cccode"; both with the JSON names of CompInfoVo / CallCenterVo).
 * - myorder (v3, v4, v5): mFlag "1" the orders dispatched to Car_Code (alloCarCode), "2" the
 *   orders it registered (orderCust); orderDate's day from Start_Date to End_Date (yyyyMMdd);
 *   OrderStatus "10|12|30" keeps those statusCodes ("" keeps all; a registrant's open orders, 00,
 *   which the app's status boxes do not name, are always kept); newest first. status is sent
 *   as the history screens name the states: 00 접수, 10 배차, 12 운행, 30 완료, 40 취소; an order
 *   without them gets DEFAULTS (as regOrder stores them; the history screens and the copy form
 *   read them all without null checks).
 * - sendAmt: the driver confirms the payment of his done order (sendAmtGbn "Y").
 * - Receipt photo: one per order, kept by ImageHost under /invoice; invoice_FileName is its name.
 * - Tax invoice: registIssue_V3 issues one for a done "인수증" order of the driver (key
 *   "NANURI-" + orderSeq, tax 10% unless the shipper's bussType is "면세");
 *   TaxInvoiceModifyOrderCancel cancels it as a contract cancellation (ModifyCode 4; the original's
 *   confirm number is the one on record, as the app may not have it yet);
 *   getviewurl gives the page that shows it.
 */
public final class HistoryApi {

    static final String VIEW_PATH = "/app/taxinvoice/popbill/view";
    private static final Map<String, String> STATUS = new HashMap<>();
    private static final JsonObject DEFAULTS = new JsonObject();

    static {
        STATUS.put("00", "접수");
        STATUS.put("10", "배차");
        STATUS.put("12", "운행");
        STATUS.put("30", "완료");
        STATUS.put("40", "취소");
        DEFAULTS.addProperty("sendAmtGbn", "N");
        for (String field : new String[] {"tax_MGTKEY", "invoice_FileName", "startTime", "destTime", "payDD"}) {
            DEFAULTS.addProperty(field, "");
        }
        DEFAULTS.addProperty("startKind", 0);
        DEFAULTS.addProperty("destKind", 0);
    }

    private HistoryApi() {
    }

    public static void register() {
        String app = LaunchApi.APP;
        for (String version : new String[] {"v3", "v4", "v5"}) {
            StubServer.register(app, "POST", "/app/" + version + "/order/myorder", HistoryApi::myOrders);
        }
        StubServer.register(app, "POST", "/app/order/sendAmt", HistoryApi::sendAmt);
        StubServer.register(app, "POST", "/app/order/compinfo", request -> found(
                Db.find("company", "companies", "code", request.param("Order_Cust")), "업체 정보를 찾을 수 없습니다."));
        StubServer.register(app, "POST", "/app/user/callcenter", request -> found(
                Db.find("company", "callcenters", "cccode", request.param("CCCODE")), "콜센터 정보를 찾을 수 없습니다."));
        StubServer.register(app, "POST", "/app/order/uploadinvoiceimage", HistoryApi::uploadImage);
        StubServer.register(app, "GET", "/app/order/invoiceimage", HistoryApi::downImage);
        StubServer.register(app, "GET", "/app/order/invoiceimage/delete", HistoryApi::deleteImage);
        StubServer.register(app, "GET", "/app/taxinvoice/popbill/getviewurl", HistoryApi::viewUrl);
        StubServer.register(app, "GET", VIEW_PATH, HistoryApi::viewPage);
        StubServer.register(app, "POST", "/app/taxinvoice/popbill/registIssue_V3", HistoryApi::issue);
        StubServer.register(app, "POST", "/app/taxinvoice/popbill/TaxInvoiceModifyOrderCancel", HistoryApi::cancelInvoice);
    }

    private static Response myOrders(Request request) {
        String carCode = request.param("Car_Code");
        if (LaunchApi.driverByCarCode(carCode) == null) {
            return Response.json(LaunchApi.result(false, "등록되지 않은 차량입니다."));
        }
        String by = "2".equals(request.param("mFlag")) ? "orderCust" : "alloCarCode";
        String statuses = request.param("OrderStatus") == null ? "" : request.param("OrderStatus");
        List<String> wanted = Arrays.asList(statuses.split("\\|"));
        String from = String.valueOf(request.param("Start_Date"));
        String to = String.valueOf(request.param("End_Date"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : Db.findAll("orders", "orders", by, carCode)) {
            String day = String.valueOf(Db.text(order, "orderDate")).replaceAll("[^0-9]", "");
            day = day.length() < 8 ? "" : day.substring(0, 8);
            String code = Db.text(order, "statusCode");
            if ((statuses.isEmpty() || wanted.contains(code) || ("orderCust".equals(by) && "00".equals(code)))
                    && day.compareTo(from) >= 0 && day.compareTo(to) <= 0) {
                JsonObject item = OrderApi.forApp(order);
                item.addProperty("status", STATUS.getOrDefault(code, Db.text(order, "status")));
                for (Map.Entry<String, JsonElement> field : DEFAULTS.entrySet()) {
                    if (!item.has(field.getKey())) {
                        item.add(field.getKey(), field.getValue());
                    }
                }
                found.add(item);
            }
        }
        found.sort(OrderApi.NEWEST);
        JsonArray data = new JsonArray();
        found.forEach(data::add);
        JsonObject body = LaunchApi.result(true, "");
        body.add("data", data);
        return Response.json(body);
    }

    /** The order if it was dispatched to this car, else null. */
    private static JsonObject driversOrder(String orderSeq, String carCode) {
        JsonObject order = OrderApi.order(orderSeq);
        return order == null || carCode == null || !carCode.equals(Db.text(order, "alloCarCode")) ? null : order;
    }

    private static Response sendAmt(Request request) {
        JsonObject order = driversOrder(request.param("OrderSeq"), request.param("Car_Code"));
        if (order == null) {
            return Response.json(LaunchApi.result(false, "배차된 화물이 아닙니다."));
        }
        if (!"30".equals(Db.text(order, "statusCode"))) {
            return Response.json(LaunchApi.result(false, "운행 완료된 화물만 입금 확인할 수 있습니다."));
        }
        if ("Y".equals(Db.text(order, "sendAmtGbn"))) {
            return Response.json(LaunchApi.result(false, "이미 입금 확인된 화물입니다."));
        }
        order.addProperty("sendAmtGbn", "Y");
        return Response.json(LaunchApi.result(true, "입금 확인되었습니다."));
    }

    /** A CompInfoData / CallCenterData body: the record without its key, or result false. */
    private static Response found(JsonObject record, String notFound) {
        if (record == null) {
            return Response.json(LaunchApi.result(false, notFound));
        }
        JsonObject data = record.deepCopy();
        data.remove("code");
        data.remove("cccode");
        JsonObject body = LaunchApi.result(true, "");
        body.add("data", data);
        return Response.json(body);
    }

    private static Response uploadImage(Request request) {
        JsonObject order = OrderApi.order(request.param("OrderSeq"));
        Request.Part file = request.part("uploadFile");
        if (order == null) {
            return Response.json(LaunchApi.result(false, "화물 정보를 찾을 수 없습니다."));
        }
        if (file == null || file.fileName == null || file.data.length == 0) {
            return Response.json(LaunchApi.result(false, "사진 파일이 없습니다."));
        }
        String url = ImageHost.save("invoice", file);
        order.addProperty("invoice_FileName", url.substring(url.lastIndexOf('/') + 1));
        return Response.json(LaunchApi.result(true, "인수증 사진이 전송되었습니다."));
    }

    private static Response downImage(Request request) {
        JsonObject order = OrderApi.order(request.param("OrderSeq"));
        String name = order == null ? null : Db.text(order, "invoice_FileName");
        if (name == null || name.isEmpty()) {
            return Response.json(LaunchApi.result(false, "등록된 인수증 사진이 없습니다."));
        }
        return Response.json(LaunchApi.result(true, ImageHost.URL + "/invoice/" + name));
    }

    private static Response deleteImage(Request request) {
        JsonObject order = OrderApi.order(request.param("OrderSeq"));
        String name = order == null ? null : Db.text(order, "invoice_FileName");
        if (name == null || name.isEmpty()) {
            return Response.json(LaunchApi.result(false, "삭제할 인수증 사진이 없습니다."));
        }
        order.addProperty("invoice_FileName", "");
        return Response.json(LaunchApi.result(true, "인수증 사진이 삭제되었습니다."));
    }

    /** The driver's order with this invoice key, or null. */
    private static JsonObject invoiceOrder(String carCode, String mgtKey) {
        if (mgtKey == null || mgtKey.isEmpty()) {
            return null;
        }
        for (JsonObject order : Db.findAll("orders", "orders", "tax_MGTKEY", mgtKey)) {
            if (String.valueOf(carCode).equals(Db.text(order, "alloCarCode"))) {
                return order;
            }
        }
        return null;
    }

    private static Response viewUrl(Request request) {
        String key = request.param("MgtKey");
        if (invoiceOrder(request.param("car_code"), key) == null) {
            return Response.json(LaunchApi.result(false, "발행된 세금계산서를 찾을 수 없습니다."));
        }
        return Response.json(LaunchApi.result(true, "https://" + LaunchApi.APP + VIEW_PATH + "?car_code="
                + request.param("car_code") + "&MgtKey=" + key));
    }

    private static Response viewPage(Request request) {
        JsonObject order = invoiceOrder(request.param("car_code"), request.param("MgtKey"));
        if (order == null) {
            return Response.page("전자세금계산서", "<p>세금계산서를 찾을 수 없습니다.</p>");
        }
        JsonObject supplier = Db.find("company", "companies", "code", Db.text(order, "alloCarCode"));
        JsonObject buyer = Db.find("company", "companies", "code", Db.text(order, "orderCust"));
        boolean cancelled = "4".equals(Db.text(order, "tax_MODIFYCODE"));
        return Response.page("전자세금계산서", "<h3>전자세금계산서" + (cancelled ? " (계약의 해제)" : "") + "</h3>"
                + "<p>승인번호 " + Response.escape(Db.text(order, "tax_NTSCONFIRMNUM")) + "</p>"
                + "<p>작성일자 " + Response.escape(Db.text(order, "tax_WriteDate")) + "</p>"
                + "<p>공급자 " + company(supplier) + "</p>"
                + "<p>공급받는자 " + company(buyer) + "</p>"
                + "<p>공급가액 " + Response.escape(Db.text(order, "chargeAMT")) + "원, 세액 " + Response.escape(Db.text(order, "taxAMT")) + "원</p>"
                + "<p>" + Response.escape(Db.text(order, "taxRemark1")) + "</p><p>" + Response.escape(Db.text(order, "taxRemark2")) + "</p>");
    }

    private static Response issue(Request request) {
        String carCode = request.param("car_code");
        JsonObject order = driversOrder(request.param("order_code"), carCode);
        if (order == null) {
            return Response.json(LaunchApi.result(false, "배차된 화물이 아닙니다."));
        }
        if (!"30".equals(Db.text(order, "statusCode")) || !"인수증".equals(Db.text(order, "payGBN"))) {
            return Response.json(LaunchApi.result(false, "운행완료된 인수증 화물만 발행할 수 있습니다."));
        }
        String key = Db.text(order, "tax_MGTKEY");
        if (key != null && !key.isEmpty()) {
            return Response.json(LaunchApi.result(false, "이미 세금계산서가 발행된 오더입니다."));
        }
        JsonObject supplier = Db.find("company", "companies", "code", carCode);
        JsonObject buyer = Db.find("company", "companies", "code", Db.text(order, "orderCust"));
        if (supplier == null || buyer == null) {
            return Response.json(LaunchApi.result(false, "사업자 정보가 없어 발행할 수 없습니다."));
        }
        String writeDate = date(request.param("strWriteDate"));
        if (writeDate == null) {
            return Response.json(LaunchApi.result(false, "작성일자에 오류가 있습니다."));
        }
        int charge = order.get("chargeAMT").getAsInt();
        order.addProperty("tax_MGTKEY", "NANURI-" + Db.text(order, "orderSeq"));
        order.addProperty("tax_Status", "발행완료");
        order.addProperty("tax_WriteDate", writeDate);
        order.addProperty("tax_MODIFYCODE", "");
        order.addProperty("tax_NTSCONFIRMNUM", request.param("strWriteDate") + "-41000000-" + Db.text(order, "orderSeq"));
        order.addProperty("tax_ORGNTSCONFIRMNUM", "");
        order.addProperty("taxAMT", "면세".equals(Db.text(buyer, "bussType")) ? 0 : charge / 10);
        order.addProperty("taxRemark1", request.param("strUserRemark1"));
        order.addProperty("taxRemark2", request.param("strUserRemark2"));
        return Response.json(LaunchApi.result(true, "전자세금계산서가 발행되었습니다."));
    }

    private static Response cancelInvoice(Request request) {
        JsonObject order = invoiceOrder(request.param("car_code"), request.param("MgtKey"));
        if (order == null || !String.valueOf(request.param("order_code")).equals(Db.text(order, "orderSeq"))) {
            return Response.json(LaunchApi.result(false, "발행된 세금계산서를 찾을 수 없습니다."));
        }
        if ("4".equals(Db.text(order, "tax_MODIFYCODE"))) {
            return Response.json(LaunchApi.result(false, "이미 계약의 해제로 취소된 세금계산서입니다."));
        }
        if (!"4".equals(request.param("ModifyCode")) || date(request.param("strWriteDate")) == null) {
            return Response.json(LaunchApi.result(false, "수정세금계산서 정보가 올바르지 않습니다."));
        }
        order.addProperty("tax_MODIFYCODE", "4");
        order.addProperty("tax_ORGNTSCONFIRMNUM", Db.text(order, "tax_NTSCONFIRMNUM"));
        order.addProperty("tax_Status", "계약의해제");
        return Response.json(LaunchApi.result(true, "계약의 해제로 수정세금계산서가 발행되었습니다."));
    }

    /** yyyyMMdd as yyyy-MM-dd, or null when it is no date. */
    private static String date(String yyyyMMdd) {
        if (yyyyMMdd == null || !yyyyMMdd.matches("\\d{8}")) {
            return null;
        }
        SimpleDateFormat in = new SimpleDateFormat("yyyyMMdd");
        in.setLenient(false);
        try {
            return new SimpleDateFormat("yyyy-MM-dd").format(in.parse(yyyyMMdd));
        } catch (ParseException e) {
            return null;
        }
    }

    private static String company(JsonObject company) {
        return company == null ? "" : Response.escape(Db.text(company, "compName")) + " (" + Response.escape(Db.text(company, "bussRegNo"))
                + ", 대표 " + Response.escape(Db.text(company, "owner")) + ")";
    }
}

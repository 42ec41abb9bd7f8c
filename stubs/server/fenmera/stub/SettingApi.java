// Part of the stand-in servers (see StubServer).
package fenmera.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The settings, savings and empty-truck endpoints: the push flags and push distance kept on the
 * driver, the savings balance (the driver's "remain_AMT") with its history and withdrawals, and
 * one empty-truck registration per car. Data: stubs/data/savings.json ("balances": history rows
 * by "car_Code" with BalanceVo's names; "gongcha": registrations by "car_code" with
 * HasGongChaVo's names).
 */
public final class SettingApi {

    /** Fee the app adds to every withdrawal. */
    static final int FEE = 200;

    private SettingApi() {
    }

    public static void register() {
        String app = LaunchApi.APP;
        StubServer.register(app, "POST", "/app/user/update", request -> flag(request, "PushuseYN", "pushuseYN"));
        StubServer.register(app, "POST", "/app/user/update/group", request -> flag(request, "GrPushuseYN", "grPushuseYN"));
        StubServer.register(app, "POST", "/app/user/location/option", SettingApi::pushDistance);
        StubServer.register(app, "POST", "/app/trans", SettingApi::history);
        StubServer.register(app, "GET", "/app/user/balance", SettingApi::balance);
        StubServer.register(app, "POST", "/app/trans/call", SettingApi::withdraw);
        StubServer.register(app, "POST", "/app/trans/call2", SettingApi::withdraw);
        StubServer.register(app, "POST", "/app/carfree", SettingApi::hasGongcha);
        StubServer.register(app, "POST", "/app/carfree/insert", SettingApi::regGongcha);
        StubServer.register(app, "POST", "/app/carfree/delete", SettingApi::deleteGongcha);
    }

    /** Stores a "Y"/"N" push flag on the driver, and the device's token when one is sent. */
    private static Response flag(Request request, String param, String field) {
        JsonObject driver = LaunchApi.driverByCarCode(request.param("Car_Code"));
        String yn = request.param(param);
        if (driver == null) {
            return Response.json(LaunchApi.result(false, "등록되지 않은 차량입니다."));
        }
        if (!"Y".equals(yn) && !"N".equals(yn)) {
            return Response.json(LaunchApi.result(false, "설정값이 올바르지 않습니다."));
        }
        driver.addProperty(field, yn);
        // The push token of the driver's device; the settings screen sends "" and keeps it.
        String device = request.param("Device_Id");
        if (device != null && !device.isEmpty()) {
            driver.addProperty("device_Id", device);
        }
        return Response.json(LaunchApi.result(true, "변경되었습니다."));
    }

    /** Stores the distance (km) within which new freight is pushed; "0" turns it off. */
    private static Response pushDistance(Request request) {
        JsonObject driver = LaunchApi.driverByCarCode(request.param("Car_Code"));
        String km = request.param("Push_Distance");
        if (driver == null) {
            return Response.json(LaunchApi.result(false, "등록되지 않은 차량입니다."));
        }
        if (km == null || !km.matches("0|10|20|30")) {
            return Response.json(LaunchApi.result(false, "거리 설정이 올바르지 않습니다."));
        }
        driver.addProperty("push_Distance", km);
        return Response.json(LaunchApi.result(true, "변경되었습니다."));
    }

    /**
     * The car's history from FrDate to ToDate (yyyyMMdd, both kept; empty means no limit), newest
     * first, after a first row carrying the balance in inAmt.
     */
    private static Response history(Request request) {
        JsonObject driver = LaunchApi.driverByCarCode(request.param("Car_Code"));
        if (driver == null) {
            return Response.json(LaunchApi.result(false, "등록되지 않은 차량입니다."));
        }
        String from = request.param("FrDate");
        String to = request.param("ToDate");
        JsonArray data = new JsonArray();
        JsonObject total = new JsonObject();
        total.addProperty("amtGBN", "1");
        total.addProperty("inAmt", remain(driver));
        total.addProperty("outAmt", 0);
        data.add(total);
        List<JsonObject> rows = Db.findAll("savings", "balances", "car_Code", request.param("Car_Code"));
        rows.sort(Comparator.comparing((JsonObject row) -> Db.text(row, "chargeDate")).reversed());
        for (JsonObject row : rows) {
            String day = Db.text(row, "chargeDate").replaceAll("[^0-9]", "").substring(0, 8);
            if ((from == null || from.isEmpty() || day.compareTo(from) >= 0)
                    && (to == null || to.isEmpty() || day.compareTo(to) <= 0)) {
                data.add(row.deepCopy());
            }
        }
        JsonObject body = LaunchApi.result(true, "");
        body.add("data", data);
        return Response.json(body);
    }

    private static Response balance(Request request) {
        JsonObject driver = LaunchApi.driverByCarCode(request.param("car_code"));
        if (driver == null) {
            return Response.json(LaunchApi.result(false, "등록되지 않은 차량입니다."));
        }
        JsonObject body = LaunchApi.result(true, "");
        body.addProperty("balance", remain(driver));
        return Response.json(body);
    }

    /**
     * A withdrawal of Amt (the fee included) to the driver's own account: the bank code must be
     * on the bank list and match the driver's bank, the account the driver's, the decrypted
     * Mobile the driver's phone, and Amt more than the fee and no more than the balance. It is
     * kept as a history row and lowers the balance.
     */
    private static Response withdraw(Request request) {
        JsonObject driver = LaunchApi.driverByCarCode(request.param("Car_Code"));
        if (driver == null || !Db.text(driver, "user_ID").equals(request.param("user_ID"))) {
            return Response.json(LaunchApi.result(false, "등록되지 않은 회원입니다."));
        }
        String bank = null;
        for (JsonElement code : LaunchApi.codeList("BANK", "0")) {
            if (Db.text(code.getAsJsonObject(), "code").equals(request.param("BankCode"))) {
                bank = Db.text(code.getAsJsonObject(), "code_Name");
            }
        }
        if (bank == null || !bank.equals(Db.text(driver, "bankNm"))) {
            return Response.json(LaunchApi.result(false, "은행 정보가 올바르지 않습니다."));
        }
        if (!Db.text(driver, "bank_ACC").equals(request.param("Account"))) {
            return Response.json(LaunchApi.result(false, "등록된 계좌로만 출금할 수 있습니다."));
        }
        String phone = PhoneCipher.decrypt(request.param("Mobile"));
        if (phone == null || !LaunchApi.digits(phone).equals(Db.text(driver, "phone"))) {
            return Response.json(LaunchApi.result(false, "휴대폰 번호가 일치하지 않습니다."));
        }
        long amount;
        try {
            amount = Long.parseLong(request.param("Amt"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= FEE) {
            return Response.json(LaunchApi.result(false, "출금 금액이 올바르지 않습니다."));
        }
        if (amount > remain(driver)) {
            return Response.json(LaunchApi.result(false, "적립금 잔액이 부족합니다."));
        }
        driver.addProperty("remain_AMT", remain(driver) - amount);
        JsonObject row = new JsonObject();
        row.addProperty("car_Code", driver.get("car_Code").getAsLong());
        row.addProperty("amtGBN", "2");
        row.addProperty("chargeGBN", "2");
        row.addProperty("chargeDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        row.addProperty("inAmt", 0);
        row.addProperty("outAmt", amount);
        row.addProperty("memo", "출금");
        row.addProperty("tranCCName", Db.text(driver, "center_Name"));
        Db.add("savings", "balances", row);
        return Response.json(LaunchApi.result(true, "출금 신청이 완료되었습니다. 잔액 "
                + String.format("%,d", remain(driver)) + "원"));
    }

    private static long remain(JsonObject driver) {
        String remain = Db.text(driver, "remain_AMT");
        return remain == null ? 0 : Long.parseLong(remain);
    }

    private static Response hasGongcha(Request request) {
        JsonObject gongcha = Db.find("savings", "gongcha", "car_code", request.param("Car_Code"));
        if (gongcha == null) {
            return Response.json(LaunchApi.result(false, "등록된 공차정보가 없습니다."));
        }
        JsonObject body = LaunchApi.result(true, "");
        body.add("data", gongcha.deepCopy());
        return Response.json(body);
    }

    /**
     * Registers the car's empty truck: start and destination (province with its detail joined)
     * and the date are required, one registration per car; a missing hour is kept as "0".
     */
    private static Response regGongcha(Request request) {
        JsonObject driver = LaunchApi.driverByCarCode(request.param("Car_Code"));
        if (driver == null) {
            return Response.json(LaunchApi.result(false, "등록되지 않은 차량입니다."));
        }
        if (Db.find("savings", "gongcha", "car_code", request.param("Car_Code")) != null) {
            return Response.json(LaunchApi.result(false, "이미 등록된 공차정보가 있습니다."));
        }
        String start = request.param("Start_Sido");
        String dest = request.param("Dest_Sido");
        String date = request.param("Desired_Date");
        if (start == null || start.length() < 2 || dest == null || dest.length() < 2
                || date == null || !date.matches("\\d{8}")) {
            return Response.json(LaunchApi.result(false, "상차지, 하차지, 예정일을 입력하세요."));
        }
        String time = request.param("Desired_Time");
        JsonObject gongcha = new JsonObject();
        gongcha.addProperty("car_code", driver.get("car_Code").getAsLong());
        gongcha.addProperty("car_Type", request.param("Car_Type"));
        gongcha.addProperty("start_Sido", start);
        gongcha.addProperty("dest_Sido", dest);
        gongcha.addProperty("desired_Date", date);
        gongcha.addProperty("desired_Time", time == null || time.isEmpty() ? "0" : time);
        gongcha.addProperty("charge_Amt", request.param("Charge_Amt"));
        gongcha.addProperty("lat", request.param("Lat"));
        gongcha.addProperty("lon", request.param("Lon"));
        Db.add("savings", "gongcha", gongcha);
        return Response.json(LaunchApi.result(true, "등록되었습니다."));
    }

    private static Response deleteGongcha(Request request) {
        JsonObject gongcha = Db.find("savings", "gongcha", "car_code", request.param("Car_Code"));
        if (gongcha == null) {
            return Response.json(LaunchApi.result(false, "등록된 공차정보가 없습니다."));
        }
        Db.list("savings", "gongcha").remove(gongcha);
        return Response.json(LaunchApi.result(true, "해제되었습니다."));
    }
}

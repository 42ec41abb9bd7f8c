// Part of the stand-in servers (see StubServer): the car ledger (app.cargo.example).
package fenmera.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The car ledger (CarBookMainActivity and the screens it opens): a driver's cars (CarVo) under
 * his car code and their entries (CarAccountVo) of kind 1 fuel, 4 repair, 5 consumables and
 * 6 insurance, with the dashboard summary (CarAccountSummVo) computed from the entries of a date
 * range. Data: stubs/data/car.json ("cars", "entries"); a seeded entry gives "daysAgo" instead of
 * "accountDate" (yyyyMMdd), which is set from today's date when the entries are first read.
 * Every list answers result false with a message when it is empty, as the screens expect.
 */
public final class CarApi {

    private static final String AREA = "car";

    private CarApi() {
    }

    public static void register() {
        String app = LaunchApi.APP;
        StubServer.register(app, "POST", "/app/caraccount/main", CarApi::carList);
        StubServer.register(app, "POST", "/app/caraccount", request -> summary(request, false));
        StubServer.register(app, "POST", "/app/caraccount2", request -> summary(request, true));
        StubServer.register(app, "POST", "/app/caraccount/nodatelist", request -> entryList(request, true, false));
        StubServer.register(app, "POST", "/app/caraccount/list", request -> entryList(request, true, true));
        StubServer.register(app, "POST", "/app/caraccount/alllist", request -> entryList(request, false, true));
        StubServer.register(app, "POST", "/app/caraccount/insert", CarApi::insert);
        StubServer.register(app, "POST", "/app/caraccount/update", CarApi::update);
        StubServer.register(app, "POST", "/app/caraccount/update2", CarApi::update);
        StubServer.register(app, "POST", "/app/caraccount/update3", CarApi::update);
        StubServer.register(app, "POST", "/app/caraccount/delete", CarApi::delete);
        StubServer.register(app, "POST", "/app/caraccount/main/insert", CarApi::mainInsert);
        StubServer.register(app, "POST", "/app/caraccount/main/update", CarApi::mainUpdate);
        StubServer.register(app, "POST", "/app/caraccount/main/delete", CarApi::mainDelete);
    }

    /** getCarList: the cars kept under CarCode. */
    private static Response carList(Request request) {
        JsonArray data = new JsonArray();
        for (JsonObject car : Db.findAll(AREA, "cars", "carCode", request.param("CarCode"))) {
            data.add(car.deepCopy());
        }
        return LaunchApi.listAnswer(data, "등록된 차량이 없습니다.");
    }

    /**
     * getCarData (the first car of CarCode) and getCarData2 (the car MainSeq): the car with the
     * counts and sums per kind from StartDate to EndDate, the average of the fuel entries' km/L
     * (fuelCost, those above 0) and the highest mileage recorded up to EndDate.
     */
    private static Response summary(Request request, boolean byMainSeq) {
        String carCode = request.param("CarCode");
        JsonObject car = null;
        for (JsonObject each : Db.findAll(AREA, "cars", "carCode", carCode)) {
            if (!byMainSeq || each.get("mainSeq").getAsString().equals(request.param("MainSeq"))) {
                car = each;
                break;
            }
        }
        if (car == null) {
            return Response.json(LaunchApi.result(false,
                    byMainSeq ? "차량 정보가 없습니다. 차량을 다시 선택해주세요." : "등록된 차량이 없습니다."));
        }
        String start = request.param("StartDate");
        String end = request.param("EndDate");
        int[] counts = new int[7];
        int[] prices = new int[7];
        double fuelCostSum = 0;
        int fuelCostCount = 0;
        long mileage = 0;
        for (JsonObject entry : entries(carCode, car.get("mainSeq").getAsString())) {
            String date = Db.text(entry, "accountDate");
            if (date.compareTo(end) <= 0) {
                mileage = Math.max(mileage, Math.round(entry.get("carMileage").getAsDouble()));
            }
            int kind = entry.get("kindCode").getAsInt();
            if (date.compareTo(start) < 0 || date.compareTo(end) > 0 || kind < 0 || kind >= counts.length) {
                continue;
            }
            counts[kind]++;
            prices[kind] += entry.get("sumPrice").getAsInt();
            if (kind == 1 && entry.get("fuelCost").getAsDouble() > 0) {
                fuelCostSum += entry.get("fuelCost").getAsDouble();
                fuelCostCount++;
            }
        }
        JsonObject data = car.deepCopy();
        data.addProperty("fuelCnt", counts[1]);
        data.addProperty("fuelPrice", prices[1]);
        data.addProperty("fuelAvg", fuelCostCount == 0 ? "0"
                : String.valueOf(Math.round(fuelCostSum / fuelCostCount * 100) / 100.0));
        data.addProperty("carMileage", String.valueOf(mileage));
        data.addProperty("fixCnt", counts[4]);
        data.addProperty("fixPrice", prices[4]);
        data.addProperty("etcCnt", counts[5]);
        data.addProperty("etcPrice", prices[5]);
        data.addProperty("personCnt", counts[6]);
        data.addProperty("personPrice", prices[6]);
        JsonObject body = LaunchApi.result(true, "");
        body.add("data", data);
        return Response.json(body);
    }

    /**
     * getNodateFuelList (one kind, every date), getFuelList (one kind, StartDate..EndDate) and
     * getAllKindList (every kind in the range) of the car CarCode/MainSeq, in date order.
     */
    private static Response entryList(Request request, boolean oneKind, boolean inRange) {
        JsonArray data = new JsonArray();
        for (JsonObject entry : entries(request.param("CarCode"), request.param("MainSeq"))) {
            String date = Db.text(entry, "accountDate");
            if (oneKind && !Db.text(entry, "kindCode").equals(request.param("KindCode"))) {
                continue;
            }
            if (inRange && (date.compareTo(request.param("StartDate")) < 0
                    || date.compareTo(request.param("EndDate")) > 0)) {
                continue;
            }
            data.add(entry.deepCopy());
        }
        return LaunchApi.listAnswer(data, "등록된 내역이 없습니다.");
    }

    /** regCarData: a new entry for the car MainSeq of CarCode. */
    private static Response insert(Request request) {
        String carCode = request.param("CarCode");
        if (car(carCode, request.param("MainSeq")) == null) {
            return Response.json(LaunchApi.result(false, "차량 정보가 없습니다. 차량을 먼저 등록해주세요."));
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("seq", Db.nextNumber(AREA, "entries", "seq"));
        entry.addProperty("mainSeq", Integer.parseInt(request.param("MainSeq")));
        entry.addProperty("carCode", Integer.parseInt(carCode));
        entry.addProperty("refuelingAmount", 0f);
        entry.addProperty("fuelCost", 0f);
        entry.addProperty("partName", "");
        fill(entry, request);
        Db.add(AREA, "entries", entry);
        return Response.json(LaunchApi.result(true, "등록되었습니다."));
    }

    /**
     * editCarData (update; PartName when sent), editCarData2 (update2: FuelCost only) and
     * editCarData3 (update3: no FuelCost): the fields sent replace the entry's.
     */
    private static Response update(Request request) {
        JsonObject entry = Db.find(AREA, "entries", "seq", request.param("Seq"));
        String carCode = request.param("CarCode");
        if (entry == null || (carCode != null && !carCode.equals(Db.text(entry, "carCode")))) {
            return Response.json(LaunchApi.result(false, "내역을 찾을 수 없습니다."));
        }
        fill(entry, request);
        return Response.json(LaunchApi.result(true, "수정되었습니다."));
    }

    /** deleteCarData: removes the entry Seq of CarCode. */
    private static Response delete(Request request) {
        JsonObject entry = Db.find(AREA, "entries", "seq", request.param("Seq"));
        if (entry == null || !request.param("CarCode").equals(Db.text(entry, "carCode"))) {
            return Response.json(LaunchApi.result(false, "내역을 찾을 수 없습니다."));
        }
        Db.list(AREA, "entries").remove(entry);
        return Response.json(LaunchApi.result(true, "삭제되었습니다."));
    }

    /** mainInsert: a new car under CarCode (a driver's car code) with the next mainSeq. */
    private static Response mainInsert(Request request) {
        String carCode = request.param("CarCode");
        if (LaunchApi.driverByCarCode(carCode) == null) {
            return Response.json(LaunchApi.result(false, "회원 정보가 없습니다."));
        }
        JsonObject car = new JsonObject();
        car.addProperty("mainSeq", Db.nextNumber(AREA, "cars", "mainSeq"));
        car.addProperty("carCode", Integer.parseInt(carCode));
        car.addProperty("carName", request.param("CarName"));
        car.addProperty("carNo", request.param("CarNo"));
        car.addProperty("carImg", request.param("CarImg"));
        Db.add(AREA, "cars", car);
        return Response.json(LaunchApi.result(true, "등록되었습니다."));
    }

    /** mainUpdate: a new name and number for the car MainSeq of CarCode. */
    private static Response mainUpdate(Request request) {
        JsonObject car = car(request.param("CarCode"), request.param("MainSeq"));
        if (car == null) {
            return Response.json(LaunchApi.result(false, "차량 정보가 없습니다."));
        }
        car.addProperty("carName", request.param("CarName"));
        car.addProperty("carNo", request.param("CarNo"));
        return Response.json(LaunchApi.result(true, "수정되었습니다."));
    }

    /** mainDelete: removes the car MainSeq of CarCode with its entries. */
    private static Response mainDelete(Request request) {
        String carCode = request.param("CarCode");
        String mainSeq = request.param("MainSeq");
        JsonObject car = car(carCode, mainSeq);
        if (car == null) {
            return Response.json(LaunchApi.result(false, "차량 정보가 없습니다."));
        }
        Db.list(AREA, "cars").remove(car);
        for (JsonObject entry : entries(carCode, mainSeq)) {
            Db.list(AREA, "entries").remove(entry);
        }
        return Response.json(LaunchApi.result(true, "삭제되었습니다."));
    }

    private static JsonObject car(String carCode, String mainSeq) {
        for (JsonObject car : Db.findAll(AREA, "cars", "mainSeq", mainSeq)) {
            if (Db.text(car, "carCode").equals(carCode)) {
                return car;
            }
        }
        return null;
    }

    /**
     * The live entries of one car in date order (by seq within a day); a seeded "daysAgo" becomes
     * its accountDate here.
     */
    private static List<JsonObject> entries(String carCode, String mainSeq) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : Db.list(AREA, "entries")) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.has("daysAgo")) {
                Calendar day = Calendar.getInstance();
                day.add(Calendar.DAY_OF_MONTH, -entry.remove("daysAgo").getAsInt());
                entry.addProperty("accountDate", new SimpleDateFormat("yyyyMMdd").format(day.getTime()));
            }
            if (Db.text(entry, "carCode").equals(carCode) && Db.text(entry, "mainSeq").equals(mainSeq)) {
                found.add(entry);
            }
        }
        found.sort((a, b) -> {
            int byDate = Db.text(a, "accountDate").compareTo(Db.text(b, "accountDate"));
            return byDate != 0 ? byDate : Integer.compare(a.get("seq").getAsInt(), b.get("seq").getAsInt());
        });
        return found;
    }

    /** Copies the entry fields the request sends (the names ICall gives them) into entry. */
    private static void fill(JsonObject entry, Request request) {
        String[][] ints = {{"KindCode", "kindCode"}, {"SumPrice", "sumPrice"}, {"UnitPrice", "unitPrice"}};
        for (String[] name : ints) {
            if (request.param(name[0]) != null) {
                entry.addProperty(name[1], Integer.parseInt(request.param(name[0])));
            }
        }
        String[][] floats = {{"RefuelingAmount", "refuelingAmount"}, {"FuelCost", "fuelCost"}, {"CarMileage", "carMileage"}};
        for (String[] name : floats) {
            if (request.param(name[0]) != null) {
                entry.addProperty(name[1], Float.parseFloat(request.param(name[0])));
            }
        }
        String[][] texts = {{"KindName", "kindName"}, {"Memo", "memo"}, {"AccountDate", "accountDate"}, {"PartName", "partName"}};
        for (String[] name : texts) {
            if (request.param(name[0]) != null) {
                entry.addProperty(name[1], request.param(name[0]));
            }
        }
    }
}

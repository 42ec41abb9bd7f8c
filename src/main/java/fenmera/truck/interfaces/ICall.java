/*
 * Declares the Retrofit service used for every HTTP call the app makes: lookup codes, login,
 * freight orders, balances and withdrawals, vehicle expense records, tax invoices, board posts,
 * file uploads and map or route lookups. Retrofit builds a proxy from this interface, and each
 * method turns its arguments into query strings, form fields, path segments, headers or multipart
 * parts as its annotations say. Each method returns an unstarted Call, so nothing goes over the
 * network until the caller runs execute or enqueue. Paths that begin with a slash replace the path
 * of the base URL, while paths without one are appended to it.
 */
package fenmera.truck.interfaces;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import fenmera.truck.BalanceActivity;
import fenmera.truck.CarBookMainActivity;
import fenmera.truck.CompInfoActivity;
import fenmera.truck.IntroActivity;
import fenmera.truck.MainActivity;
import fenmera.truck.NanuriManagerActivity;
import fenmera.truck.OrderDetailActivity;
import fenmera.truck.WriteRequestActivity;
import fenmera.truck.fragments.FragmentNanuriNew;
import fenmera.truck.objects.AdVo;
import fenmera.truck.objects.CalculateVo;
import fenmera.truck.objects.CodeVo;
import fenmera.truck.objects.FindRouteVo;
import fenmera.truck.objects.HasGongChaVo;
import fenmera.truck.objects.KakaoNaviResultVo;
import fenmera.truck.objects.KakaoResultVo;
import fenmera.truck.objects.LocationVo;
import fenmera.truck.objects.ResultVo;
import fenmera.truck.objects.VersionVo;

public interface ICall {

    // 이미지 다운로드를 위해서.
    @GET
    Call<ResponseBody> getImage(@Url String fileUrl);

    @POST("/app/code?group_id=60&mcode=0")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<List<CodeVo>> getLocation();

    /**
     * The path has no leading slash, so it is resolved below the base URL's own path rather than
     * at the host root. A groupId of "7" with item "x" requests
     * app/appVisibility/getList/7?item=x. A null item drops the query, while a null groupId throws
     * before any request is made.
     */
    @GET("app/appVisibility/getList/{groupId}")
    Call<FragmentNanuriNew.AppVisibilityData> getAppVisibilityList(@Path("groupId")String groupId,
                                                                   @Query("item")String item);

    /**
     * Both values are filled into the path and are URL-encoded by Retrofit, so they must be
     * non-null. Like the method above, the path is relative to the base URL rather than rooted at
     * the host.
     */
    @GET("app/appVisibility/viewCount/{groupId}/{item}")
    Call<ResultVo> updateViewCount(@Path("groupId") String groupId,
                                   @Path("item") String item);

    /**
     * This POST has no parameters and no form encoding, so the request body is empty and the
     * endpoint answers from the path alone. The result is parsed as a list of ad records.
     */
    @POST("/app/ad/adList")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<List<AdVo>> getAdList();

    /**
     * The three values are sent as form fields CarCode, AdSeq and Action, in that order of
     * parameters. A null value removes its field from the form instead of sending an empty one.
     */
    @FormUrlEncoded
    @POST("/app/ad/sendAdAction")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResultVo> sendAdAction(@Field("CarCode") String carCode,
                                @Field("AdSeq") String adSeq,
                                @Field("Action") String action);

    /**
     * The trailing N is a fixed path segment, so only the appKind form field varies between calls.
     * The reply is parsed into a single version record.
     */
    @POST("/app/code/version/N")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    Call<VersionVo> getNanuriVersion(@Field("appKind") String appKind);

    @POST("/app/code?group_id=30")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<List<CodeVo>> getTon(@Query("mcode") String mcode);

    /**
     * This works the same way as getTon but with group_id=10, so the mcode argument is appended
     * after the fixed parameter.
     */
    @POST("/app/code?group_id=10")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<List<CodeVo>> getType(@Query("mcode") String mcode);

    /**
     * The region name goes in the form body under sido_name, and the reply is a code list for that
     * region.
     */
    @POST("/app/code/dongcode")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    Call<List<CodeVo>> getLocationDetail(@Field("sido_name") String sido_name);

    /**
     * This is the two-level form of getLocationDetail, sending both sido_name and gungu_name.
     * Passing null for gungu_name omits that field rather than sending it empty.
     */
    @POST("/app/code/dongcode2")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    Call<List<CodeVo>> getLocationDetail2(@Field("sido_name") String sido_name, @Field("gungu_name") String gungu_name);

    /**
     * The argument is posted as the cid field exactly as the caller supplies it, and the interface
     * applies no transformation beyond form encoding. The fixed M segment is part of the path.
     */
    @POST("/app/user/login/M")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    Call<IntroActivity.UserData> login(@Field("cid") String encryptedPhone);

    /**
     * This method has the same single cid field and reply type as login and differs only in the
     * login2 path.
     */
    @POST("/app/user/login2/M")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    Call<IntroActivity.UserData> login2(@Field("cid") String encryptedPhone);

    /**
     * The six values map positionally to MCODE, CCCODE, Lat, Lng, Order_Sort and Car_Code.
     * Coordinates travel as strings, so their format is whatever the caller produced.
     */
    @POST("/app/v7/order")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    Call<MainActivity.OrderData> getOrderList(@Field("MCODE") String mcode, @Field("CCCODE") String cccode,
                                              @Field("Lat") String lat, @Field("Lng") String lng,
                                              @Field("Order_Sort") String sort, @Field("Car_Code") String carCode);

    /**
     * The fields and reply type are the same as getOrderList, but the request posts to the v8
     * order path instead of v7.
     */
    @POST("/app/v8/order")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    Call<MainActivity.OrderData> getOrderList2(@Field("MCODE") String mcode, @Field("CCCODE") String cccode,
                                               @Field("Lat") String lat, @Field("Lng") String lng,
                                               @Field("Order_Sort") String sort, @Field("Car_Code") String carCode);

    /**
     * It sends an order sequence, a car code and a Flag field, and the reply reports the outcome
     * in a ResultVo.
     */
    @POST("/app/order/state")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    Call<ResultVo> stateOrder(@Field("OrderSeq") String orderSeq, @Field("Car_Code") String carCode, @Field("Flag") String flag);

    /**
     * The Authorization header comes from the caller on each call, unlike the fixed-header methods
     * further down. If that argument is null, Retrofit sends no Authorization header at all.
     */
    @POST("/app/board/listapi/R6")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    Call<MainActivity.NanuriData> getNanuri(@Header("Authorization")String Authorization,
                                            @Field("SearchColumn")String SearchColumn,
                                            @Field("SearchValue")String SearchValue,
                                            @Field("Category")String Category);

    /**
     * The parameter order here is car code, latitude, longitude. The values are sent as Car_Code,
     * Lat and Lon.
     */
    @POST("/app/user/location/update")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    Call<ResultVo> gps(@Field("Car_Code") String carCode, @Field("Lat") String lat, @Field("Lon") String lon);

    /**
     * This uses the same /app/code path as getTon and getType, but both mcode and group_id travel
     * as form fields in the body instead of as query parameters.
     */
    @POST("/app/code")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    Call<List<CodeVo>> getSingoCode(@Field("mcode") String mcode, @Field("group_id") String group_id);

    /**
     * This is the 34-argument edit that posts to the v4 edit path. It has no PayDD field. Every
     * argument is a String, so the order of the parameters alone decides which field each value
     * fills.
     */
    @POST("/app/v4/order/edit")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    Call<ResultVo> editOrder(@Field("OrderSeq") String orderSeq,
                             @Field("Status") String status,
                             @Field("Car_Code") String car_code,
                             @Field("CustName") String custName,
                             @Field("TelNo") String telNo,
                             @Field("Charge") String charge,
                             @Field("StartAddr") String startAddr,
                             @Field("StartSido") String startSido,
                             @Field("StartGungu") String startGun,
                             @Field("StartDong") String startDong,
                             @Field("DestAddr") String destAddr,
                             @Field("DestSido") String destSido,
                             @Field("DestGungu") String destGun,
                             @Field("DestDong") String destDong,
                             @Field("DestTelNo") String destTelNo,
                             @Field("GoodsName") String goodsName,
                             @Field("CarType") String carType,
                             @Field("CarWeight") String carWeight,
                             @Field("ChargeAmt") String chargeAmt,
                             @Field("TakeAmt") String takeAmt,
                             @Field("Memo") String memo,
                             @Field("Sido") String sido,
                             @Field("Header") String header,
                             @Field("DestHeader") String destHeader,
                             @Field("Weight") String weight,
                             @Field("MultiGBN") String multiGBN,
                             @Field("Distance") String distance,
                             @Field("Time") String time,
                             @Field("StartTime") String startTime,
                             @Field("DestTime") String destTime,
                             @Field("GoodsType")String goodsType,
                             @Field("UnloadType")String unloadType,
                             @Field("SingoItem")String singoItem,
                             @Field("AlloGBN")String AlloGBN);

    /**
     * This has 35 arguments and posts to the same v4 path as the 34-argument form. The only
     * difference is the trailing PayDD field.
     */
    @POST("/app/v4/order/edit")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    Call<ResultVo> editOrder(@Field("OrderSeq") String orderSeq,
                             @Field("Status") String status,
                             @Field("Car_Code") String car_code,
                             @Field("CustName") String custName,
                             @Field("TelNo") String telNo,
                             @Field("Charge") String charge,
                             @Field("StartAddr") String startAddr,
                             @Field("StartSido") String startSido,
                             @Field("StartGungu") String startGun,
                             @Field("StartDong") String startDong,
                             @Field("DestAddr") String destAddr,
                             @Field("DestSido") String destSido,
                             @Field("DestGungu") String destGun,
                             @Field("DestDong") String destDong,
                             @Field("DestTelNo") String destTelNo,
                             @Field("GoodsName") String goodsName,
                             @Field("CarType") String carType,
                             @Field("CarWeight") String carWeight,
                             @Field("ChargeAmt") String chargeAmt,
                             @Field("TakeAmt") String takeAmt,
                             @Field("Memo") String memo,
                             @Field("Sido") String sido,
                             @Field("Header") String header,
                             @Field("DestHeader") String destHeader,
                             @Field("Weight") String weight,
                             @Field("MultiGBN") String multiGBN,
                             @Field("Distance") String distance,
                             @Field("Time") String time,
                             @Field("StartTime") String startTime,
                             @Field("DestTime") String destTime,
                             @Field("GoodsType")String goodsType,
                             @Field("UnloadType")String unloadType,
                             @Field("SingoItem")String singoItem,
                             @Field("AlloGBN")String AlloGBN,
                             @Field("PayDD")String payDD);

    /**
     * With 41 arguments this posts to the v6 edit path. It adds the six fields startJibun,
     * startRoad, startKind, destJibun, destRoad and destKind after PayDD, in that order.
     */
    @POST("/app/v6/order/edit")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    Call<ResultVo> editOrder(@Field("OrderSeq") String orderSeq,
            @Field("Status") String status,
            @Field("Car_Code") String car_code,
            @Field("CustName") String custName,
            @Field("TelNo") String telNo,
            @Field("Charge") String charge,
            @Field("StartAddr") String startAddr,
            @Field("StartSido") String startSido,
            @Field("StartGungu") String startGun,
            @Field("StartDong") String startDong,
            @Field("DestAddr") String destAddr,
            @Field("DestSido") String destSido,
            @Field("DestGungu") String destGun,
            @Field("DestDong") String destDong,
            @Field("DestTelNo") String destTelNo,
            @Field("GoodsName") String goodsName,
            @Field("CarType") String carType,
            @Field("CarWeight") String carWeight,
            @Field("ChargeAmt") String chargeAmt,
            @Field("TakeAmt") String takeAmt,
            @Field("Memo") String memo,
            @Field("Sido") String sido,
            @Field("Header") String header,
            @Field("DestHeader") String destHeader,
            @Field("Weight") String weight,
            @Field("MultiGBN") String multiGBN,
            @Field("Distance") String distance,
            @Field("Time") String time,
            @Field("StartTime") String startTime,
            @Field("DestTime") String destTime,
            @Field("GoodsType")String goodsType,
            @Field("UnloadType")String unloadType,
            @Field("SingoItem")String singoItem,
            @Field("AlloGBN")String AlloGBN,
            @Field("PayDD")String payDD,
            @Field("startJibun")String startJibun,
            @Field("startRoad")String startRoad,
            @Field("startKind")String startKind,
            @Field("destJibun")String destJibun,
            @Field("destRoad")String destRoad,
            @Field("destKind")String destKind);

    /**
     * This has 43 arguments on the v6 path. It appends startLoc and destLoc to the 41-argument
     * form.
     */
    @POST("/app/v6/order/edit")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    Call<ResultVo> editOrder(@Field("OrderSeq") String orderSeq,
            @Field("Status") String status,
            @Field("Car_Code") String car_code,
            @Field("CustName") String custName,
            @Field("TelNo") String telNo,
            @Field("Charge") String charge,
            @Field("StartAddr") String startAddr,
            @Field("StartSido") String startSido,
            @Field("StartGungu") String startGun,
            @Field("StartDong") String startDong,
            @Field("DestAddr") String destAddr,
            @Field("DestSido") String destSido,
            @Field("DestGungu") String destGun,
            @Field("DestDong") String destDong,
            @Field("DestTelNo") String destTelNo,
            @Field("GoodsName") String goodsName,
            @Field("CarType") String carType,
            @Field("CarWeight") String carWeight,
            @Field("ChargeAmt") String chargeAmt,
            @Field("TakeAmt") String takeAmt,
            @Field("Memo") String memo,
            @Field("Sido") String sido,
            @Field("Header") String header,
            @Field("DestHeader") String destHeader,
            @Field("Weight") String weight,
            @Field("MultiGBN") String multiGBN,
            @Field("Distance") String distance,
            @Field("Time") String time,
            @Field("StartTime") String startTime,
            @Field("DestTime") String destTime,
            @Field("GoodsType")String goodsType,
            @Field("UnloadType")String unloadType,
            @Field("SingoItem")String singoItem,
            @Field("AlloGBN")String AlloGBN,
            @Field("PayDD")String payDD,
            @Field("startJibun")String startJibun,
            @Field("startRoad")String startRoad,
            @Field("startKind")String startKind,
            @Field("destJibun")String destJibun,
            @Field("destRoad")String destRoad,
            @Field("destKind")String destKind,
            @Field("startLoc")String startLoc,
            @Field("destLoc")String destLoc);

    /**
     * This has 45 arguments on the v6 path, which is the longest edit form. It appends uploadDate
     * and unloadDate after startLoc and destLoc.
     */
    @POST("/app/v6/order/edit")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    Call<ResultVo> editOrder(@Field("OrderSeq") String orderSeq,
            @Field("Status") String status,
            @Field("Car_Code") String car_code,
            @Field("CustName") String custName,
            @Field("TelNo") String telNo,
            @Field("Charge") String charge,
            @Field("StartAddr") String startAddr,
            @Field("StartSido") String startSido,
            @Field("StartGungu") String startGun,
            @Field("StartDong") String startDong,
            @Field("DestAddr") String destAddr,
            @Field("DestSido") String destSido,
            @Field("DestGungu") String destGun,
            @Field("DestDong") String destDong,
            @Field("DestTelNo") String destTelNo,
            @Field("GoodsName") String goodsName,
            @Field("CarType") String carType,
            @Field("CarWeight") String carWeight,
            @Field("ChargeAmt") String chargeAmt,
            @Field("TakeAmt") String takeAmt,
            @Field("Memo") String memo,
            @Field("Sido") String sido,
            @Field("Header") String header,
            @Field("DestHeader") String destHeader,
            @Field("Weight") String weight,
            @Field("MultiGBN") String multiGBN,
            @Field("Distance") String distance,
            @Field("Time") String time,
            @Field("StartTime") String startTime,
            @Field("DestTime") String destTime,
            @Field("GoodsType")String goodsType,
            @Field("UnloadType")String unloadType,
            @Field("SingoItem")String singoItem,
            @Field("AlloGBN")String AlloGBN,
            @Field("PayDD")String payDD,
            @Field("startJibun")String startJibun,
            @Field("startRoad")String startRoad,
            @Field("startKind")String startKind,
            @Field("destJibun")String destJibun,
            @Field("destRoad")String destRoad,
            @Field("destKind")String destKind,
            @Field("startLoc")String startLoc,
            @Field("destLoc")String destLoc,
            @Field("uploadDate")String uploadDate,
            @Field("unloadDate")String unloadDate);

    /**
     * Order registration starts at Car_Code, because a new order has no OrderSeq or Status yet.
     * This 39-argument form posts to the v6 insert path and carries PayDD plus the six jibun, road
     * and kind fields.
     */
    @POST("/app/v6/order/insert")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResultVo> regOrder(@Field("Car_Code") String car_code,
            @Field("CustName") String custName,
            @Field("TelNo") String telNo,
            @Field("Charge") String charge,
            @Field("StartAddr") String startAddr,
            @Field("StartSido") String startSido,
            @Field("StartGungu") String startGun,
            @Field("StartDong") String startDong,
            @Field("DestAddr") String destAddr,
            @Field("DestSido") String destSido,
            @Field("DestGungu") String destGun,
            @Field("DestDong") String destDong,
            @Field("DestTelNo") String destTelNo,
            @Field("GoodsName") String goodsName,
            @Field("CarType") String carType,
            @Field("CarWeight") String carWeight,
            @Field("ChargeAmt") String chargeAmt,
            @Field("TakeAmt") String takeAmt,
            @Field("Memo") String memo,
            @Field("Sido") String doshi,
            @Field("Header") String header,
            @Field("DestHeader") String destHeader,
            @Field("Weight") String weight,
            @Field("MultiGBN") String multiGBN,
            @Field("Distance") String distance,
            @Field("Time") String time,
            @Field("StartTime") String startTime,
            @Field("DestTime") String destTime,
            @Field("GoodsType")String goodsType,
            @Field("UnloadType")String unloadType,
            @Field("SingoItem")String singoItem,
            @Field("AlloGBN")String AlloGBN,
            @Field("PayDD")String payDD,
            @Field("startJibun")String startJibun,
            @Field("startRoad")String startRoad,
            @Field("startKind")String startKind,
            @Field("destJibun")String destJibun,
            @Field("destRoad")String destRoad,
            @Field("destKind")String destKind);

    /**
     * This 41-argument v6 insert adds startLoc and destLoc to the 39-argument form. Its parameters
     * are otherwise in the same order.
     */
    @POST("/app/v6/order/insert")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResultVo> regOrder(@Field("Car_Code") String car_code,
            @Field("CustName") String custName,
            @Field("TelNo") String telNo,
            @Field("Charge") String charge,
            @Field("StartAddr") String startAddr,
            @Field("StartSido") String startSido,
            @Field("StartGungu") String startGun,
            @Field("StartDong") String startDong,
            @Field("DestAddr") String destAddr,
            @Field("DestSido") String destSido,
            @Field("DestGungu") String destGun,
            @Field("DestDong") String destDong,
            @Field("DestTelNo") String destTelNo,
            @Field("GoodsName") String goodsName,
            @Field("CarType") String carType,
            @Field("CarWeight") String carWeight,
            @Field("ChargeAmt") String chargeAmt,
            @Field("TakeAmt") String takeAmt,
            @Field("Memo") String memo,
            @Field("Sido") String doshi,
            @Field("Header") String header,
            @Field("DestHeader") String destHeader,
            @Field("Weight") String weight,
            @Field("MultiGBN") String multiGBN,
            @Field("Distance") String distance,
            @Field("Time") String time,
            @Field("StartTime") String startTime,
            @Field("DestTime") String destTime,
            @Field("GoodsType")String goodsType,
            @Field("UnloadType")String unloadType,
            @Field("SingoItem")String singoItem,
            @Field("AlloGBN")String AlloGBN,
            @Field("PayDD")String payDD,
            @Field("startJibun")String startJibun,
            @Field("startRoad")String startRoad,
            @Field("startKind")String startKind,
            @Field("destJibun")String destJibun,
            @Field("destRoad")String destRoad,
            @Field("destKind")String destKind,
            @Field("startLoc")String startLoc,
            @Field("destLoc")String destLoc);

    /**
     * This 43-argument v6 insert is the longest registration form. It ends with uploadDate and
     * unloadDate.
     */
    @POST("/app/v6/order/insert")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResultVo> regOrder(@Field("Car_Code") String car_code,
            @Field("CustName") String custName,
            @Field("TelNo") String telNo,
            @Field("Charge") String charge,
            @Field("StartAddr") String startAddr,
            @Field("StartSido") String startSido,
            @Field("StartGungu") String startGun,
            @Field("StartDong") String startDong,
            @Field("DestAddr") String destAddr,
            @Field("DestSido") String destSido,
            @Field("DestGungu") String destGun,
            @Field("DestDong") String destDong,
            @Field("DestTelNo") String destTelNo,
            @Field("GoodsName") String goodsName,
            @Field("CarType") String carType,
            @Field("CarWeight") String carWeight,
            @Field("ChargeAmt") String chargeAmt,
            @Field("TakeAmt") String takeAmt,
            @Field("Memo") String memo,
            @Field("Sido") String doshi,
            @Field("Header") String header,
            @Field("DestHeader") String destHeader,
            @Field("Weight") String weight,
            @Field("MultiGBN") String multiGBN,
            @Field("Distance") String distance,
            @Field("Time") String time,
            @Field("StartTime") String startTime,
            @Field("DestTime") String destTime,
            @Field("GoodsType")String goodsType,
            @Field("UnloadType")String unloadType,
            @Field("SingoItem")String singoItem,
            @Field("AlloGBN")String AlloGBN,
            @Field("PayDD")String payDD,
            @Field("startJibun")String startJibun,
            @Field("startRoad")String startRoad,
            @Field("startKind")String startKind,
            @Field("destJibun")String destJibun,
            @Field("destRoad")String destRoad,
            @Field("destKind")String destKind,
            @Field("startLoc")String startLoc,
            @Field("destLoc")String destLoc,
            @Field("uploadDate")String uploadDate,
            @Field("unloadDate")String unloadDate);

    /**
     * This 32-argument form posts to the v4 insert path and stops at AlloGBN, so it sends no PayDD
     * field.
     */
    @POST("/app/v4/order/insert")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResultVo> regOrder(@Field("Car_Code") String car_code,
                            @Field("CustName") String custName,
                            @Field("TelNo") String telNo,
                            @Field("Charge") String charge,
                            @Field("StartAddr") String startAddr,
                            @Field("StartSido") String startSido,
                            @Field("StartGungu") String startGun,
                            @Field("StartDong") String startDong,
                            @Field("DestAddr") String destAddr,
                            @Field("DestSido") String destSido,
                            @Field("DestGungu") String destGun,
                            @Field("DestDong") String destDong,
                            @Field("DestTelNo") String destTelNo,
                            @Field("GoodsName") String goodsName,
                            @Field("CarType") String carType,
                            @Field("CarWeight") String carWeight,
                            @Field("ChargeAmt") String chargeAmt,
                            @Field("TakeAmt") String takeAmt,
                            @Field("Memo") String memo,
                            @Field("Sido") String doshi,
                            @Field("Header") String header,
                            @Field("DestHeader") String destHeader,
                            @Field("Weight") String weight,
                            @Field("MultiGBN") String multiGBN,
                            @Field("Distance") String distance,
                            @Field("Time") String time,
                            @Field("StartTime") String startTime,
                            @Field("DestTime") String destTime,
                            @Field("GoodsType")String goodsType,
                            @Field("UnloadType")String unloadType,
                            @Field("SingoItem")String singoItem,
                            @Field("AlloGBN")String AlloGBN);

    /**
     * This 33-argument v4 insert adds PayDD as the last field. It has the same count as no other
     * regOrder overload, which keeps overload resolution unambiguous.
     */
    @POST("/app/v4/order/insert")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResultVo> regOrder(@Field("Car_Code") String car_code,
                            @Field("CustName") String custName,
                            @Field("TelNo") String telNo,
                            @Field("Charge") String charge,
                            @Field("StartAddr") String startAddr,
                            @Field("StartSido") String startSido,
                            @Field("StartGungu") String startGun,
                            @Field("StartDong") String startDong,
                            @Field("DestAddr") String destAddr,
                            @Field("DestSido") String destSido,
                            @Field("DestGungu") String destGun,
                            @Field("DestDong") String destDong,
                            @Field("DestTelNo") String destTelNo,
                            @Field("GoodsName") String goodsName,
                            @Field("CarType") String carType,
                            @Field("CarWeight") String carWeight,
                            @Field("ChargeAmt") String chargeAmt,
                            @Field("TakeAmt") String takeAmt,
                            @Field("Memo") String memo,
                            @Field("Sido") String doshi,
                            @Field("Header") String header,
                            @Field("DestHeader") String destHeader,
                            @Field("Weight") String weight,
                            @Field("MultiGBN") String multiGBN,
                            @Field("Distance") String distance,
                            @Field("Time") String time,
                            @Field("StartTime") String startTime,
                            @Field("DestTime") String destTime,
                            @Field("GoodsType")String goodsType,
                            @Field("UnloadType")String unloadType,
                            @Field("SingoItem")String singoItem,
                            @Field("AlloGBN")String AlloGBN,
                            @Field("PayDD")String payDD);

    /**
     * It sends MCODE, CCCODE and Car_Code and parses the reply as a single order-detail payload.
     */
    @POST("/app/order/lastMyOrder")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    Call<OrderDetailActivity.OrderDetailData> getOrderLastMyOrder(@Field("MCODE") String mcode, @Field("CCCODE") String cccode, @Field("Car_Code") String carCode);

    /**
     * The fields and reply type match getOrderLastMyOrder, and only the path differs.
     */
    @POST("/app/order/lastMyOrder2")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    Call<OrderDetailActivity.OrderDetailData> getOrderLastMyOrder2(@Field("MCODE") String mcode, @Field("CCCODE") String cccode, @Field("Car_Code") String carCode);

    /**
     * It posts to the v3 detail path with three form fields identifying the company codes and the
     * order sequence.
     */
    @POST("/app/v3/order/detail")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    Call<OrderDetailActivity.OrderDetailData> getOrderDetail(@Field("MCODE") String mcode, @Field("CCCODE") String cccode, @Field("OrderSeq") String orderSeq);

    /**
     * This hits the same v3 detail path as getOrderDetail but also sends Car_Code. The server
     * therefore receives four fields instead of three.
     */
    @POST("/app/v3/order/detail")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    Call<OrderDetailActivity.OrderDetailData> getOrderDetail4(
            @Field("MCODE") String mcode, @Field("CCCODE") String cccode, @Field("OrderSeq") String orderSeq,
            @Field("Car_Code") String car_code
    );

    /**
     * The car code is the only form field, and the reply is parsed into the main screen's car data
     * type.
     */
    @POST("/app/caraccount/main")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    Call<MainActivity.CarData> getCarList(@Field("CarCode") String CarCode);

    /**
     * The car code is an int, so it can never be null and the car_code query is always present.
     * The path is relative to the base URL.
     */
    @GET("app/carItem/getOne")
    Call<WriteRequestActivity.CarItemData> getCarItem(@Query("car_code")int carCode);

    /**
     * This matches getCarItem but reads from the carItem2 path. It returns the same CarItemData
     * type.
     */
    @GET("app/carItem2/getOne")
    Call<WriteRequestActivity.CarItemData> getCarItem2(@Query("car_code")int carCode);

    /**
     * The order sequence travels as a named text part. The image part must already carry its own
     * form-data name and file name, because a MultipartBody.Part is added as built.
     */
    @Multipart
    @POST("/app/order/uploadinvoiceimage")
    Call<ResultVo> uploadInvoiceImage(@Part("OrderSeq") RequestBody orderSeq, @Part MultipartBody.Part invoiceImage);

    /**
     * This is a GET keyed by an OrderSeq query value. The reply is a ResultVo rather than the raw
     * image bytes.
     */
    @GET("/app/order/invoiceimage")
    Call<ResultVo> downInvoiceImage(@Query("OrderSeq") String orderSeq);

    /**
     * This GET uses the car code as the Car_Code query, and the profile result comes back in a
     * ResultVo.
     */
    @GET("/app/user/profile")
    Call<ResultVo> downProfile(@Query("Car_Code") String carCode);

    /**
     * Deletion is requested with a GET carrying the OrderSeq query. Nothing is sent in a body.
     */
    @GET("/app/order/invoiceimage/delete")
    Call<ResultVo> deleteInvoiceImage(@Query("OrderSeq") String orderSeq);

    /**
     * This posts the car code, company codes and a FrDate to ToDate range as form fields. It
     * overloads the int-based getBalance below, which uses a different HTTP method, path and reply
     * type.
     */
    @POST("/app/trans")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    Call<BalanceActivity.BalanceData> getBalance(@Field("Car_Code") String car_code,
                                                 @Field("MCode") String mcode,
                                                 @Field("CCCode") String cccode,
                                                 @Field("FrDate") String FrDate,
                                                 @Field("ToDate") String ToDate);

    /**
     * Status changes here carry both the current status (OriStatus) and the target status
     * (ToStatus), along with Driver_Name.
     */
    @POST("/app/order/state2")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    Call<ResultVo> cancelOrder(@Field("OrderSeq") String orderSeq, @Field("OriStatus") String oriStatus, @Field("ToStatus") String toStatus, @Field("Driver_Name") String driverName);

    /**
     * The five fields are MCODE, CCCODE, OrderSeq, Car_Code and Status_Code, in that order.
     */
    @POST("/app/order/dispatch")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    Call<ResultVo> dispatchOrder(@Field("MCODE") String mcode, @Field("CCCODE") String cccode, @Field("OrderSeq") String orderSeq, @Field("Car_Code") String carCode, @Field("Status_Code") String statusCode);

    /**
     * It sends only the order sequence and the car code, and the reply reports the outcome in a
     * ResultVo.
     */
    @POST("/app/order/sendAmt")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    Call<ResultVo> sendAmt(@Field("OrderSeq") String orderSeq, @Field("Car_Code") String carCode);

    /**
     * It sends eight form fields: company codes, user id, car code, bank code, amount, mobile
     * number and account. The amount is a String, so no numeric check happens here.
     */
    @POST("/app/trans/call")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    Call<ResultVo> withdrawBalance(@Field("MCode") String mcode, @Field("CCCode") String ccCode, @Field("user_ID") String userID, @Field("Car_Code") String carCode, @Field("BankCode") String bankCode, @Field("Amt") String amt, @Field("Mobile") String Mobile, @Field("Account") String account);

    /**
     * It carries the same eight fields as withdrawBalance and differs only in posting to the call2
     * path.
     */
    @POST("/app/trans/call2")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    Call<ResultVo> withdrawBalance2(@Field("MCode") String mcode, @Field("CCCode") String ccCode, @Field("user_ID") String userID, @Field("Car_Code") String carCode, @Field("BankCode") String bankCode, @Field("Amt") String amt, @Field("Mobile") String Mobile, @Field("Account") String account);

    /**
     * The car code is the only field, and the reply is parsed as a HasGongChaVo.
     */
    @POST("/app/carfree")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    Call<HasGongChaVo> hasGongcha(@Field("Car_Code") String carCode);

    /**
     * The longitude comes before the latitude in the parameter list, which is the reverse of gps.
     * Lon is filled from the third argument and Lat from the fourth.
     */
    @POST("/app/carfree/insert")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    Call<ResultVo> regGongcha(@Field("Car_Code") String car_code,
                              @Field("Car_Type") String car_type,
                              @Field("Lon") String logititude,
                              @Field("Lat") String latitude,
                              @Field("Start_Sido") String start_sido,
                              @Field("Dest_Sido") String dest_sido,
                              @Field("Desired_Date") String desired_date,
                              @Field("Desired_Time") String desired_time,
                              @Field("Charge_Amt") String charge_amt);

    /**
     * Deletion is keyed only by the Car_Code form field.
     */
    @POST("/app/carfree/delete")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    Call<ResultVo> deleteGongcha(@Field("Car_Code") String car_code);

    /**
     * This is a GET with no body, so Retrofit sends the declared Content-Type as a plain request
     * header.
     */
    @GET("/app/board/notice")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<MainActivity.NoticeData> hasNotice();

    /**
     * It is a parameterless POST with an empty body, and it returns the bank code list.
     */
    @POST("/app/code/bankcode")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<List<CodeVo>> getBank();

    /**
     * It sends the car code and a StartDate to EndDate range, and the reply is parsed into the
     * car-book screen's data type.
     */
    @FormUrlEncoded
    @POST("/app/caraccount")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<CarBookMainActivity.CarData> getCarData(@Field("CarCode") String CarCode, @Field("StartDate") String StartDate, @Field("EndDate") String endDate);

    /**
     * This adds an int MainSeq between the car code and the date range. Because MainSeq is a
     * primitive, that field is always sent.
     */
    @FormUrlEncoded
    @POST("/app/caraccount2")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<CarBookMainActivity.CarData> getCarData2(@Field("CarCode") String CarCode, @Field("MainSeq") int mainSeq, @Field("StartDate") String StartDate, @Field("EndDate") String endDate);

    /**
     * All three values are ints, so all three fields are always present even when zero. The
     * request posts to the nodatelist path, so no date range is sent.
     */
    @FormUrlEncoded
    @POST("/app/caraccount/nodatelist")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<MainActivity.CarAccountData> getNodateFuelList(@Field("CarCode") int CarCode, @Field("MainSeq") int mainSeq, @Field("KindCode") int KindCode);

    /**
     * This carries the same three int fields as getNodateFuelList plus StartDate and EndDate. Null
     * dates are left out of the form.
     */
    @FormUrlEncoded
    @POST("/app/caraccount/list")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<MainActivity.CarAccountData> getFuelList(@Field("CarCode") int CarCode, @Field("MainSeq") int mainSeq, @Field("KindCode") int KindCode,@Field("StartDate") String startDate, @Field("EndDate") String endDate);

    /**
     * Unlike getFuelList, this sends no KindCode field, only the car code, MainSeq and the date
     * range.
     */
    @FormUrlEncoded
    @POST("/app/caraccount/alllist")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<MainActivity.CarAccountData> getAllKindList(@Field("CarCode") int CarCode, @Field("MainSeq") int mainSeq, @Field("StartDate") String startDate, @Field("EndDate") String endDate);

    /**
     * Numeric fields are written as text by Retrofit's default conversion. A float of 12.5 becomes
     * "12.5", and a float of 10,000,000 or more takes exponent form, such as "1.0E7". CarCode is a
     * String here, although the update and delete calls take it as an int.
     */
    @FormUrlEncoded
    @POST("/app/caraccount/insert")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResultVo> regCarData(@Field("CarCode") String CarCode,
                              @Field("KindCode") int KindCode,
                              @Field("KindName") String KindName,
                              @Field("SumPrice") int SumPrice,
                              @Field("UnitPrice") int UnitPrice,
                              @Field("RefuelingAmount") float RefuelingAmount,
                              @Field("FuelCost") float FuelCost,
                              @Field("CarMileage") float CarMileage,
                              @Field("Memo") String Memo,
                              @Field("AccountDate") String AccountDate,
                              @Field("MainSeq") int MainSeq,
                              @Field("PartName") String PartName);

    /**
     * Only Seq and FuelCost are sent, so this updates the fuel cost of one record without touching
     * its other fields.
     */
    @FormUrlEncoded
    @POST("/app/caraccount/update2")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResultVo> editCarData2(@Field("Seq") int Seq,
                                @Field("FuelCost") float FuelCost);

    /**
     * This is the 11-argument update with no PartName field. It overloads the 12-argument form
     * below on the same path.
     */
    @FormUrlEncoded
    @POST("/app/caraccount/update")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResultVo> editCarData(@Field("Seq") int Seq,
                               @Field("CarCode") int CarCode,
                               @Field("KindCode") int KindCode,
                               @Field("KindName") String KindName,
                               @Field("SumPrice") int SumPrice,
                               @Field("UnitPrice") int UnitPrice,
                               @Field("RefuelingAmount") float RefuelingAmount,
                               @Field("FuelCost") float FuelCost,
                               @Field("CarMileage") float CarMileage,
                               @Field("Memo") String Memo,
                               @Field("AccountDate") String AccountDate);

    /**
     * Unlike the other updates, this sends CarMileage as an int and includes no FuelCost field. It
     * posts to the update3 path.
     */
    @FormUrlEncoded
    @POST("/app/caraccount/update3")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResultVo> editCarData3(@Field("Seq") int Seq,
                               @Field("CarCode") int CarCode,
                               @Field("KindCode") int KindCode,
                               @Field("KindName") String KindName,
                               @Field("SumPrice") int SumPrice,
                               @Field("UnitPrice") int UnitPrice,
                               @Field("RefuelingAmount") float RefuelingAmount,
                               @Field("CarMileage") int CarMileage,
                               @Field("Memo") String Memo,
                               @Field("AccountDate") String AccountDate);

    /**
     * It has the same path and fields as the 11-argument editCarData plus a trailing PartName. The
     * argument count decides which overload a call binds to.
     */
    @FormUrlEncoded
    @POST("/app/caraccount/update")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResultVo> editCarData(@Field("Seq") int Seq,
                               @Field("CarCode") int CarCode,
                               @Field("KindCode") int KindCode,
                               @Field("KindName") String KindName,
                               @Field("SumPrice") int SumPrice,
                               @Field("UnitPrice") int UnitPrice,
                               @Field("RefuelingAmount") float RefuelingAmount,
                               @Field("FuelCost") float FuelCost,
                               @Field("CarMileage") float CarMileage,
                               @Field("Memo") String Memo,
                               @Field("AccountDate") String AccountDate,
                               @Field("PartName") String PartName);

    /**
     * A record is identified by both CarCode and Seq. Both are ints, so both fields are always
     * sent.
     */
    @FormUrlEncoded
    @POST("/app/caraccount/delete")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResultVo> deleteCarData(@Field("CarCode") int CarCode,
                                 @Field("Seq") int seq);

    /**
     * It creates a vehicle entry from four String fields: code, name, number and image.
     */
    @FormUrlEncoded
    @POST("/app/caraccount/main/insert")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResultVo> mainInsert(@Field("CarCode") String CarCode,
                              @Field("CarName") String CarName,
                              @Field("CarNo") String CarNo,
                              @Field("CarImg") String CarImg);

    /**
     * The entry to change is chosen by MainSeq, and CarCode is sent as an int alongside the new
     * name and number.
     */
    @FormUrlEncoded
    @POST("/app/caraccount/main/update")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResultVo> mainUpdate(@Field("MainSeq") int MainSeq,
                              @Field("CarCode") int CarCode,
                              @Field("CarName") String CarName,
                              @Field("CarNo") String CarNo);

    /**
     * It sends the owning car code and the entry's MainSeq, both as ints that are always present.
     */
    @FormUrlEncoded
    @POST("/app/caraccount/main/delete")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResultVo> mainDelete(@Field("CarCode") int CarCode,
                              @Field("MainSeq") int MainSeq);

    /**
     * The CCCODE field selects which call-center list is returned.
     */
    @FormUrlEncoded
    @POST("/app/user/callcenter")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<CompInfoActivity.CallCenterData> getCallCenterList(@Field("CCCODE") String cccode);

    /**
     * It sends a single Order_Cust field and parses the reply as company info.
     */
    @FormUrlEncoded
    @POST("/app/order/compinfo")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<CompInfoActivity.CompInfoData> getCompInfo(@Field("Order_Cust") String order_cust);

    /**
     * It fetches one car's matching settings by Car_Code.
     */
    @FormUrlEncoded
    @POST("/app/user/matching")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<NanuriManagerActivity.NMData> getNMData(@Field("Car_Code") String car_code);

    /**
     * It saves the eleven matching settings as String form fields. A null value drops its field
     * instead of clearing it to empty.
     */
    @FormUrlEncoded
    @POST("/app/user/matching/insert")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResultVo> saveNMData(@Field("Car_Code") String car_code,
                              @Field("LoadingArea") String loading_area,
                              @Field("UnloadingArea") String unloading_area,
                              @Field("LoadingDistance") String loading_distance,
                              @Field("UnloadingDistance") String unloading_distance,
                              @Field("ChargeAmt") String charge_amt,
                              @Field("MultiGBN") String multigbn,
                              @Field("CarWeight") String carweight,
                              @Field("CarType") String cartype,
                              @Field("PushMatchingYn") String pushmatchingyn,
                              @Field("Header") String header);

    /**
     * The post is multipart, with three named text parts, a BoardType part and a list of file
     * parts that is added as given. The body text goes under TContents and the path ends in RP.
     * The caller supplies the Authorization header.
     */
    @Multipart
    @POST("/app/board/writeproc/RP")
    Call<ResultVo> report(@Header("Authorization")String Authorization, @Part("Subject")RequestBody subject,
                          @Part("TContents")RequestBody text,
                          @Part("BoardId")RequestBody boardId,
                          @Part("BoardType") RequestBody boardType,
                          @Part List<MultipartBody.Part> file);

    /**
     * This parameterless GET reads /app/board/balance, and the Content-Type is sent only as a
     * header because the request has no body.
     */
    @GET("/app/board/balance")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<MainActivity.BalData> balance();

    /**
     * This takes the same shape as uploadInvoiceImage. A named Car_Code text part is followed by a
     * ready-built file part.
     */
    @Multipart
    @POST("/app/user/upload")
    Call<ResultVo> uploadProfile(@Part("Car_Code") RequestBody carCode, @Part MultipartBody.Part profile);

    /**
     * This overloads getBalance with a single int parameter. It is a GET to /app/user/balance and
     * is parsed as BalData rather than BalanceData.
     */
    @GET("/app/user/balance")
    Call<MainActivity.BalData> getBalance(@Query("car_code") int carCode);

    /**
     * It sends the car code, the device id and the PushuseYN flag as form fields.
     */
    @POST("/app/user/update")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    Call<ResultVo>  notifyPushYN(@Field("Car_Code") String carCode, @Field("Device_Id") String deviceId, @Field("PushuseYN")String pushuseYN);

    /**
     * It has the same shape as notifyPushYN but sends GrPushuseYN to the group path.
     */
    @POST("/app/user/update/group")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    Call<ResultVo>  notifyGroupPushYN(@Field("Car_Code") String carCode, @Field("Device_Id") String deviceId, @Field("GrPushuseYN")String grPushuseYN);

    /**
     * The distance travels as a String under Push_Distance, so this call applies no unit or range
     * check.
     */
    @POST("/app/user/location/option")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    Call<ResultVo>  pushDistance(@Field("Car_Code") String carCode, @Field("Push_Distance")String pushDistance);

    /**
     * It posts the same three fields as history below, but to the history path instead of
     * history2.
     */
    @POST("/app/order/history")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    Call<ResultVo> lookup(@Field("OrderSeq") String OrderSeq, @Field("Car_Code") String car_code, @Field("Order_Status") String orderSatus);

    /**
     * Its fields match lookup, and only the path differs.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    @POST("/app/order/history2")
    Call<ResultVo> history(@Field("OrderSeq") String OrderSeq, @Field("Car_Code") String car_code, @Field("Order_Status") String order_status);

    /**
     * It sends the company codes, the car code, a Start_Date to End_Date range, mFlag and
     * OrderStatus to the v3 myorder path.
     */
    @POST("/app/v3/order/myorder")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    Call<MainActivity.OrderData> getHistory(@Field("MCODE") String MCODE, @Field("CCCODE") String CCCODE,
                                            @Field("Car_Code") String car_code,
                                            @Field("Start_Date") String start_date, @Field("End_Date") String end_date,
                                            @Field("mFlag")String mFlag,
                                            @Field("OrderStatus")String orderStatus);

    /**
     * The fields and reply type are the same as getHistory, and the request posts to the v4
     * myorder path.
     */
    @POST("/app/v4/order/myorder")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    Call<MainActivity.OrderData> getHistory_V4(@Field("MCODE") String MCODE, @Field("CCCODE") String CCCODE,
                                            @Field("Car_Code") String car_code,
                                            @Field("Start_Date") String start_date, @Field("End_Date") String end_date,
                                            @Field("mFlag")String mFlag,
                                            @Field("OrderStatus")String orderStatus);

    /**
     * The fields and reply type are the same as getHistory, and the request posts to the v5
     * myorder path.
     */
    @POST("/app/v5/order/myorder")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    Call<MainActivity.OrderData> getHistory_V5(@Field("MCODE") String MCODE, @Field("CCCODE") String CCCODE,
                                               @Field("Car_Code") String car_code,
                                               @Field("Start_Date") String start_date, @Field("End_Date") String end_date,
                                               @Field("mFlag")String mFlag,
                                               @Field("OrderStatus")String orderStatus);

    /**
     * This overload of getLocation takes an address and a type. It declares no Content-Type, so
     * the form encoding supplies it. Its path is rooted at the host of whichever base URL the
     * proxy was built with.
     */
    @POST("/APIService/LBS/GeocodingEX")
    @FormUrlEncoded
    Call<LocationVo> getLocation(@Field("Address") String address, @Field("type") String type);

    /**
     * This single-argument overload sends a lowercase address field to the app's own geocoding
     * path.
     */
    @POST("/app/code/geocording")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    Call<LocationVo> getLocation(@Field("address") String address);

    /**
     * The start and end coordinates go in as sLat, sLng, eLat and eLng, followed by a type field.
     * It overloads the GET form further down, which takes an int mode.
     */
    @POST("/route/api/lbs")
    @FormUrlEncoded
    Call<CalculateVo> getDistanceTime(@Field("sLat") String lat1, @Field("sLng") String lng1,
                                      @Field("eLat") String lat2, @Field("eLng") String lng2,
                                      @Field("type") String type);

    /**
     * The Authorization header is fixed in the annotation, so every call sends the same value and
     * a caller cannot change it per request. The page and size arguments are ints and are always
     * included in the query.
     */
    @GET("/v2/local/search/address.json")
    @Headers("Authorization: KakaoAK YOUR_KAKAO_REST_API_KEY")
    Call<KakaoResultVo> getAddrLocal(@Query("query")String query, @Query("page")int page, @Query("size")int size);

    /**
     * This uses the same fixed header and paging queries as getAddrLocal, but searches by keyword
     * instead of by address.
     */
    @GET("/v2/local/search/keyword.json")
    @Headers("Authorization: KakaoAK YOUR_KAKAO_REST_API_KEY")
    Call<KakaoResultVo> getKeywordLocal(@Query("query")String query, @Query("page")int page, @Query("size")int size);

    /**
     * Origin and destination are passed as preformatted strings. The three int options are always
     * added to the query, so a value of 0 is sent rather than omitted.
     */
    @GET("/v1/directions")
    @Headers("Authorization: KakaoAK YOUR_KAKAO_REST_API_KEY")
    Call<KakaoNaviResultVo> getNavigationData(@Query("origin")String origin,
                                              @Query("destination")String destination,
                                              @Query("roadevent")int roadevent,
                                              @Query("car_type")int car_type,
                                              @Query("retry_count")int retry_count);

    /**
     * This overloads the POST getDistanceTime with a GET whose int mode is always present in the
     * query. Origin and destination are left out if null.
     */
    @GET("/rs/findroute")
    Call<FindRouteVo> getDistanceTime(@Query("mode")int mode,
                                      @Query("origin")String origin,
                                      @Query("destination")String destination);

    // 화물 물품 등록
    @Multipart
    @POST("app/carItem/write")
    Call<ResultVo> writeCarItem(@Header("Authorization")String Authorization,
                                @Part("reflSmallYn")RequestBody reflSmallYn,
                                @Part("reflLargeYn")RequestBody reflLargeYn,
                                @Part("eyeStickerYn")RequestBody eyeStickerYn,
                                @Part("promoStickerYn")RequestBody promoStickerYn,
                                @Part("promoSticker2Yn")RequestBody promoSticker2Yn,
                                @Part("zipCode")RequestBody zipCode,
                                @Part("address")RequestBody address,
                                @Part("addressDetail")RequestBody detailAddress,
                                @Part List<MultipartBody.Part> files);

    /**
     * This extends writeCarItem with five more flag parts (rightWarnYn through towedYn) before the
     * address parts. Its path is relative to the base URL.
     */
    @Multipart
    @POST("app/carItem2/write")
    Call<ResultVo> writeCarItem2(@Header("Authorization")String Authorization,
                                @Part("reflSmallYn")RequestBody reflSmallYn,
                                @Part("reflLargeYn")RequestBody reflLargeYn,
                                @Part("eyeStickerYn")RequestBody eyeStickerYn,
                                @Part("promoStickerYn")RequestBody promoStickerYn,
                                @Part("promoSticker2Yn")RequestBody promoSticker2Yn,
                                @Part("rightWarnYn")RequestBody rightWarnYn,
                                @Part("blindSpotYn")RequestBody blindSpotYn,
                                @Part("speedLimitTopYn")RequestBody speedLimitTopYn,
                                @Part("speedLimitCargoYn")RequestBody speedLimitCargoYn,
                                @Part("towedYn")RequestBody towedYn,
                                @Part("zipCode")RequestBody zipCode,
                                @Part("address")RequestBody address,
                                @Part("addressDetail")RequestBody detailAddress,
                                @Part List<MultipartBody.Part> files);

    // 국세청 전자세금계산서
    @GET("/app/taxinvoice/popbill/getviewurl")
    Call<ResultVo> getTaxInvoiceViewURL(@Query("car_code") int car_code,
                                        @Query("MgtKey") String mgt_key);

    /**
     * Five of the fields are ints that are always sent, and the rest are Strings that are dropped
     * when null. The reply is a ResultVo.
     */
    @POST("/app/taxinvoice/popbill/registIssue_V3")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    Call<ResultVo> registIssue_V3(@Field("car_code") int car_code,
                            @Field("order_code") int order_code,
                            @Field("AddMgtKey") int AddMgtKey,
                            @Field("ModifyCode") int ModifyCode,
                            @Field("OrgNTSConfirmNum") String OrgNTSConfirmNum,
                            @Field("strWriteDate") String strWriteDate,
                            @Field("strUserRemark1") String strUserRemark1,
                            @Field("strUserRemark2") String strUserRemark2);

    /**
     * This carries the same int and String fields as registIssue_V3 plus a MgtKey String placed
     * after order_code.
     */
    @POST("/app/taxinvoice/popbill/TaxInvoiceModifyOrderCancel")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    Call<ResultVo> TaxInvoiceModifyOrderCancel(@Field("car_code") int car_code,
                               @Field("order_code") int order_code,
                               @Field("MgtKey") String MgtKey,
                               @Field("AddMgtKey") int AddMgtKey,
                               @Field("ModifyCode") int ModifyCode,
                               @Field("OrgNTSConfirmNum") String OrgNTSConfirmNum,
                               @Field("strWriteDate") String strWriteDate,
                               @Field("strUserRemark1") String strUserRemark1,
                               @Field("strUserRemark2") String strUserRemark2);

    /**
     * This has the same multipart shape as report, but the text part is named HContents and the
     * post goes to the R6 path.
     */
    @Multipart
    @POST("/app/board/writeproc/R6")
    Call<ResultVo> upload(@Header("Authorization")String Authorization, @Part("Subject")RequestBody subject,
                          @Part("HContents")RequestBody text,
                          @Part("BoardId")RequestBody boardId,
                          @Part("BoardType") RequestBody boardType,
                          @Part List<MultipartBody.Part> file);

    /**
     * The whole form comes from the map. Retrofit rejects a null map, a null key or a null value,
     * and the Void result means the reply body is discarded. No Content-Type is declared, so form
     * encoding supplies it.
     */
    @POST("/470/0/Android/Plus/v12/member_location.asp")
    @FormUrlEncoded
    Call<Void> sendLocation(@FieldMap Map<String, String> data);
}

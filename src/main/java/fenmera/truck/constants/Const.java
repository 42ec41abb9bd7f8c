/*
 * Shared constants: order state codes, a notification channel id, feature switches, style keys,
 * location-update settings, address types and ad-click action codes.
 */
package fenmera.truck.constants;

public class Const {

    /**
     * These strings are not final, so any code can reassign them at run time.
     */
    public static String COMP_KEY = "536";
    public static String STATE_CANCEL = "A";
    public static String STATE_PICKUP = "P";
    public static String STATE_DONE = "F";
    public static String STATE_ERROR = "D";
    public static String CHANNEL_ID = "CHANNEL_NANURI";
    public static String CALL_NUMBER = "12345678";

    /**
     * Compile-time switches, all true; since they are static final, code guarded by them is fixed
     * when compiled.
     */
    public static final boolean JAN_2021_01 = true;

    public static final boolean GROUP_ORDER_2024 = true;
    public static final boolean JIBUN_ROAD_2024 = true;   // 지번/도로명 주소

    /**
     * Each SIZE_ and COLOR_ value equals its own field name.
     */
    public static String SIZE_PAY = "SIZE_PAY";
    public static String SIZE_FEE = "SIZE_FEE";
    public static String SIZE_COMMISSION = "SIZE_COMMISSION";
    public static String SIZE_GOODS = "SIZE_GOODS";
    public static String SIZE_CARTYPE = "SIZE_CARTYPE";
    public static String SIZE_DNLOAD_NAME = "SIZE_DNLOAD_NAME";
    public static String SIZE_UPLOAD_NAME = "SIZE_UPLOAD_NAME";

    public static String COLOR_PAY = "COLOR_PAY";
    public static String COLOR_FEE = "COLOR_FEE";
    public static String COLOR_COMMISSION = "COLOR_COMMISSION";
    public static String COLOR_GOODS = "COLOR_GOODS";
    public static String COLOR_CARTYPE = "COLOR_CARTYPE";
    public static String COLOR_DNLOAD_NAME = "COLOR_DNLOAD_NAME";
    public static String COLOR_UPLOAD_NAME = "COLOR_UPLOAD_NAME";

    public static final String GPS_SERVICE_CHANNEL_ID = "화물나누리_GPS_SERVICE";
    public static final String GPS_SERVICE_CHANNEL_NAME = "위치 전송 서비스";
    /**
     * The value is in milliseconds.
     */
    public static final int GPS_INTERVAL = 5000;               // 5초마다 위치정보 업데이트
    public static final int GPS_SMALLET_DISPLACEMENT = 300;    // 300미터 이동거리 기준

    /**
     * Integer codes for the two address forms named beside JIBUN_ROAD_2024.
     */
    public static final int ADDR_TYPE_JIBUN = 0;
    public static final int ADDR_TYPE_ROAD = 1;

    /**
     * Action codes are kept as strings, not ints, with consecutive values.
     */
    public static final String ACTION_AD_CLICK_BANNER = "10";
    public static final String ACTION_AD_CLICK_CALL = "11";
    public static final String ACTION_AD_CLICK_HOMEPAGE = "12";


}

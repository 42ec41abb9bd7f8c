/*
 * Stores settings and small pieces of state in SharedPreferences under the key constants declared
 * here. Scalar getters and setters use the default preference file, while saveMap/loadMap and
 * saveSet/loadSet open a separate file named after the key. saveList and loadList keep a CodeVo
 * list as one Gson JSON string. saveOrder keeps a short comma-separated history under READ_ORDER.
 * Writes use asynchronous apply, except setRemoveData, which commits.
 */
package fenmera.truck.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.common.collect.EvictingQueue;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import fenmera.truck.objects.CodeVo;

public class SP {

    /**
     * Preference key strings; changing a value leaves data saved under the old key unreachable.
     */
    public static final String AUTO_SECOND = "KOREALOGIS_auto_second";

    // 메인 오더값
    public static final String MAIN_CAR = "KOREA_LOGIS_main_car";

    public static final String LAST_ORDER_DATE = "KOREA_LOGIS_last_order_date";
    public static final String LAST_ORDER_SEQ = "KOREA_LOGIS_last_order_seq";
    public static final String LAST_ORDER_CHECK = "KOREA_LOGIS_last_order_check";

    public static final String READ_ORDER = "KOREA_LOGIS_read_order";

    // 은행지식
    public static final String BANKING = "KOREALOGIS_banking";

    // 공지사항
    public static final String NOTICE_SEQ = "KOREALOGIS_notice_seq";

    // 광고 날짜 차단
    public static final String AD_DATE_BLOCK = new SimpleDateFormat("yyyyMMdd").format(new Date());

    // 쿠키값 전달
    public static final String COOKIE = "KOREALOGIS_login_cookie";

    // 토큰 값
    public static final String TOKEN = "KOREALOGIS_login_token";

    // 버전
    public static final String VERSION = "KOREALOGIS_version";

    public static final String SETTING_ALARM = "KOREALOGIS_setting_alarm";
    public static final String SETTING_PUSH_BELL = "KOREALOGIS_setting_push_bell";
    public static final String SETTING_PUSH = "KOREALOGIS_settting_push";
    public static final String SETTING_TTS = "KOREALOGIS_setting_tts";

    public static final String SETTING_SOUND = "KOREALOGIS_setting_sound";
    public static final String SETTING_WAKE = "KOREALOGIS_setting_wake";

    public static final String SETTING_KM = "KOREALOGIS_setting_km";
    public static final String SETTING_NANURI_PUSH = "KOREALOGIS_settting_nanuri_push";
    public static final String SETTING_GROUP_PUSH = "KOREALOGIS_settting_group_push";

    public static final String SETTING_FREIGHT_BELL = "KOREALOGIS_setting_freight_bell";

    public static final String STATUS_TON = "KOREALOGIS_ton_status";
    public static final String STATUS_UP = "KOREALOGIS_up_status";
    public static final String STATUS_DOWN = "KOREALOGIS_down_status";
    public static final String STATUS_START = "KOREALOGIS_start_status";
    public static final String STATUS_END = "KOREALOGIS_end_status";
    public static final String STATUS_TYPE = "KOREALOGIS_type_status";

    public static final String STATUS_MONEY = "KOREALOGIS_money_status";
    public static final String STATUS_START_DISTANCE = "KOREALOGIS_start_distance";
    public static final String STATUS_END_DISTANCE = "KOREALOGIS_end_distance";

    public static final String DOCKCHA = "KOREALOGIS_dockcha";
    public static final String ORDER = "KOREALOGIS_order";

    // 글자크기 설정
    public static final String FONT_SIZE = "KOREALOGIS_font_size";

    // 오더 레이아웃 설정
    public static final String LAYOUT_SIZE = "KOREALOGIS_layout_size";

    // 노티피케이션 채널
    public static final String IS_CREATE_NOTIFICATION_CHANNEL = "KOREALOGIS_notification_channel";
    public static final String PUSH_CHANNEL_ID = "KOREALOGIS_channel_id";

    // 앱 시작 유형
    public static final String START_TYPE = "KOREALOGIS_start_type";

    public static final String AUTH_AGREE = "WITHONES_auth_agree";

    // 전체 오더 매칭
    public static final String MATCHING_ALL = "KOREALOGIS_matching_all";

    /**
     * Reading a key that was stored with another type throws ClassCastException, here and in every
     * typed getData overload.
     */
    public static String getData(Context context, final String key, final String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
    }

    public static List<CodeVo> loadList(Context context , String key) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        // An absent key gives a null string, and Gson turns null into a null list, not an empty
        // one.
        String json = mPrefs.getString(key, null);
        // The anonymous TypeToken subclass keeps the generic type, so elements come back as CodeVo
        // objects rather than Gson maps.
        Type type = new TypeToken<List<CodeVo>>(){}.getType();
        return gson.fromJson(json, type);
    }

    public static HashMap<String, String> loadMap(Context context , String key) {
        // Here the key names a whole preference file, not an entry in the default one, and all
        // entries of that file are returned.
        SharedPreferences prefs = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        // The cast is unchecked; a value of another type in this file would only fail later, when
        // read as a String.
        return (HashMap<String, String>) prefs.getAll();
    }

    public static Set<String> loadSet(Context context , String key, Set<String> defValues) {
        SharedPreferences prefs = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        // The key serves as both file name and entry name. SharedPreferences hands back its own
        // set instance, so change a copy, not this one.
        return prefs.getStringSet(key, defValues);
    }

    public static void saveList(Context context, String key, List<CodeVo> list) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = mPrefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        // The whole list is rewritten as one JSON string on each save; a null list is stored as
        // the text null.
        editor.putString(key, json);
        editor.apply();
    }

    public static void saveMap(Context context, String key, HashMap<String, String> inputMap){
        SharedPreferences pSharedPref = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pSharedPref.edit();
        // Entries are written over what the file already holds: keys missing from inputMap stay,
        // and a null value removes its key.
        for(String k : inputMap.keySet()){
            editor.putString(k, inputMap.get(k));
        }
        editor.apply();
    }

    public static void saveOrder(Context context, String seq){

        // Holds at most 9 entries; adding a tenth drops the oldest, so only the most recent
        // sequences survive, and a repeated seq is stored again.
        EvictingQueue<String> queue = EvictingQueue.create(9);
        String history = getData(context, SP.READ_ORDER, "");
        // split drops trailing empty strings, so the closing comma adds no entry, but an empty
        // history yields one empty string. A first call with s1 stores ",s1,", a second with s2
        // stores ",s1,s2,", and that empty entry holds a slot until it is evicted.
        String[] histories = history.split(",");
        for(String txt:histories){
            queue.add(txt);
        }
        queue.add(seq);

        StringBuilder stringBuilder = new StringBuilder();
        Iterator<String> it = queue.iterator();
        while (it.hasNext()) {
            // Every entry, the last one included, is followed by a comma.
            stringBuilder.append(it.next()+",");
        }

        setData(context, SP.READ_ORDER, stringBuilder.toString());
    }

    public static void saveSet(Context context , String key, HashSet<String> values){
        SharedPreferences pSharedPref = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pSharedPref.edit();
        // Stored in the file named by key, under that same key, so loadSet must be given the same
        // key to read it back.
        editor.putStringSet(key, values);
        editor.apply();
    }

    public static void setData(Context context, final String key, final String value) {
        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(key, value);
        // apply returns before the write reaches disk, though reads in the same process see the
        // new value at once.
        editor.apply();
    }

    public static void setRemoveData(Context context, final String key) {
        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.remove(key);
        // commit writes synchronously on the calling thread, unlike the apply used by the setters.
        editor.commit();
    }

    public static boolean getData(Context context, final String key, final boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
    }

    public static int getData(Context context, final String key, final int defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defValue);
    }

    public static void setData(Context context, final String key, final boolean value) {
        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static Float getData(Context context, final String key, final Float defValue){
        // The boxed default is unboxed for getFloat, so a null defValue throws
        // NullPointerException.
        return PreferenceManager.getDefaultSharedPreferences(context).getFloat(key, defValue);
    }

    public static void setData(Context context, final String key, final int value) {
        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void setData(Context context, final String key, final float value) {
        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putFloat(key, value);
        editor.apply();
    }

}

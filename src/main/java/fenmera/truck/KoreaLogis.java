/*
 * Application object that registers itself as the process-wide instance returned by get(). It sets
 * up the default Realm database and tracks foreground and background state through process
 * lifecycle events. It also holds shared session values (coordinates, car codes, location) behind
 * setters and getters. Filter selections saved in preferences are turned into "|"-separated code
 * strings. get() returns null until onCreate has run.
 */
package fenmera.truck;

import android.location.Location;
import android.os.Build;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import com.facebook.stetho.Stetho;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;
import java.util.List;

import fenmera.truck.etc.Migration;
import fenmera.truck.objects.CodeVo;
import fenmera.truck.utils.SP;

public class KoreaLogis extends MultiDexApplication implements LifecycleObserver {

    private static KoreaLogis instance;
    private final String SPLIT = "|";
    private String mLat;
    private String mLng;
    private Integer carMainSeq;
    private Integer mCarCode;
    private Location mLocation;
    /**
     * Starts as true, so the app counts as backgrounded until the first ON_START.
     */
    private boolean isBackgroundCheck = true;

    public static KoreaLogis get() {
        return instance;
    }

    public boolean isBackgroundCheck() {
        return isBackgroundCheck;
    }

    public void setBackgroundCheck(boolean backgroundCheck) {
        isBackgroundCheck = backgroundCheck;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        setBackgroundCheck(true);
        Log.d("Debug", "=====onAppBackgrounded()");
        Log.d("Debug", "Usage Time : " + (System.currentTimeMillis() - foregroundStartTime) / 1000 + " sec");
    }

    /**
     * Set on each ON_START. ON_STOP logs the whole seconds since then: 90500 ms, for example, logs
     * 90 sec.
     */
    long foregroundStartTime = 0;

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForegrounded() {
        setBackgroundCheck(false);
        Log.d("Debug", "=====onAppForegrounded()");
        foregroundStartTime = System.currentTimeMillis();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // On API 34 and up, the code cache directory is made read-only before anything else is
        // initialised.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            File directory = getCodeCacheDir();
            directory.setReadOnly();
        }

        instance = this;
        Stetho.initializeWithDefaults(this);

        Realm.init(this);
        // Migration runs when the stored schema is older than version 1. Writes are allowed on the
        // UI thread, so activity code may write to Realm directly.
        RealmConfiguration config = new RealmConfiguration.Builder()
                .schemaVersion(1)
                .migration(new Migration())
                .allowWritesOnUiThread(true)
                .build();
        Realm.setDefaultConfiguration(config);

        // Observing ProcessLifecycleOwner makes ON_START and ON_STOP fire for the whole app, not
        // for each activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Joins the codes of the checked entries stored under key with "|". Index 0 is skipped, so the
     * first entry never appears. For example, [X, A checked, B unchecked, C checked] gives "A|C".
     * With nothing checked, substring(0, -1) throws and the catch returns ""; a null list also
     * ends in "".
     */
    private String getCode(String key) {
        StringBuilder sb = new StringBuilder();
        List<CodeVo> codes = SP.loadList(this, key);

        try {
            for (int i = 1; i < codes.size(); i++) {
                if(codes.get(i).isChecked()) {
                    sb.append(codes.get(i).code).append(SPLIT);
                }
            }

            return sb.toString().substring(0, sb.length() - 1);
        } catch (Exception e) {}

        return "";
    }

    /**
     * Same as above, but wraps each code in quote: "'A'|'B'".
     */
    private String getCode(String key, String quote) {
        StringBuilder sb = new StringBuilder();
        List<CodeVo > codes = SP.loadList(this, key);

        try {
            for (int i = 1; i < codes.size(); i++) {
                if(codes.get(i).isChecked()) {
                    sb.append(quote).append(codes.get(i).code).append(quote).append(SPLIT);
                }
            }

            // Dropping the last character removes the trailing bar, so 'A'|'C'| becomes 'A'|'C'.
            return sb.toString().substring(0, sb.length() - 1);
        } catch (Exception e) {}

        return "";
    }

    public String getStartSido() {
        return getCode("KOREALOGIS_up_status");
    }

    public String getDestSido() {
        return getCode("KOREALOGIS_down_status");
    }

    /**
     * Ton and type codes are wrapped in single quotes; the sido codes are not.
     */
    public String getCarTon() {
        return getCode("KOREALOGIS_ton_status", "'");
    }

    public String getCarType() {
        return getCode("KOREALOGIS_type_status", "'");
    }

    /**
     * Maps the stored dockcha label: "독차" gives "1", "혼적" gives "5", and an unset or any other
     * value gives "1|5", meaning both.
     */
    public String getCodeFromDockcha() {
        final String result = SP.getData(this, "KOREALOGIS_dockcha", "");

        if(result.equals("독차")) {
            return "1";
        } else if(result.equals("혼적")) {
            return "5";
        } else {
            return "1|5";
        }
    }

    /**
     * An unknown label gives "", and a null payStr throws NullPointerException.
     */
    public String getCodeFromPay(String payStr) {
        if(payStr.equals("선불")) {
            return "1";
        } else if(payStr.equals("착불")) {
            return "3";
        } else if(payStr.equals("선/착불")) {
            return "2";
        } else if(payStr.equals("인수증")) {
            return "8";
        } else if(payStr.equals("송금")) {
            return "6";
        } else if(payStr.equals("카드")) {
            return "C";
        } else {
            return "";
        }
    }

    /**
     * Any label other than "5일", "10일" or "15일" yields "0". Switching on a null String throws
     * NullPointerException.
     */
    public String getCodeFromPayDD(String payDayLabel) {
        switch (payDayLabel) {
            case "5일":
                return "5";
            case "10일":
                return "10";
            case "15일":
                return "15";
            default:
                return "0";
        }
    }

    public void setCarCode(Integer code) {
        this.mCarCode = code;
    }

    public Integer getCarCode() {
        return mCarCode;
    }

    /**
     * Returns "0" until setLat has stored a value.
     */
    public String getLat() {
        try {
            if(mLat == null)
                return "0";

            return mLat;
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * The value is kept as text, so 37.5 becomes "37.5".
     */
    public void setLat(Double mLat) {
        this.mLat = String.valueOf(mLat);
    }

    /**
     * Returns "0" until setLng has stored a value.
     */
    public String getLng() {
        try {
            if(mLng == null)
                return "0";

            return mLng;
        } catch (Exception e) {
            return "0";
        }
    }

    public void setLng(Double mLng) {
        this.mLng = String.valueOf(mLng);
    }

    public void setCarMainSeq(Integer carMainSeq) {
        this.carMainSeq = carMainSeq;
    }

    public Integer getCarMainSeq() {
        return carMainSeq;
    }

    public void setLocation(Location mLocation) {
        this.mLocation = mLocation;
    }

}

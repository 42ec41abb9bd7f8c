package fenmera.truck.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import fenmera.truck.R;
import fenmera.truck.objects.SettingBellEnum;

public class Util {

    /**
     * The bell playing now, kept so ringstop or the next ring can stop it.
     */
    private static MediaPlayer sMediaPlayer;

    public static float pixelsToSp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static float dpToPixel(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Whole calendar days from end to start, counting dates only (time of day is ignored):
     * negative when start is earlier. For example start 2020.01.01 and end 2020.01.03 give -2.
     */
    public static int getBetweenDay(Calendar start, Calendar end) {
        long diff = atMidnight(start).getTimeInMillis() - atMidnight(end).getTimeInMillis();
        // Rounded, so a day made 23 or 25 hours long by daylight saving still counts as one.
        return (int) Math.round(diff / (24d * 60 * 60 * 1000));
    }

    /**
     * Whole hours from end to start, negative when start is earlier.
     */
    public static int getBetweenHour(Calendar start, Calendar end) {
        return (int) ((start.getTimeInMillis() - end.getTimeInMillis()) / (60 * 60 * 1000));
    }

    private static Calendar atMidnight(Calendar calendar) {
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    /**
     * Calendar at local midnight of a "yyyyMMdd" date. An unreadable string gives today.
     */
    public static Calendar getCalendar(String yyyyMMdd) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(CommonUtil.parseByTimeStringToDate(yyyyMMdd));
        return atMidnight(calendar);
    }

    /**
     * True when the GPS location provider is switched on.
     */
    public static boolean isGps(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * The installed versionName, e.g. "4.10.38"; "" if it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The installed version as a number made like the server's versionCode check: the
     * versionName with its dots removed, so "4.10.38" gives 41038. 0 if it is not a number.
     */
    public static int getVersion(Context context) {
        try {
            return Integer.parseInt(getVersionName(context).replace(".", ""));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * getVersion as text, e.g. "41038".
     */
    public static String getVersionS(Context context) {
        return String.valueOf(getVersion(context));
    }

    /**
     * Scheme: Base64 NO_WRAP of AES/ECB/PKCS5Padding(UTF-8 text), key = first 16 bytes of raw/key.
     * Returns null for null input or when encryption fails, so the form field is left out.
     */
    public static String encryption(Context context, String plain) {
        if (plain == null) {
            return null;
        }
        try {
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(readRaw(context, R.raw.key), 16), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] encrypted = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static byte[] readRaw(Context context, int rawRes) throws IOException {
        InputStream in = context.getResources().openRawResource(rawRes);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /**
     * Hides the soft keyboard of the focused view, unless it was shown with SHOW_FORCED.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Hides the soft keyboard in any case: also when it was shown forced, and also when no view
     * has focus (the window's own token is used then).
     */
    public static void hideKeyboardForce(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Load type label to the code the server takes: "독차" gives "1", "혼적" gives "5", anything
     * else (such as "독차/혼적") gives both, "1|5".
     */
    public static String getCodeFromDockcha(String dockcha) {
        if ("독차".equals(dockcha)) {
            return "1";
        } else if ("혼적".equals(dockcha)) {
            return "5";
        } else {
            return "1|5";
        }
    }

    /**
     * The geocoding query for an order's region, as the order form sends it: "sido gungu", or
     * 세종 by its full name.
     */
    public static String getLocationQuery(String sido, String gungu) {
        return "세종".equals(sido) ? "세종특별자치시" : sido + " " + gungu;
    }

    /**
     * Badge colour of an order status, the same colours MyOrderDetailActivity uses: 완료, 운행,
     * 취소, and grey for any other status (접수).
     */
    public static int getColorStatus(String status) {
        if ("완료".equals(status)) {
            return 0xFF0F3D40;
        } else if ("운행".equals(status)) {
            return 0xFF157776;
        } else if ("취소".equals(status)) {
            return 0xFF973F40;
        }
        return 0xFF5E5E5E;
    }

    /**
     * Plays the new-freight bell chosen in SettingBellActivity ("KOREALOGIS_setting_freight_bell",
     * "Beyond Doubt" until one is chosen).
     */
    public static void ring(Context context) {
        SettingBellEnum bell = SettingBellEnum.getBellSoundFromTitleName(SP.getData(context, SP.SETTING_FREIGHT_BELL, "Beyond Doubt"));
        if (bell == null) {
            bell = SettingBellEnum.BELL0;
        }
        ring(context, bell.getFileId());
    }

    /**
     * Plays a raw sound once, stopping any bell still playing first.
     */
    public static synchronized void ring(Context context, int rawRes) {
        ringstop(context);
        MediaPlayer player = MediaPlayer.create(context.getApplicationContext(), rawRes);
        if (player == null) {
            return;
        }
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                synchronized (Util.class) {
                    if (sMediaPlayer == mp) {
                        sMediaPlayer = null;
                    }
                }
                mp.release();
            }
        });
        sMediaPlayer = player;
        player.start();
    }

    /**
     * Stops the bell if one is playing.
     */
    public static synchronized void ringstop(Context context) {
        if (sMediaPlayer != null) {
            sMediaPlayer.stop();
            sMediaPlayer.release();
            sMediaPlayer = null;
        }
    }

    /**
     * True when the package with this name is installed.
     */
    public static boolean InstalledPackage(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

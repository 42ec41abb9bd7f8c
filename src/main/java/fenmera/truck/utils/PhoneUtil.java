/*
 * Phone helpers that start calls through the application context and read device identifiers and
 * the line number from system services. Both call methods add FLAG_ACTIVITY_NEW_TASK because they
 * start activities from a non-activity context.
 */
package fenmera.truck.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import fenmera.truck.KoreaLogis;

public class PhoneUtil {

    //전화걸기 다이얼로그 실행
    @SuppressLint("MissingPermission")
    public static void call(String phoneNo) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still presses
        // call.
        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNo));
        callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        KoreaLogis.get().startActivity(callIntent);
    }

    //전화걸기
    @SuppressLint("MissingPermission")
    public static void callNow(String phoneNo) {
        // ACTION_CALL dials at once and needs the CALL_PHONE permission at run time, or
        // startActivity throws a SecurityException.
        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNo));
        callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        KoreaLogis.get().startActivity(callIntent);
    }

    @SuppressLint("MissingPermission")
    public static String getDeviceID(Context context) {
        String deviceID;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        deviceID = telephonyManager.getDeviceId();
        // When the telephony id is null or empty, the Wi-Fi MAC address is returned instead.
        if (TextUtils.isEmpty(deviceID)) {
            deviceID = getMacAddress(context);
        }
        return deviceID;
    }

    /**
     * MAC 주소를 가져온다. 와이파이가 꺼져 있으면 잠시 켰다가 다시 끈다.
     */
    @SuppressLint("MissingPermission")
    public static String getMacAddress(Context context) {
        String macAddr = null;
        WifiManager wManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        boolean disableAgain = false;

        // Need to enable Wifi adapter so as to read it Mac Address
        if (wManager.isWifiEnabled() == false) {
            wManager.setWifiEnabled(true);
            disableAgain = true;
        }

        WifiInfo wInfo = wManager.getConnectionInfo();
        macAddr = wInfo.getMacAddress();

        //Disable Wifi if it was disabled before
        if (disableAgain == true) {
            wManager.setWifiEnabled(false);
        }

        return macAddr;
    }

    @SuppressLint("MissingPermission")
    public static String getPhoneNum(){
        TelephonyManager tMgr = (TelephonyManager) KoreaLogis.get().getSystemService(Context.TELEPHONY_SERVICE);
        // getLine1Number may be null or empty when the SIM doesn't expose its number.
        String phoneNum = tMgr.getLine1Number();
        // A +82 prefix becomes a leading 0: "+821012345678" gives "01012345678". A null number is
        // returned as null.
        if(phoneNum != null && phoneNum.startsWith("+82")){
            phoneNum = phoneNum.replace("+82", "0");
        }
        return phoneNum;
    }

}

/*
 * Static helpers that show a short Alerter banner with the message as its title, hidden after
 * INTERVAL and ignoring touches outside it. showYes uses the primary color and showNo the accent
 * color; the listener overloads run a callback once the banner hides.
 */
package fenmera.truck.dialogs;

import android.app.Activity;

import com.tapadoo.alerter.Alerter;
import com.tapadoo.alerter.OnHideAlertListener;

import fenmera.truck.R;

public class Alert {

    /**
     * Display time in milliseconds, so each banner stays one second.
     */
    private static int INTERVAL = 1000;
    private static int COLOR_YES = R.color.colorPrimary;
    private static int COLOR_NO = R.color.colorAccent;

    public static void showNo(Activity activtiy, String msg) {
        Alerter.create(activtiy).setTitle(msg).disableOutsideTouch()
                .setDuration(INTERVAL).setBackgroundColorRes(COLOR_NO).show();
    }

    public static void showYes(Activity activtiy, String msg, OnHideAlertListener listener) {
        Alerter.create(activtiy).setTitle(msg).disableOutsideTouch().setOnHideListener(listener)
                .setDuration(INTERVAL).setBackgroundColorRes(COLOR_YES).show();
    }

    public static void showNo(Activity activtiy, String msg, OnHideAlertListener listener) {
        Alerter.create(activtiy).setTitle(msg).disableOutsideTouch().setOnHideListener(listener)
                .setDuration(INTERVAL).setBackgroundColorRes(COLOR_NO).show();
    }
}

// Stand-in for Alerter (com.tapadoo.alerter, not served on Maven Central): only the members this app calls.
package com.tapadoo.alerter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * A banner at the top of the activity's window showing the title. It is removed after the
 * duration, and the hide listener is called then, on the main thread.
 */
public class Alerter {

    private static final long DEFAULT_DURATION = 3000;

    private final Activity activity;
    private CharSequence title;
    private boolean outsideTouchDisabled;
    private OnHideAlertListener onHideListener;
    private long duration = DEFAULT_DURATION;
    private int backgroundColorRes;

    private Alerter(Activity activity) {
        this.activity = activity;
    }

    public static Alerter create(Activity activity) {
        return new Alerter(activity);
    }

    public Alerter setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    /**
     * While the alert shows, touches anywhere on the screen are taken by it and go no further.
     */
    public Alerter disableOutsideTouch() {
        outsideTouchDisabled = true;
        return this;
    }

    public Alerter setOnHideListener(OnHideAlertListener listener) {
        this.onHideListener = listener;
        return this;
    }

    /**
     * Display time in milliseconds.
     */
    public Alerter setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public Alerter setBackgroundColorRes(int colorResId) {
        this.backgroundColorRes = colorResId;
        return this;
    }

    public void show() {
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                activity.getResources().getDisplayMetrics());
        TextView alertView = new TextView(activity);
        alertView.setText(title);
        alertView.setTextColor(Color.WHITE);
        alertView.setPadding(padding, padding, padding, padding);
        if (backgroundColorRes != 0) {
            alertView.setBackgroundColor(ContextCompat.getColor(activity, backgroundColorRes));
        }

        final FrameLayout container = new FrameLayout(activity);
        container.addView(alertView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        // A clickable full-screen container consumes the touches around the banner.
        container.setClickable(outsideTouchDisabled);

        final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        decorView.addView(container, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                outsideTouchDisabled ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP));

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                decorView.removeView(container);
                if (onHideListener != null) {
                    onHideListener.onHide();
                }
            }
        }, duration);
    }
}

// Stand-in for MaterialShowcaseView (uk.co.deanwild.materialshowcaseview, not served on Maven Central): only the members this app calls.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the added steps one after another, each as a dialog with the step's dismiss button
 * (next step) and skip button (ends the sequence). With a sequence id the sequence is single
 * use: once it has ended, by the last dismiss or a skip, start() shows nothing again for that id.
 */
public class MaterialShowcaseSequence {

    public interface OnSequenceItemShownListener {
        void onShow(MaterialShowcaseView itemView, int position);
    }

    public interface OnSequenceItemDismissedListener {
        void onDismiss(MaterialShowcaseView itemView, int position);
    }

    private static final String PREFS_NAME = "showcase_sequence";
    private static final String KEY_FIRED_PREFIX = "fired_";

    private final Activity activity;
    private final String sequenceId;
    private final List<MaterialShowcaseView> items = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ShowcaseConfig config = new ShowcaseConfig();
    private OnSequenceItemShownListener onItemShownListener;
    private OnSequenceItemDismissedListener onItemDismissedListener;

    public MaterialShowcaseSequence(Activity activity, String sequenceId) {
        this.activity = activity;
        this.sequenceId = sequenceId;
    }

    public void setConfig(ShowcaseConfig config) {
        this.config = config;
    }

    public MaterialShowcaseSequence addSequenceItem(MaterialShowcaseView sequenceItem) {
        items.add(sequenceItem);
        return this;
    }

    public void setOnItemShownListener(OnSequenceItemShownListener listener) {
        this.onItemShownListener = listener;
    }

    public void setOnItemDismissedListener(OnSequenceItemDismissedListener listener) {
        this.onItemDismissedListener = listener;
    }

    public void start() {
        if (sequenceId != null && prefs().getBoolean(KEY_FIRED_PREFIX + sequenceId, false)) {
            return;
        }
        if (!items.isEmpty()) {
            showItem(0);
        }
    }

    private void showItem(final int position) {
        if (activity.isFinishing()) {
            return;
        }
        final MaterialShowcaseView item = items.get(position);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(item.titleText)
                .setMessage(item.contentText)
                .setCancelable(false)
                .setPositiveButton(item.dismissText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dismissItem(item, position, false);
                    }
                })
                .setNegativeButton(item.skipText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dismissItem(item, position, true);
                    }
                })
                .create();
        dialog.show();
        if (config.dismissTextStyle != null) {
            Button dismissButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            dismissButton.setTypeface(config.dismissTextStyle);
        }
        if (onItemShownListener != null) {
            onItemShownListener.onShow(item, position);
        }
    }

    private void dismissItem(MaterialShowcaseView item, final int position, boolean skipped) {
        if (onItemDismissedListener != null) {
            onItemDismissedListener.onDismiss(item, position);
        }
        if (skipped || position + 1 >= items.size()) {
            if (sequenceId != null) {
                prefs().edit().putBoolean(KEY_FIRED_PREFIX + sequenceId, true).apply();
            }
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showItem(position + 1);
            }
        }, config.delay);
    }

    private SharedPreferences prefs() {
        return activity.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);
    }
}

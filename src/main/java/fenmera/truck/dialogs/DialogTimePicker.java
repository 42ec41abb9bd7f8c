/*
 * Shows a 24-hour time picker in a dialog fragment and hands the chosen hour and minute to a
 * listener on OK. newInstance stores that listener in a static field shared by every instance, so
 * the latest call wins; onDestroy clears it unless the activity is being recreated for a
 * configuration change, when the rebuilt fragment still needs it.
 */
package fenmera.truck.dialogs;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import fenmera.truck.R;

public class DialogTimePicker extends DialogFragment implements View.OnClickListener {
    /**
     * Static so it outlives a recreated fragment, which is rebuilt without going through
     * newInstance.
     */
    private static onTimeSelectListenr mListener;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnOk)
    Button btnOk;
    /**
     * Both are read from the picker when the dialog is built, then kept current by timeSetListener.
     */
    private int hour;
    private int minute;
    private TimePicker.OnTimeChangedListener timeSetListener = new TimePicker.OnTimeChangedListener() {
        @Override
        @TargetApi(Build.VERSION_CODES.M)
        public void onTimeChanged(TimePicker timePicker, int hour, int minute) {
            // Reads the picker's own getHour/getMinute rather than the callback arguments; both
            // describe the same picker state.
            DialogTimePicker.this.hour = timePicker.getHour();
            DialogTimePicker.this.minute = timePicker.getMinute();
        }
    };

    public static DialogTimePicker newInstance(onTimeSelectListenr listener) {
        DialogTimePicker fragment = new DialogTimePicker();
        mListener = listener;
        return fragment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnCancel) {
            dismiss();
        } else if (id == R.id.btnOk) {
            // Delivers the last recorded values to mListener, if still set, then closes.
            if (mListener != null) {
                mListener.onSelect(hour, minute);
            }
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);

        LayoutInflater inflater = LayoutInflater.from(getActivity());

        View view = inflater.inflate(R.layout.dialog_timepicker, null);
        // Binding must come before the click listeners below, since btnCancel and btnOk are null
        // until then.
        ButterKnife.bind(this, view);

        TimePicker timePicker = view.findViewById(R.id.time_picker);

        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        timePicker.setOnTimeChangedListener(timeSetListener);
        timePicker.setIs24HourView(true);
        // The picker starts at the current time; zeroing the minute and then reading both means
        // that OK without changes at, say, 14:37 delivers (14, 0).
        timePicker.setCurrentMinute(0);
        hour = timePicker.getCurrentHour();
        minute = timePicker.getCurrentMinute();

        dialog.setContentView(view);

        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // getActivity() is null once detached, in which case the listener is cleared as well.
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            mListener = null;
        }
    }

    public interface onTimeSelectListenr {
        void onSelect(int hour, int minute);
    }
}

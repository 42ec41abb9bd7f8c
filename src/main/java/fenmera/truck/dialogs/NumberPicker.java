/*
 * Shows a time picker in a dialog fragment and reports the picked hour and minute to a listener
 * when OK is tapped. The listener lives in a static field that newInstance overwrites and nothing
 * here clears, so it is shared by all instances and outlives them.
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

public class NumberPicker extends DialogFragment implements View.OnClickListener {
    private static onTimeSelectListenr mListener;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnOk)
    Button btnOk;
    /**
     * Both start from the picker's shown time and follow timeSetListener afterwards.
     */
    private int hour;
    private int minute;
    private TimePicker.OnTimeChangedListener timeSetListener = new TimePicker.OnTimeChangedListener() {
        @Override
        @TargetApi(Build.VERSION_CODES.M)
        public void onTimeChanged(TimePicker timePicker, int hour, int minute) {
            // Values come from the picker itself; getHour/getMinute need API level 23, and the
            // TargetApi annotation only informs lint of that.
            NumberPicker.this.hour = timePicker.getHour();
            NumberPicker.this.minute = timePicker.getMinute();
        }
    };

    public static NumberPicker newInstance(onTimeSelectListenr listener) {
        NumberPicker fragment = new NumberPicker();
        mListener = listener;
        return fragment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnCancel) {
            dismiss();
        } else if (id == R.id.btnOk) {
            // mListener must be non-null here, as it is called without a check.
            mListener.onSelect(hour, minute);
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);

        LayoutInflater inflater = LayoutInflater.from(getActivity());

        View view = inflater.inflate(R.layout.dialog_timepicker, null);
        // Binding has to precede the setOnClickListener calls, which would otherwise hit null
        // buttons.
        ButterKnife.bind(this, view);

        TimePicker timePicker = (TimePicker) view.findViewById(R.id.time_picker);
        // Read before the change listener is attached, so the picker's initial time, e.g. 09:15 as
        // (9, 15), is what OK sends if nothing changes.
        hour = timePicker.getCurrentHour();
        minute = timePicker.getCurrentMinute();

        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        timePicker.setOnTimeChangedListener(timeSetListener);

        dialog.setContentView(view);

        return dialog;
    }

    public interface onTimeSelectListenr {
        void onSelect(int hour, int minute);
    }
}

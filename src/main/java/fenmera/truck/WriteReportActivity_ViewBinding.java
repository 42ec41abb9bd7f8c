/*
 * Connects WriteReportActivity's annotated fields and click methods to its layout. The
 * one-argument constructor searches from the window's decor view. Each id is looked up and cast,
 * and the call fails if a view is missing or has the wrong type. unbind releases everything once.
 */
package fenmera.truck;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WriteReportActivity_ViewBinding implements Unbinder {
    private WriteReportActivity target;

    private View btnWhatView;
    private View btnRegisterView;

    @UiThread
    public WriteReportActivity_ViewBinding(WriteReportActivity target) {
        // Delegates to the two-argument constructor with the whole window as the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WriteReportActivity_ViewBinding(final WriteReportActivity target, View source) {
        this.target = target;

        View view;
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
        target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.etPhoneNum, "field 'etPhoneNum'", EditText.class);
        target.etTonne = Utils.findRequiredViewAsType(source, R.id.etTonne, "field 'etTonne'", EditText.class);
        target.etCarType = Utils.findRequiredViewAsType(source, R.id.etCarType, "field 'etCarType'", EditText.class);
        target.etTarget = Utils.findRequiredViewAsType(source, R.id.etTarget, "field 'etTarget'", EditText.class);
        target.spnJob = Utils.findRequiredViewAsType(source, R.id.spnJob, "field 'spnJob'", Spinner.class);
        target.etDate = Utils.findRequiredViewAsType(source, R.id.etDate, "field 'etDate'", EditText.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
        target.etProgress = Utils.findRequiredViewAsType(source, R.id.etProgress, "field 'etProgress'", EditText.class);
        target.etRequest = Utils.findRequiredViewAsType(source, R.id.etRequest, "field 'etRequest'", EditText.class);
        // The layout id and the field name are spelled differently; the binding connects the two.
        target.llLoading = Utils.findRequiredViewAsType(source, R.id.llLoding, "field 'llLoading'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.btnWhat, "method 'clickWhat'");
        btnWhatView = view;
        // The debouncing listener filters rapid repeated taps, so a quick double tap does not
        // start two requests or two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickWhat();
            }
        });


        view = Utils.findRequiredView(source, R.id.btnRegister, "method 'clickWrite'");
        btnRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickWrite();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        WriteReportActivity target = this.target;
        // A second unbind throws, because target has already been cleared to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.etPhoneNum = null;
        target.etTonne = null;
        target.etCarType = null;
        target.etTarget = null;
        target.spnJob = null;
        target.etDate = null;
        target.etContent = null;
        target.etProgress = null;
        target.etRequest = null;
        target.llLoading = null;

        // Removing the listeners drops their references to the activity, so the buttons no longer
        // hold it.
        btnWhatView.setOnClickListener(null);
        btnWhatView = null;
        btnRegisterView.setOnClickListener(null);
        btnRegisterView = null;
    }
}

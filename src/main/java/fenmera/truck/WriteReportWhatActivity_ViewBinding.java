/*
 * Wires WriteReportWhatActivity's single button to clickReport, with taps filtered by a debouncing
 * listener. No fields are bound, so unbind only clears the target and the button's listener, and
 * it throws if called a second time.
 */
package fenmera.truck;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WriteReportWhatActivity_ViewBinding implements Unbinder {
    private WriteReportWhatActivity target;

    private View btnReportView;

    @UiThread
    public WriteReportWhatActivity_ViewBinding(WriteReportWhatActivity target) {
        // Uses the window's decor view as the root when searching for the button.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WriteReportWhatActivity_ViewBinding(final WriteReportWhatActivity target, View source) {
        this.target = target;

        View view;

        // Fails immediately if the layout lacks the button id.
        view = Utils.findRequiredView(source, R.id.btnReport, "method 'clickReport'");
        btnReportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickReport();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        WriteReportWhatActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Detaching the listener releases the button's reference to the activity.
        btnReportView.setOnClickListener(null);
        btnReportView = null;
    }
}

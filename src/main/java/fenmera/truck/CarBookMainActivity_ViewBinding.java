/*
 * Connects CarBookMainActivity's layout views to its fields and click handlers, and disconnects
 * them again. The constructors find each view by id under the given root and assign the typed
 * fields. For clickable views they also install a DebouncingOnClickListener that forwards the tap
 * to the activity's handler method. unbind may run only once: it nulls the activity's view fields,
 * clears each stored listener and drops the stored views.
 */
package fenmera.truck;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CarBookMainActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null and uses that to refuse a second call.
     */
    private CarBookMainActivity target;

    /**
     * Views that got a listener are kept here so unbind can remove the listeners after the
     * target's fields are nulled; some of them, such as tvAddCar, have no field in the activity.
     */
    private View viewBtnStartDate;
    private View viewBtnEndDate;
    private View viewLlCarInfo;
    private View viewTvAddCar;
    private View viewBtnAcc02;
    private View viewBtnAcc03;
    private View viewBtnAcc04;
    private View viewBtnAcc05;
    private View viewBtnAcc06;
    private View viewBtnTotal;
    private View viewIvBack;

    /**
     * Uses the window's decor view as the search root, so it finds views only after setContentView
     * has run; ButterKnife.bind(this) in onCreate reaches this constructor.
     */
    @UiThread
    public CarBookMainActivity_ViewBinding(CarBookMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarBookMainActivity_ViewBinding(final CarBookMainActivity target, View source) {
        this.target = target;

        View view;
        // The description string goes into the exception that Utils throws when the id is missing
        // from the layout, and it names both the field and the handler.
        view = Utils.findRequiredView(source, R.id.btnStartDate, "field 'btnStartDate' and method 'ClickStartDate'");
        target.btnStartDate = Utils.castView(view, R.id.btnStartDate, "field 'btnStartDate'", Button.class);
        viewBtnStartDate = view;
        // ButterKnife's debouncing listener ignores clicks that come in quick succession, so a
        // double tap normally opens one picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickStartDate();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnEndDate, "field 'btnEndDate' and method 'ClickEndDate'");
        target.btnEndDate = Utils.castView(view, R.id.btnEndDate, "field 'btnEndDate'", Button.class);
        viewBtnEndDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickEndDate();
            }
        });
        target.tvCar = Utils.findRequiredViewAsType(source, R.id.tvCar, "field 'tvCar'", TextView.class);
        target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tvCarNum, "field 'tvCarNum'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
        target.tvOil = Utils.findRequiredViewAsType(source, R.id.tvOil, "field 'tvOil'", TextView.class);
        target.tvAvr = Utils.findRequiredViewAsType(source, R.id.tvAvr, "field 'tvAvr'", TextView.class);
        target.tvFix = Utils.findRequiredViewAsType(source, R.id.tvFix, "field 'tvFix'", TextView.class);
        target.tvOther = Utils.findRequiredViewAsType(source, R.id.tvOther, "field 'tvOther'", TextView.class);
        target.tvIns = Utils.findRequiredViewAsType(source, R.id.tvIns, "field 'tvIns'", TextView.class);
        target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", TextView.class);
        // btnAcc01 gets only its field here; the activity sets its click listener itself in
        // onCreate.
        target.btnAcc01 = Utils.findRequiredViewAsType(source, R.id.btnAcc01, "field 'btnAcc01'", LinearLayout.class);
        target.btnAcc07 = Utils.findRequiredViewAsType(source, R.id.btnAcc07, "field 'btnAcc07'", ImageButton.class);
        target.llCarAdd = Utils.findRequiredViewAsType(source, R.id.llCarAdd, "field 'llCarAdd'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.llCarInfo, "field 'llCarInfo' and method 'clickDistance1'");
        target.llCarInfo = Utils.castView(view, R.id.llCarInfo, "field 'llCarInfo'", LinearLayout.class);
        viewLlCarInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickDistance1();
            }
        });
        // tvAddCar is bound only to a method, so only the view reference is kept, for unbind.
        view = Utils.findRequiredView(source, R.id.tvAddCar, "method 'clickWrite'");
        viewTvAddCar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickWrite();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAcc02, "method 'clickDistance2'");
        viewBtnAcc02 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickDistance2();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAcc03, "method 'clickOil'");
        viewBtnAcc03 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickOil();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAcc04, "method 'clickFix'");
        viewBtnAcc04 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickFix();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAcc05, "method 'clickOther'");
        viewBtnAcc05 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickOther();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAcc06, "method 'clickPerson'");
        viewBtnAcc06 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPerson();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnTotal, "method 'clickTotal'");
        viewBtnTotal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickTotal();
            }
        });
        // ivBack forwards to the activity's OnBackPressed method, which calls the system
        // onBackPressed.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'OnBackPressed'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnBackPressed();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CarBookMainActivity target = this.target;
        // A second unbind throws IllegalStateException because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments, any activity code that still uses a view field gets a
        // NullPointerException.
        target.btnStartDate = null;
        target.btnEndDate = null;
        target.tvCar = null;
        target.tvCarNum = null;
        target.tvDistance = null;
        target.tvOil = null;
        target.tvAvr = null;
        target.tvFix = null;
        target.tvOther = null;
        target.tvIns = null;
        target.tvAll = null;
        target.btnAcc01 = null;
        target.btnAcc07 = null;
        target.llCarAdd = null;
        target.llCarInfo = null;

        // Removing each listener drops the anonymous listener's hold on the activity.
        viewBtnStartDate.setOnClickListener(null);
        viewBtnStartDate = null;
        viewBtnEndDate.setOnClickListener(null);
        viewBtnEndDate = null;
        viewLlCarInfo.setOnClickListener(null);
        viewLlCarInfo = null;
        viewTvAddCar.setOnClickListener(null);
        viewTvAddCar = null;
        viewBtnAcc02.setOnClickListener(null);
        viewBtnAcc02 = null;
        viewBtnAcc03.setOnClickListener(null);
        viewBtnAcc03 = null;
        viewBtnAcc04.setOnClickListener(null);
        viewBtnAcc04 = null;
        viewBtnAcc05.setOnClickListener(null);
        viewBtnAcc05 = null;
        viewBtnAcc06.setOnClickListener(null);
        viewBtnAcc06 = null;
        viewBtnTotal.setOnClickListener(null);
        viewBtnTotal = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}

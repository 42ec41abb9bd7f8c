/*
 * Connects DeprecatedCarFuelHistoryActivity to its layout. It finds each bound view in the source
 * view and assigns it to the activity's field, and it routes clicks on the two date buttons, the
 * register button and the back icon to the activity's handlers. Each clickable view is also kept
 * in its own field so that unbind can remove its listener. unbind nulls every field, so the
 * activity no longer holds the views.
 */
package fenmera.truck;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DeprecatedCarFuelHistoryActivity_ViewBinding implements Unbinder {
	private DeprecatedCarFuelHistoryActivity target;

	private View view7f0900dd;
	private View view7f09009d;
	private View view7f090091;
	private View view7f0901b9;

	@UiThread
	public DeprecatedCarFuelHistoryActivity_ViewBinding(DeprecatedCarFuelHistoryActivity target) {
		// When only the activity is given, lookups start from its window decor view, which holds
		// the whole content layout.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public DeprecatedCarFuelHistoryActivity_ViewBinding(final DeprecatedCarFuelHistoryActivity target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.btnStartDate, "field 'btnStartDate' and method 'ClickStartDate'");
		target.btnStartDate = Utils.castView(view, R.id.btnStartDate, "field 'btnStartDate'", Button.class);
		view7f0900dd = view;
		// Clicks go through DebouncingOnClickListener, which suppresses repeated clicks in quick
		// succession, so one fast double tap does not open two date dialogs.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.ClickStartDate();
			}
		});
		view = Utils.findRequiredView(source, R.id.btnEndDate, "field 'btnEndDate' and method 'ClickEndDate'");
		target.btnEndDate = Utils.castView(view, R.id.btnEndDate, "field 'btnEndDate'", Button.class);
		view7f09009d = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.ClickEndDate();
			}
		});
		// Views without click handlers are only found and cast to the field's type.
		target.linearLayout = Utils.findRequiredViewAsType(source, R.id.parant, "field 'linearLayout'", LinearLayout.class);
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refleshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
		target.rvLookup = Utils.findRequiredViewAsType(source, R.id.rvNanuri, "field 'rvLookup'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.btnCarReg, "field 'btnCarReg' and method 'clickWrite'");
		target.btnCarReg = Utils.castView(view, R.id.btnCarReg, "field 'btnCarReg'", TextView.class);
		view7f090091 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.clickWrite();
			}
		});
		target.tvTotalCar = Utils.findRequiredViewAsType(source, R.id.tvTotalCar, "field 'tvTotalCar'", TextView.class);
		target.tvTotalSum = Utils.findRequiredViewAsType(source, R.id.tvTotalSum, "field 'tvTotalSum'", TextView.class);
		target.tvNoSearch = Utils.findRequiredViewAsType(source, R.id.tvNoSearch, "field 'tvNoSearch'", TextView.class);
		// The back icon has no field, only a click handler, so it is kept only in view7f0901b9 for
		// unbind.
		view = Utils.findRequiredView(source, R.id.ivBack, "method 'OnBackPressed'");
		view7f0901b9 = view;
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
		DeprecatedCarFuelHistoryActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Target is cleared first, so a second unbind reaches the guard and throws.
		this.target = null;

		target.btnStartDate = null;
		target.btnEndDate = null;
		target.linearLayout = null;
		target.refreshLayout = null;
		target.rvLookup = null;
		target.btnCarReg = null;
		target.tvTotalCar = null;
		target.tvTotalSum = null;
		target.tvNoSearch = null;

		// Listeners are removed before the view references are dropped; each anonymous listener
		// holds the activity, so this releases it from the views.
		view7f0900dd.setOnClickListener(null);
		view7f0900dd = null;
		view7f09009d.setOnClickListener(null);
		view7f09009d = null;
		view7f090091.setOnClickListener(null);
		view7f090091 = null;
		view7f0901b9.setOnClickListener(null);
		view7f0901b9 = null;
	}
}

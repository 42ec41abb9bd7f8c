/*
 * Looks up each view of one fuel-history row by its id and stores it in the matching field of a
 * CarAdapter.ViewHolder, then clears those fields again on unbind. The holder is kept in target so
 * unbind can reach it, and a second unbind finds target null and throws.
 */
package fenmera.truck;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DeprecatedCarFuelHistoryActivity$CarAdapter$ViewHolder_ViewBinding implements Unbinder {
	private DeprecatedCarFuelHistoryActivity.CarAdapter.ViewHolder target;

	@UiThread
	public DeprecatedCarFuelHistoryActivity$CarAdapter$ViewHolder_ViewBinding(DeprecatedCarFuelHistoryActivity.CarAdapter.ViewHolder target, View source) {
		this.target = target;

		// Each lookup is required; the quoted text names the holder field for the error raised
		// when the id is absent or the view has another type.
		target.itemLayout = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'itemLayout'", CardView.class);
		target.tvAccountDate = Utils.findRequiredViewAsType(source, R.id.tvAccountDate, "field 'tvAccountDate'", TextView.class);
		target.tvSumPrice = Utils.findRequiredViewAsType(source, R.id.tvSumPrice, "field 'tvSumPrice'", TextView.class);
		target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tvUnitPrice, "field 'tvUnitPrice'", TextView.class);
		target.tvFuelCost = Utils.findRequiredViewAsType(source, R.id.tvFuelCost, "field 'tvFuelCost'", TextView.class);
		target.tvRefuelingAmount = Utils.findRequiredViewAsType(source, R.id.tvRefuelingAmount, "field 'tvRefuelingAmount'", TextView.class);
		target.tvCarMileage = Utils.findRequiredViewAsType(source, R.id.tvCarMileage, "field 'tvCarMileage'", TextView.class);
		target.ivNanuri = Utils.findRequiredViewAsType(source, R.id.ivNanuri, "field 'ivNanuri'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		DeprecatedCarFuelHistoryActivity.CarAdapter.ViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Target is cleared before the fields so any repeat call is caught by the guard above.
		this.target = null;

		target.itemLayout = null;
		target.tvAccountDate = null;
		target.tvSumPrice = null;
		target.tvUnitPrice = null;
		target.tvFuelCost = null;
		target.tvRefuelingAmount = null;
		target.tvCarMileage = null;
		target.ivNanuri = null;
	}
}

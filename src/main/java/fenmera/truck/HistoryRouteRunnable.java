/*
 * Asks the route service for the driving distance and time between the two geocoded points held by
 * the activity, then writes both the raw strings and the formatted views back into it. The
 * progress bar is hidden on every outcome.
 */
package fenmera.truck;

import android.view.View;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import fenmera.truck.objects.FindRouteVo;
import fenmera.truck.utils.RetrofitGcen;
import fenmera.truck.utils.TextUtil;

class HistoryRouteRunnable implements Runnable {
	HistoryActivity activity;

	@Override
	public void run() {
		// Points are sent as "longitude,latitude", the reverse of the order used for the map link.
		RetrofitGcen.get().getDistanceTime(2,
				activity.startLongitude + "," + activity.startLatitude, activity.destLongitude + "," + activity.destLatitude).enqueue(new Callback<FindRouteVo>() {
			@Override
			public void onResponse(Call<FindRouteVo> call, Response<FindRouteVo> response) {
				if (response.isSuccessful()) {
					FindRouteVo body = response.body();
					// The distance arrives in metres and is turned into kilometres, so 12345
					// becomes "12.345".
					activity.distanceKm = String.valueOf(body.getDistance() / 1000.0);
					activity.travelTime = String.valueOf(body.getTraveltime());
					activity.tvDistance.setText(TextUtil.getDistance(Float.parseFloat(activity.distanceKm)));
					activity.tvTime.setText(TextUtil.getTimeFormat(Integer.parseInt(activity.travelTime)));
				}
				activity.pbCaculate.setVisibility(View.GONE);
			}

			@Override
			public void onFailure(Call<FindRouteVo> call, Throwable t) {
				activity.pbCaculate.setVisibility(View.GONE);
			}
		});
	}
}

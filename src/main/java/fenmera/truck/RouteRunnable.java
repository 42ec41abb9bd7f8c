/*
 * Asks a routing service for the driving distance and time between the activity's geocoded start
 * and destination, then writes them into its text views. Coordinates are sent as
 * longitude,latitude. The progress bar is hidden whatever the outcome.
 */
package fenmera.truck;

import android.view.View;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import fenmera.truck.objects.FindRouteVo;
import fenmera.truck.utils.RetrofitGcen;
import fenmera.truck.utils.TextUtil;

class RouteRunnable implements Runnable {
    OrderDetailActivity activity;

    @Override
    public void run() {
        RetrofitGcen.get().getDistanceTime(2, activity.startLongitude + "," + activity.startLatitude, activity.destLongitude + "," + activity.destLatitude).enqueue(new Callback<FindRouteVo>() {
            @Override
            public void onResponse(Call<FindRouteVo> call, Response<FindRouteVo> response) {
                if (response.isSuccessful()) {
                    FindRouteVo obj = response.body();
                    // getDistance is divided by 1000 before display; both values are stored on the
                    // activity as strings and parsed back for formatting.
                    activity.distanceKm = String.valueOf(obj.getDistance() / 1000);
                    activity.travelTime = String.valueOf(obj.getTraveltime());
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

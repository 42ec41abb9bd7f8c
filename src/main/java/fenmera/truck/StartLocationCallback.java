package fenmera.truck;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import fenmera.truck.objects.LocationVo;

/**
 * Writes the start coordinates into `activity` on an HTTP success and tells it so
 * (locationAnswered). `activity` must be set before enqueue. A failure leaves 0, which keeps the
 * route button refusing.
 */
class StartLocationCallback implements Callback<LocationVo> {

    OrderDetailActivity activity;

    @Override
    public void onResponse(Call<LocationVo> call, Response<LocationVo> response) {
        if (response.isSuccessful()) {
            LocationVo obj = response.body();
            activity.startLatitude = Float.parseFloat(obj.latitude);
            activity.startLongitude = Float.parseFloat(obj.longitude);
            activity.locationAnswered();
        }
    }

    @Override
    public void onFailure(Call<LocationVo> call, Throwable t) {

    }
}

package fenmera.truck;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import fenmera.truck.objects.LocationVo;

/**
 * Fills the destination coordinates and tells the activity so (locationAnswered). Non-numeric
 * text makes parseFloat throw, and a failure leaves 0, which blocks the map link.
 */
class HistoryDestLocationCallback implements Callback<LocationVo> {
	HistoryActivity activity;

	@Override
	public void onResponse(Call<LocationVo> call, Response<LocationVo> response) {
		if (response.isSuccessful()) {
			LocationVo body = response.body();
			activity.destLatitude = Float.parseFloat(body.latitude);
			activity.destLongitude = Float.parseFloat(body.longitude);
			activity.locationAnswered();
		}
	}

	@Override
	public void onFailure(Call<LocationVo> call, Throwable t) {

	}
}

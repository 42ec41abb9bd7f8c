package fenmera.truck;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import fenmera.truck.objects.LocationVo;

/**
 * Fills the start coordinates and tells the activity so (locationAnswered). parseFloat throws on
 * null or non-numeric text, and a failure leaves 0, so navigation reports no route.
 */
class HistoryStartLocationCallback implements Callback<LocationVo> {
	HistoryActivity activity;

	@Override
	public void onResponse(Call<LocationVo> call, Response<LocationVo> response) {
		if (response.isSuccessful()) {
			LocationVo body = response.body();
			activity.startLatitude = Float.parseFloat(body.latitude);
			activity.startLongitude = Float.parseFloat(body.longitude);
			activity.locationAnswered();
		}
	}


	@Override
	public void onFailure(Call<LocationVo> call, Throwable t) {

	}
}

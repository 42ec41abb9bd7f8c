package fenmera.truck.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.location.LocationResult;

import io.realm.Realm;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import fenmera.truck.KoreaLogis;
import fenmera.truck.objects.ResultVo;
import fenmera.truck.utils.DB;
import fenmera.truck.utils.RetrofitClient;

/**
 * Receives fused location updates through the PendingIntent built in GPSService, stores the newest
 * fix in KoreaLogis and sends it to the server.
 */
public class GPSReceiver extends BroadcastReceiver {

    private Context mContext;
    private LocationResult mLocationResult;
    private double mLatitude, mLongitude;
    private float mAccuracy;
    private Realm mRealm;


    /**
     * The response and any failure are ignored, so a lost update is not retried; the next
     * broadcast sends a fresh position.
     */
    private void setLocationUpdate(double lat, double lng) {
        RetrofitClient.getRetro().gps(DB.get().getCarCode(mRealm),Double.toString(lat),Double.toString(lng)).enqueue(new Callback<ResultVo>() {
            @Override
            public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                Log.d("Test ::","위치 정보 업데이트 22");
            }

            @Override
            public void onFailure(Call<ResultVo> call, Throwable t) {

            }
        });
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        mContext = context;

        // The Realm instance is opened once per receiver object and reused for later broadcasts to
        // the same object.
        if(mRealm==null){
            mRealm = Realm.getDefaultInstance();
        }

            /*
             * If the intent contains location info then update the current
             * location.
             */
            if (LocationResult.hasResult(intent)) {
                mLocationResult = LocationResult.extractResult(intent);
                Log.e("Location Received: ", mLocationResult.toString());
                // Without a last location the previous coordinates (0.0 on the first broadcast)
                // are stored and sent again.
                if (mLocationResult.getLastLocation() != null) {
                    mLatitude = mLocationResult.getLastLocation().getLatitude();
                    mLongitude = mLocationResult.getLastLocation().getLongitude();
                    mAccuracy = mLocationResult.getLastLocation().getAccuracy();
                }
                KoreaLogis.get().setLat(mLatitude);
                KoreaLogis.get().setLng(mLongitude);

                setLocationUpdate(mLatitude, mLongitude);

            }

    }
}

package fenmera.truck.services;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import fenmera.truck.KoreaLogis;

/**
 * Tracks position through the platform LocationManager. It is built directly with a Context, and
 * the constructor registers for updates at once. Each fix is copied into KoreaLogis.
 */
public class GPSTracker extends Service implements LocationListener
{
    // 최소 GPS 정보 업데이트 거리 100미터
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 100;
    // 최소 GPS 정보 업데이트 시간 밀리세컨이므로 5분
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60 * 5;
    private final Context mContext;
    boolean mIsGPSEnabled = false;
    boolean mIsNetworkEnabled = false;
    boolean mCanGetLocation = false;

    Location mLastLocation; // Location
    double mLatitude;// 위도
    double mLongitude; // 경도

    protected LocationManager mLocationManager; //위치관리자

    public GPSTracker(Context context)
    {
        this.mContext = context;
        // The caller must already hold location permission. Otherwise the SecurityException is
        // caught in getLocation and the tracker stays without a fix.
        getLocation();
    }
    public boolean canGetLocation()
    {
        return this.mCanGetLocation;
    }

    /**
     * Returns the cached fix from getLocation, or 0.0 if none was found. onLocationChanged does
     * not refresh this value.
     */
    public double getLatitude()
    {
        if (mLastLocation != null)
        {
            mLatitude = mLastLocation.getLatitude();
        }

        // return latitude
        return mLatitude;
    }

    /**
     * The network provider is tried first. GPS is registered only when the network gives no last
     * known location. Both use 300000 ms (5 min) and 100 m thresholds. Returns null when no
     * provider is enabled or nothing is cached.
     */
    @SuppressLint("MissingPermission")
    public Location getLocation()
    {
        try
        {
            mLocationManager = (LocationManager) mContext//위치관리자 얻기
                    .getSystemService(LOCATION_SERVICE);

            // GPS, 네트워크 수신 가능 여부 확인
            mIsGPSEnabled = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            mIsNetworkEnabled = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if (mIsGPSEnabled || mIsNetworkEnabled)
            {
                // Set as soon as either provider is enabled, even if no location is cached yet.
                this.mCanGetLocation = true;
                if (mIsNetworkEnabled)
                {
                    // Registering a listener without a Looper argument uses the calling thread's
                    // Looper, so this must run on a thread that has one.
                    mLocationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            MIN_TIME_BW_UPDATES,
                            MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                    if (mLocationManager != null)
                    {
                        mLastLocation = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (mLastLocation != null)
                        {
                            mLatitude = mLastLocation.getLatitude();
                            mLongitude = mLastLocation.getLongitude();
                        }
                    }
                }

                // 위성 정보 확인
                if (mIsGPSEnabled) // GPS를 통해 수신할 수 있는 상태이면
                {
                    if(mLastLocation == null) // 위치정보가 아직 없을 경우에만
                    {
                        mLocationManager.requestLocationUpdates(
                                LocationManager.GPS_PROVIDER,
                                MIN_TIME_BW_UPDATES,
                                MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                        if (mLocationManager != null)
                        {
                            mLastLocation = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                            if (mLastLocation != null)
                            {
                                mLatitude = mLastLocation.getLatitude();
                                mLongitude = mLastLocation.getLongitude();
                            }
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Any failure, including missing permission, ends here. The method then returns
            // whatever was cached before.
            e.printStackTrace();
        }
        return mLastLocation;
    }


    public double getLongitude()
    {
        if (mLastLocation != null)
        {
            mLongitude = mLastLocation.getLongitude();
        }

        // return longitude
        return mLongitude;
    }

    @Override
    public void onLocationChanged(Location location)
    {
        // Only KoreaLogis is updated. mLastLocation, mLatitude and mLongitude keep the values from
        // getLocation.
        KoreaLogis.get().setLat(location.getLatitude());
        KoreaLogis.get().setLng(location.getLongitude());
    }

    @Override
    public void onProviderDisabled(String provider) {}
    @Override
    public void onProviderEnabled(String provider) {}
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {}

    /**
     * mContext must be able to show a dialog, which means an Activity context.
     */
    public void showSettingsAlert()
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);

        alertDialog.setTitle("GPS is settings");
        alertDialog.setMessage("GPS가 꺼져있습니다. GPS를 켜야 모든 기능을 제대로 이용하실수 있습니다.");

        alertDialog.setPositiveButton("설정",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        mContext.startActivity(intent);
                    }
                });

        alertDialog.setNegativeButton("닫기",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        // Showing Alert Message
        alertDialog.show();
    }
    /**
     * The constructor registered this listener with the providers, so call this when tracking is
     * no longer needed.
     */
    public void stopUsingGPS(){
        if(mLocationManager != null){
            mLocationManager.removeUpdates(GPSTracker.this);
        }
    }
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

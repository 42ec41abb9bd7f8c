package fenmera.truck.services;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import javax.annotation.Nullable;

import fenmera.truck.constants.Const;
import fenmera.truck.receiver.GPSReceiver;

/**
 * Service that keeps a GoogleApiClient connected and asks the fused provider to deliver
 * high-accuracy fixes to GPSReceiver.
 */
public class GPSService extends Service implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private LocalBinder mBinder;
    private LocationRequest mLocationRequest;
    private GoogleApiClient mGoogleApiClient;
    NotificationCompat.Builder mNotificationBuilder = null;
    private boolean mIsCurrentOn = false;
    private PendingIntent mGPSPendingIntent;

    public class LocalBinder extends Binder {
        public GPSService getServerInstance() {
            return GPSService.this;
        }
    }

    /**
     * Building the client and every connection attempt depend on Play services being available.
     */
    public boolean googleApiCheck() {
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
            return true;
        }
        return false;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }


    @Override
    public void onConnected(@Nullable Bundle bundle) {
        Intent gpsIntent = new Intent(this, GPSReceiver.class);
        /** api 31 이상부터 PendingIntent 가변성 플래그 지정 필요 **/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { //// api 31 이상
            // From API 31 the flag must be stated, and it must be mutable because the fused
            // provider adds the location result to the intent when it fires. Request code 1002
            // identifies this broadcast.
            mGPSPendingIntent = PendingIntent.getBroadcast(this, 1002, gpsIntent, PendingIntent.FLAG_MUTABLE);
        } else {//// api 31 미만
            // CANCEL_CURRENT replaces any earlier PendingIntent with the same request code and
            // intent.
            mGPSPendingIntent = PendingIntent.getBroadcast(this, 1002, gpsIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        }

        // Either fine or coarse permission is enough. With neither, the client stays connected but
        // no updates are requested.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, mGPSPendingIntent);
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Clearing the flag lets onStartCommand try to connect again.
        mIsCurrentOn = false;
        if (connectionResult.hasResolution()) {

        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        // The client is kept: clearing the flag lets the next onStartCommand connect it again.
        mIsCurrentOn = false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Fixes are requested about every 5000 ms but delivered only after moving at least 300 m.
        mLocationRequest.setInterval(Const.GPS_INTERVAL);
        mLocationRequest.setSmallestDisplacement(Const.GPS_SMALLET_DISPLACEMENT);// 최소거리 300
        // onCreate runs before the first onStartCommand, so the client is normally built and
        // connecting by then.
        startGoogleLocationService();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mGoogleApiClient != null) {
            if (mGoogleApiClient.isConnected()) {
                // Updates are removed while still connected, before the callbacks are unregistered
                // and the client disconnected.
                LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, mGPSPendingIntent);
            }
            mGoogleApiClient.unregisterConnectionCallbacks(this);
            mGoogleApiClient.unregisterConnectionFailedListener(this);
            if (mGoogleApiClient.isConnected()) {
                mGoogleApiClient.disconnect();
            }
        }
        mGoogleApiClient = null;
        Log.e("GPSService", "stopLocationUpdates");
        Log.e("GPSService", "onDestroy()");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // mIsCurrentOn marks a connection attempt already started by this method, so repeated
        // start commands do not call connect again.
        if (googleApiCheck() && !mGoogleApiClient.isConnected() && !mIsCurrentOn) {
            if(mGoogleApiClient.isConnected() && mGoogleApiClient.isConnecting() && mIsCurrentOn){
                //nothing
            }else {
                mIsCurrentOn = true;
                mGoogleApiClient.connect();
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    public void startGoogleLocationService() {
        if (googleApiCheck() && mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API).build();
            mGoogleApiClient.connect();
        }
    }


}

package fenmera.truck.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.Arrays;

import fenmera.truck.KoreaLogis;
import fenmera.truck.TestSupport;
import fenmera.truck.receiver.GPSReceiver;

/**
 * Location reporting: GPSService's request to the fused provider, GPSReceiver storing and sending
 * each fix, and GPSTracker on the framework LocationManager. Google Play services is not here (it
 * answers 9, SERVICE_INVALID): the provider's part, filling the service's PendingIntent with a
 * LocationResult, is done by the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    /** GPSService on a phone that has Google Play services. */
    public static class PlayServicesGPSService extends GPSService {
        @Override
        public boolean googleApiCheck() {
            return true;
        }
    }

    private final KoreaLogis app = KoreaLogis.get();

    @Before
    public void setUp() throws Exception {
        TestSupport.freshServerAndStore();
        TestSupport.signIn(TestSupport.REGISTERED_PHONE);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static Location fix(String provider, double lat, double lng) {
        Location location = new Location(provider);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /** What the fused provider adds to the PendingIntent when it fires. */
    private static Intent result(Location... fixes) {
        Intent intent = new Intent();
        intent.putExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT", LocationResult.create(Arrays.asList(fixes)));
        return intent;
    }

    /** The PendingIntent GPSService hands the fused provider, if it has made one. */
    private PendingIntent updatesIntent() {
        return PendingIntent.getBroadcast(app, 1002, new Intent(app, GPSReceiver.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
    }

    @Test
    public void fixesFromTheProviderReachKoreaLogisAndTheServer() throws Exception {
        // MainActivity starts the service with a plain intent.
        app.startService(new Intent(app, GPSService.class));
        ServiceController<PlayServicesGPSService> service = Robolectric
                .buildService(PlayServicesGPSService.class, shadowOf(app).getNextStartedService())
                .create().startCommand(0, 1);
        // Connected, it asks the fused provider for updates to GPSReceiver; the provider is not
        // here and refuses the client it never connected.
        assertThrows(IllegalStateException.class, () -> service.get().onConnected(null));
        PendingIntent updates = updatesIntent();
        assertNotNull(updates);

        // A batch of two fixes: the newest one counts.
        updates.send(app, 0, result(fix("fused", 37.4979, 127.0276), fix("fused", 37.5665, 126.978)));
        TestSupport.idleUntil("first position", () -> "37.5665".equals(TestSupport.driverField("lat")), 10000);
        assertEquals("126.978", TestSupport.driverField("lon"));
        assertEquals("37.5665", app.getLat());
        assertEquals("126.978", app.getLng());

        updates.send(app, 0, result(fix("fused", 35.1796, 129.0756)));
        TestSupport.idleUntil("second position", () -> "35.1796".equals(TestSupport.driverField("lat")), 10000);
        assertEquals("129.0756", TestSupport.driverField("lon"));
        assertEquals("35.1796", app.getLat());
        service.destroy();
    }

    @Test
    public void serviceRequestsNeedPlayServicesAndALocationPermission() {
        // This host's answer (no usable Play services): no client, nothing requested, still sticky.
        ServiceController<GPSService> plain = Robolectric.buildService(GPSService.class).create();
        assertEquals(Service.START_STICKY, plain.get().onStartCommand(new Intent(), 0, 1));
        plain.destroy();

        // The connection drops and MainActivity starts the service again: it reconnects.
        ServiceController<PlayServicesGPSService> service =
                Robolectric.buildService(PlayServicesGPSService.class).create().startCommand(0, 1);
        service.get().onConnectionSuspended(GoogleApiClient.ConnectionCallbacks.CAUSE_SERVICE_DISCONNECTED);
        assertEquals(Service.START_STICKY, service.get().onStartCommand(new Intent(), 0, 2));

        // Coarse permission alone is enough for the request; with neither, nothing is asked.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertThrows(IllegalStateException.class, () -> service.get().onConnected(null));
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        service.get().onConnected(null);
        service.destroy();
    }

    @Test
    public void receiverIgnoresABroadcastWithoutALocationResult() {
        app.sendBroadcast(new Intent(app, GPSReceiver.class));
        TestSupport.idleFor(300);
        assertEquals("0", app.getLat());
        assertEquals(null, TestSupport.driverField("lat"));
    }

    @Test
    public void trackerCopiesFixesIntoKoreaLogis() {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        ShadowLocationManager shadow = shadowOf(manager);
        shadow.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadow.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        assertFalse(new GPSTracker(app).canGetLocation());

        // Network on, with a cached fix: the tracker starts from it.
        shadow.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadow.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(LocationManager.NETWORK_PROVIDER, 37.2636, 127.0286));
        GPSTracker tracker = new GPSTracker(app);
        assertTrue(tracker.canGetLocation());
        assertEquals(37.2636, tracker.getLatitude(), 0);

        // Later fixes go to KoreaLogis only.
        shadow.simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 37.3007, 127.0097));
        TestSupport.idleFor(100);
        assertEquals("37.3007", app.getLat());
        assertEquals("127.0097", app.getLng());
        assertEquals(37.2636, tracker.getLatitude(), 0);
        tracker.stopUsingGPS();

        // GPS only, nothing cached: the tracker listens to GPS.
        shadow.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadow.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        GPSTracker gps = new GPSTracker(app);
        assertEquals(0.0, gps.getLatitude(), 0);
        shadow.simulateLocation(fix(LocationManager.GPS_PROVIDER, 36.3504, 127.3845));
        TestSupport.idleFor(100);
        assertEquals("36.3504", app.getLat());
        gps.stopUsingGPS();
    }
}

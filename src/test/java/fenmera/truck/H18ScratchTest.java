package fenmera.truck;

import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import fenmera.truck.services.GPSService;

@RunWith(RobolectricTestRunner.class)
public class H18ScratchTest {
    public static class PlayGPSService extends GPSService {
        @Override public boolean googleApiCheck() { return true; }
    }
    @Test
    public void scratch() throws Exception {
        TestSupport.freshServerAndStore();
        TestSupport.signIn(TestSupport.REGISTERED_PHONE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        ServiceController<PlayGPSService> c = Robolectric.buildService(PlayGPSService.class).create();
        TestSupport.idleFor(500);
        System.out.println("H18 created");
        c.startCommand(0, 1);
        TestSupport.idleFor(500);
        System.out.println("H18 started");
        try { c.get().onConnected(null); System.out.println("H18 onConnected ok"); } catch (Throwable t) { System.out.println("H18 onConnected " + t); }
        PendingIntent pi = PendingIntent.getBroadcast(KoreaLogis.get(), 1002, new Intent(KoreaLogis.get(), fenmera.truck.receiver.GPSReceiver.class), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
        System.out.println("H18 pi " + pi);
        android.location.Location l = new android.location.Location("fused"); l.setLatitude(37.5); l.setLongitude(127.0);
        Intent fill = new Intent(); fill.putExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT", com.google.android.gms.location.LocationResult.create(java.util.Arrays.asList(l)));
        pi.send(KoreaLogis.get(), 0, fill);
        TestSupport.idleFor(1500);
        System.out.println("H18 lat " + KoreaLogis.get().getLat() + " " + fenmera.stub.LaunchApi.driverByCarCode("10001").get("lat"));
        c.get().onConnectionSuspended(1);
        try { c.startCommand(0, 2); System.out.println("H18 restart ok"); } catch (Throwable t) { System.out.println("H18 restart " + t); }
        try { c.destroy(); System.out.println("H18 destroy ok"); } catch (Throwable t) { System.out.println("H18 destroy " + t); }
    }
}

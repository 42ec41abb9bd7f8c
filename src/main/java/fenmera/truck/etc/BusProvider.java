package fenmera.truck.etc;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The one event bus of the app. Registering, unregistering and posting must all happen on the
 * main thread, which ThreadEnforcer.MAIN checks.
 */
public class BusProvider {

    private static final Bus BUS = new Bus(ThreadEnforcer.MAIN);

    private BusProvider() {
    }

    public static Bus getInstance() {
        return BUS;
    }
}

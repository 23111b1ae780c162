/*
 * Listener whose engine field receives the fixes that LocationUpdateRunnable reports.
 */
package location.sensor;

public class CallbackHolder implements LocationSmoother.Listener {

    public LocationEngine engine;

    public CallbackHolder() {
    }
}

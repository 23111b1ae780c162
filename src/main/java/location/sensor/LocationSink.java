/*
 * Links a StepTracker to the LocationEngine that each detected step advances.
 */
package location.sensor;

public class LocationSink implements StepTracker.Listener {

    public final LocationEngine engine;

    public LocationSink(LocationEngine engine) {
        this.engine = engine;
    }
}

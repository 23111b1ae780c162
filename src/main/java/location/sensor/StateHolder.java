/*
 * Wraps a LocationEngine.ControllerHandler so it can act as a LocationController listener.
 */
package location.sensor;

public class StateHolder implements LocationController.Listener {

    public final LocationEngine.ControllerHandler state;

    public StateHolder(LocationEngine.ControllerHandler holder) {
        this.state = holder;
    }
}

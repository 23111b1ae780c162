/*
 * Runs StepTracker.processWindow once per Timer tick.
 */
package location.sensor;

import java.util.TimerTask;

public class StepUpdateTask extends TimerTask {
    public final StepTracker tracker;

    public StepUpdateTask(StepTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {

        // Catching here stops one failed pass from ending the Timer thread, which would cancel
        // every later tick.
        try {
            StepTracker.processWindow(tracker);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

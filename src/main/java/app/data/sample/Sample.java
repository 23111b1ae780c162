/*
 * Serializable holder for one timed float reading: a timestamp, a duration and a value, all public
 * and mutable.
 */
package app.data.sample;

import java.io.Serializable;

public class Sample implements Serializable {

    public long timestamp;

    public long duration;

    public float value;

    /**
     * Leaves all three fields at zero.
     */
    public Sample() {

    }

    /**
     * The time argument is stored as timestamp.
     */
    public Sample(long time, long duration, float value) {
        this.timestamp = time;
        this.duration = duration;
        this.value = value;
    }
}

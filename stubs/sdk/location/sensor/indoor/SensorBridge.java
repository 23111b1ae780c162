// Stand-in for the Baidu location SDK's sensor bridge to its native indoor engine (native, not served): a
// plain stand-in; the native engine is not there, so it is never available and records nothing.
package location.sensor.indoor;

import java.util.concurrent.locks.ReentrantLock;

public class SensorBridge {
    public static final ReentrantLock lock = new ReentrantLock();

    public static boolean isAvailable() {
        return false;
    }

    public static void record(int type, float[] values, long timestamp) {
    }
}

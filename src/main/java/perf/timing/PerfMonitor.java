/*
 * Process-wide holder of timing counters and gesture info, created once through SingletonHolder
 * behind a private constructor.
 */
package perf.timing;

import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicInteger;

public class PerfMonitor {
    private PerfMonitor(){}
    public TimeCounter expressTimer = new TimeCounter("expressDetect");
    public TimeCounter gestureTimer = new TimeCounter("gestureDetect");
    public TimeCounter imageSegTimer = new TimeCounter("imageSegCost");

    public GestureInfo gestureInfo = new GestureInfo("gestureInfo");


    public static class SingletonHolder {
        public static PerfMonitor _instance = new PerfMonitor();
    }

    /**
     * Non-static inner class, so each counter exists only as a field of a PerfMonitor instance;
     * lock guards all three totals.
     */
    public class TimeCounter {
        public final Object lock = new Object();
        public long startTime = -1L;
        public long count = 0L;
        public long totalTime = 0L;

        public TimeCounter(String name) {

        }

        /**
         * Adds one sample under lock, and the first sample records startTime from elapsedRealtime.
         * For example, samples of 5 and 7 leave count 2 and totalTime 12, an average of 6.
         */
        public void addSample(long costTime) {
            synchronized (lock) {
                if (startTime == -1L) {
                    startTime = SystemClock.elapsedRealtime();
                }
                totalTime = totalTime + costTime;
                count = count + 1L;
            }
        }
    }

    public class GestureInfo {
        public StringBuffer buffer = new StringBuffer();
        public AtomicInteger counter;

        /**
         * Starts with an empty buffer and a counter at 0.
         */
        public GestureInfo(String name) {
            counter = new AtomicInteger();
            counter.set(0);
            buffer.setLength(0);

        }
    }
}

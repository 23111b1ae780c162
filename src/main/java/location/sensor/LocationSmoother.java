/*
 * Holds the state of a periodic smoother that pulls a smoothed point toward the latest raw fix.
 * updateLocation stores the newest BDLocation as currentPoint and seeds smoothedPoint on the first
 * call. LocationUpdateRunnable runs on handler, reads these fields and advances them, and keeps
 * pointA, pointB and velocity as its history. reset clears that history, so the next fix seeds the
 * smoothed point again.
 */
package location.sensor;

import android.os.Handler;

import com.baidu.location.BDLocation;

public class LocationSmoother {

    /**
     * Minimum gap in ms between two reported fixes; the tick period is a separate fixed 450 ms.
     */
    public long minInterval = 450L;
    public Vector2 currentPoint = null;
    public Vector2 smoothedPoint = null;
    public Vector2 pointA = new Vector2();
    public Vector2 pointB = new Vector2();
    public Vector2 velocity = new Vector2();
    public long lastReportTime = -1;
    public BDLocation lastLocation;
    public Listener listener;
    public boolean running = false;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * that thread needs a Looper.
     */
    public Handler handler = new Handler();
    public Runnable updateTask = new LocationUpdateRunnable(this);

    public synchronized void updateLocation(BDLocation location) {
        double lati = location.c;
        double longi = location.d_4;
        lastLocation = location;
        currentPoint = new Vector2(lati, longi);
        if (smoothedPoint == null) {
            smoothedPoint = new Vector2(lati, longi);
        }
    }

    public void reset() {
        lastReportTime = -1;
        smoothedPoint = null;
        currentPoint = null;
        pointA = new Vector2();
        pointB = new Vector2();
        velocity = new Vector2();
    }

    /**
     * An inner, non-static class, so code outside builds it as smoother.new Vector2. Each
     * operation returns a new vector and leaves both operands unchanged.
     */
    public class Vector2 {
        public double x, y;

        public Vector2() {
        }

        public Vector2(double x, double y) {
            this.x = x;
            this.y = y;
        }

        public Vector2(Vector2 v2) {
            x = v2.x;
            y = v2.y;
        }

        public Vector2 scale(double amt) {
            return new Vector2(x * amt, y * amt);
        }

        public Vector2 subtract(Vector2 toSub) {
            return new Vector2(x - toSub.x, y - toSub.y);
        }

        public Vector2 add(Vector2 toAdd) {
            return new Vector2(x + toAdd.x, y + toAdd.y);
        }
    }

    public interface Listener {
    }
}

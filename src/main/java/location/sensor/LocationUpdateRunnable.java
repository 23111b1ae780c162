/*
 * Runs one tick of the smoother loop. It nudges smoother.smoothedPoint toward the latest raw point
 * and reports the result through the engine at most once per minInterval. It then reposts itself
 * every 450 ms on the smoother's handler.
 */
package location.sensor;

import com.baidu.location.BDLocation;

import location.sensor.LocationSmoother.Vector2;

public class LocationUpdateRunnable implements Runnable {

    public final LocationSmoother smoother;

    public LocationUpdateRunnable(LocationSmoother smoother) {
        this.smoother = smoother;
    }

    @Override
    public void run() {
        Vector2 delta = null;
        Vector2 smoothed = smoother.smoothedPoint;
        Vector2 current = smoother.currentPoint;
        if (current != null && smoothed != null) {
            Vector2 diff = current.subtract(smoothed);
            // velocity accumulates every raw offset, pointB holds the previous offset and pointA
            // the one before it. The history advances even when no listener is set, but
            // smoothedPoint does not.
            smoother.velocity = smoother.velocity.add(diff);
            Vector2 accel = smoother.pointB.subtract(smoother.pointA);
            smoother.pointA = smoother.new Vector2(smoother.pointB);
            smoother.pointB = smoother.new Vector2(diff);
            // Example from a fresh state: smoothed (0,0) and current (1,0) give velocity (1,0) and
            // accel (0,0), so delta x = 0.2 + 0.01 = 0.21.
            delta = diff.scale(0.2d).add(smoother.velocity.scale(0.01d)).add(accel.scale(-0.02d));
        }
        if (delta != null && smoother.listener != null) {
            smoother.smoothedPoint = smoother.smoothedPoint.add(delta);
            long now = System.currentTimeMillis();
            // tiny non-zero moves in both axes are not reported
            boolean same = Math.abs(delta.x) > 0.0d && Math.abs(delta.x) < 2.0E-6d && Math.abs(delta.y) > 0.0d && Math.abs(delta.y) < 2.0E-6d;
            // Because lastReportTime starts at -1, the first eligible tick always reports. A delta
            // with one axis exactly zero is not treated as tiny.
            if (!same && now - smoother.lastReportTime > smoother.minInterval) {
                BDLocation nLoc = new BDLocation(smoother.lastLocation);
                nLoc.c = smoother.smoothedPoint.x;
                nLoc.d_4 = smoother.smoothedPoint.y;
                // smoother.listener must be a CallbackHolder for this cast to succeed.
                CallbackHolder.class.cast(smoother.listener).engine.report(nLoc);
                smoother.lastReportTime = now;
            }
        }
        // Reposting is the last step, so the loop keeps running only while each tick completes
        // normally.
        smoother.handler.postDelayed(smoother.updateTask, 450L);
    }
}

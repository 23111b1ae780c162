// Stand-in for the Baidu location SDK's indoor engine (native, not served; location/sensor/* are pieces of it):
// a plain stand-in with the state its step tracker, smoother and provider config read and write. Positions
// advance by dead reckoning; reported fixes go nowhere, as no location client runs here.
package location.sensor;

import com.baidu.location.BDLocation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationEngine {
    public boolean stepUpdated;
    public boolean walking;
    public double stepFactor;
    public double latitude;
    public double longitude;
    public boolean pathMatchEnabled;
    public boolean pathDataReady;
    public String buildingId;
    public String buildingName;
    public String floor;
    public int indoorState;
    public String sourceOverride;
    public List<Float> headings = new ArrayList<>();
    public double lastHeading;
    public BDLocation anchorLocation;
    public boolean bleMode;
    public boolean deadReckoning;
    public int drCount;
    public int drReportCount;
    public long fixCount;
    public SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    public List<StepRecord> stepRecords = new ArrayList<>();
    public StepTracker stepTracker;
    public LocationSmoother smoother;

    /**
     * Moves a point stepLength metres along heading (degrees clockwise from north) on a sphere of
     * radius 6378137 m; returns {latitude, longitude}.
     */
    public static double[] advancePosition(LocationEngine engine, double latitude, double longitude,
            double stepLength, double heading) {
        double angle = Math.toRadians(heading);
        double dLat = stepLength * Math.cos(angle) / 6378137.0d;
        double dLon = stepLength * Math.sin(angle) / (6378137.0d * Math.cos(Math.toRadians(latitude)));
        return new double[]{latitude + Math.toDegrees(dLat), longitude + Math.toDegrees(dLon)};
    }

    public void report(BDLocation location) {
    }

    public class StepRecord {
        public final int stepCount;
        public final double stepLength;
        public final double heading;

        public StepRecord(int stepCount, double stepLength, double heading) {
            this.stepCount = stepCount;
            this.stepLength = stepLength;
            this.heading = heading;
        }
    }

    public static class ControllerHandler {
    }
}

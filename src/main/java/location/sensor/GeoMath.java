package location.sensor;

import java.util.List;

public class GeoMath {
    /**
     * Great-circle distance in metres between two points in degrees, using haversine with radius
     * 6378137 m.
     */
    public static double haversineDistance(double lat1, double lon1, double lat2, double lon2) {
        lat1 = Math.toRadians(lat1);
        lon1 = Math.toRadians(lon1);
        lat2 = Math.toRadians(lat2);
        lon2 = Math.toRadians(lon2);
        // atan2(sqrt(a), sqrt(1-a)) * 2 is the central angle; one degree of latitude gives about
        // 111.3 km.
        return ((Math.atan2(Math.sqrt((Math.sin((lat2 - lat1) / 2.0) * Math.sin((lat2 - lat1) / 2.0)) + ((Math.cos(lat1) * Math.cos(lat2)) * Math.sin((lon2 - lon1) / 2.0) * Math.sin((lon2 - lon1) / 2.0))), Math.sqrt(1.0d - ((Math.sin((lat2 - lat1) / 2.0) * Math.sin((lat2 - lat1) / 2.0)) + ((Math.cos(lat1) * Math.cos(lat2)) * Math.sin((lon2 - lon1) / 2.0) * Math.sin((lon2 - lon1) / 2.0))))) * 2.0d) * 6378137.0d);
    }

    // Averages headings in degrees, unwrapping each one relative to the previous across 0/360
    public static double averageHeading(List<Float> list) {
        // An empty list throws. Unwrapped values may leave 0..360, so the mean can too: 350 and 10
        // unwrap to 350 and 370, giving 360.
        double sum = list.get(0).floatValue();
        double unwrapped = sum;
        for (int i = 1; i < list.size(); i++) {
            double diff = list.get(i).floatValue() - unwrapped;
            if (diff < -180.0) {
                unwrapped = unwrapped + diff + 360.0;
            } else {
                unwrapped += diff;
                if (!(diff < 180.0)) {
                    unwrapped -= 360.0;
                }
            }
            sum += unwrapped;
        }
        return sum / list.size();
    }

    // Returns the signed difference in degrees between two headings (accounts for 0/360 wraparound)
    public static double angleDifference(double current, double target) {
        double diff = target - current;
        // If the difference goes across the zero (correct in wrong direction)
        if (diff > 180)
            diff -= 360;
        else if (diff < -180)
            diff += 360;
        // The result lies in -180..180; e.g. current 350, target 10 gives 20.
        return diff;
    }
}

// Stand-in for the Baidu location SDK's indoor path matching (native, not served): a plain stand-in with no
// building path data, so no step is projected onto a path (callers advance by dead reckoning).
package location.sensor.indoor.path;

public class PathMath {

    public static double[] project(String buildingId, double stepLength, double heading) {
        return null;
    }
}

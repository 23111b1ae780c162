// Stand-in for the maker's vision SDK (mmcv, not served by any registry; native): the face detector.
package mmcv;

public class Detector {
}

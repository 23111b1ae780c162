// Stand-in for the maker's vision SDK detection result (mmcv, not served by any registry): the face count and each
// face's left, top, right and bottom.
package mmcv;

public class MMCVInfo {

    public int count;
    public float[][] faceRects = new float[0][];
}

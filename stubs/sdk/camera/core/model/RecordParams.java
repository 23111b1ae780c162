// Stand-in for the maker's camera recorder SDK (camera.core, not served by any registry): the sizes and rotation a recorder
// works with.
package camera.core.model;

public class RecordParams {
    public int videoWidth;
    public int videoHeight;
    public int targetWidth;
    public int targetHeight;
    public int previewWidth;
    public int previewHeight;
    public int cameraRotation;
}

// Stand-in for the maker's camera recorder SDK (camera.core, not served by any registry; a camera device): the opened camera.
// There is no camera: it reports the back camera at orientation 0, and a preview never starts.
package camera.core.device;

import android.graphics.SurfaceTexture;

public class CameraDevice {
    public int getFacing() {
        return 0;
    }

    public int getOrientation() {
        return 0;
    }

    public boolean startPreview(SurfaceTexture texture) {
        return false;
    }
}

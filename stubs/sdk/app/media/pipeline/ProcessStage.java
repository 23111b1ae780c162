// Stand-in for the maker's camera recorder SDK (app.media.pipeline, not served by any registry; a camera device): the stage
// that holds the camera. There is no camera: a reset opens none, so the stage's camera stays the empty one.
package app.media.pipeline;

import android.graphics.SurfaceTexture;

import camera.core.device.CameraDevice;
import camera.core.model.CameraConfig;

public class ProcessStage {
    public CameraDevice camera;
    public SurfaceTexture previewTexture;
    public final CameraDevice closedCamera = new CameraDevice();

    public interface Callback {
    }

    public void resetCamera(int cameraId, CameraConfig config) {
        camera = null;
    }

    public CameraDevice getCamera() {
        return camera != null ? camera : closedCamera;
    }
}

// Stand-in for the maker's camera recorder SDK (camera.core, not served by any registry): the camera settings a recorder
// is started with.
package camera.core.model;

import media.camera.config.VideoSize;

public class CameraConfig {
    public VideoSize previewSize;
    public int ratioMode;
    public boolean allowNoAudio;
}

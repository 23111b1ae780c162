// Stand-in for the maker's camera SDK recorder config (lib.media.core.config, not served by any registry): the values the
// app sets before it starts the recorder stand-in.
package lib.media.core.config;

import media.camera.config.VideoSize;

public class MRConfig {

    public int cameraFacing;
    public int sdkIndex;
    public VideoSize previewSize = new VideoSize(1280, 720);
    public VideoSize encodeSize = previewSize;
    public boolean disableAudioRecorder;
    public boolean enableSourceVideoRecord;

    public static MRConfig obtain() {
        return new MRConfig();
    }

    public void setEncodeSize(VideoSize size) {
        encodeSize = size;
    }
}

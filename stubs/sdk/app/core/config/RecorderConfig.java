// Stand-in for the maker's camera recorder SDK (app.core.config, not served by any registry): the recording settings,
// a camera config with the video, audio and encoder values.
package app.core.config;

import camera.core.model.CameraConfig;
import media.camera.config.VideoSize;

public class RecorderConfig extends CameraConfig {
    public VideoSize videoSize;
    public int videoFrameRate;
    public int videoBitrate;
    public int keyFrameInterval;
    public int audioSampleRate;
    public int audioChannels;
    public int audioBitrate;
    public int encodeWidth;
    public int encodeHeight;
    public int rotation;
    public int cameraFacing;
    public boolean hardwareEncode;
    public boolean frontMirror;
    public boolean faceDetect;
    public int audioSource;
    public int outputFormat;
    public int bufferSize;
}

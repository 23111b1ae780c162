// Stand-in for the maker's camera recorder SDK (app.core.config, not served by any registry): the values a recorder is
// built with, copied from a RecorderConfig.
package app.core.config;

public class RecorderParam {
    public int width;
    public int height;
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
    public boolean debug;
}

// Stand-in for the maker's camera recorder SDK (the implementation behind app.media.MediaRecorderBase; not served by any
// registry, and a camera device, an encoder and a GL renderer): there is no camera, microphone or encoder. It keeps the
// camera id, surface, config and the listeners the runnables read; no camera opens, so nothing is prepared, previewed
// or recorded, and making an encoder fails.
package app.media;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.google.ar.core.Session;

import java.util.ArrayList;
import java.util.List;

import app.core.config.RecorderParam;
import app.data.marker.Marker;
import app.media.api.AudioListener;
import app.media.api.BodyListener;
import app.media.api.EncodeConfig;
import app.media.api.EventListener;
import app.media.api.FilterChain;
import app.media.api.GestureListener;
import app.media.api.HandListener;
import app.media.api.ImageListener;
import app.media.api.ModeListener;
import app.media.api.ParamListener;
import app.media.api.PoseListener;
import app.media.api.ProgressListener;
import app.media.api.RecorderCallback;
import app.media.api.SegmentListener;
import app.media.api.SessionListener;
import app.media.api.StateListener;
import app.media.api.SurfaceListener;
import app.media.pipeline.AudioSource;
import app.media.pipeline.FrameRenderer;
import app.media.pipeline.ProcessStage;
import app.recorder.RecorderManager.StatsListener;
import camera.core.device.frame.FrameListener;
import camera.core.model.CameraConfig;
import camera.core.model.RecordParams;
import media.camera.config.VideoSize;
import media.event.EventCallback;

public class RecorderImpl extends MediaRecorderBase {

    public static class ControlHandler {
        public RecorderImpl recorder;
    }

    /** Takes the preview surface and output size for the render thread; nothing is drawn. */
    public static class RenderHandler {
        public void setPreviewSurface(Object surface, VideoSize size) {
        }

        public void setOutputSize(VideoSize size) {
        }
    }

    public final RecordParams recordParams = new RecordParams();
    public final ProcessStage stage = new ProcessStage();
    public final RenderHandler eventHandler = new RenderHandler();
    public final List<Object> pendingFrames = new ArrayList<>();
    public CameraConfig config = new CameraConfig();
    public EncodeConfig encodeConfig;
    public AudioSource audioRecorder;
    public FrameRenderer renderer;
    public SurfaceTexture surfaceTexture;
    public Object surface;
    public SurfaceListener surfaceListener;
    public SessionListener sessionListener;
    public StateListener mCommandListener;
    public int mLogOffset;
    public int cameraId;
    public int outputWidth;
    public int outputHeight;
    public int frameSize;
    public boolean encoderCreated;
    public boolean cameraFailed;

    public RecorderImpl(RecorderParam param, boolean arMode, Session arSession, Object extra) {
        recordParams.videoWidth = param.width;
        recordParams.videoHeight = param.height;
    }

    public static void reportError(RecorderImpl recorder, String msg, int what, int extra) {
        recorder.sendError(msg, what, extra);
    }

    /** The error listener type has no callback to call, so an error goes nowhere. */
    public void sendError(String msg, int what, int extra) {
    }

    public void createEncoder() throws Exception {
        throw new Exception("no encoder");
    }

    public void configureCamera() {
    }

    public void doResume() {
    }

    @Override public void setCallback(EventCallback callback) {}
    @Override public void init(Context context) {}
    @Override public void setPreviewListener(PoseListener listener) {}
    @Override public void setPreviewListener(SegmentListener listener) {}
    @Override public void setConfig(GestureListener listener) {}
    @Override public void setFileList(List<String> fileList) {}
    @Override public void setTag(Object tag) { surface = tag; }
    @Override public int getCameraId() { return cameraId; }
    @Override public void setCameraId(int cameraId) { this.cameraId = cameraId; }
    @Override public void setOrientation(int degrees) {}
    @Override public void setFaceDetection(boolean enable) {}
    @Override public int getRotation() { return recordParams.cameraRotation; }
    @Override public void setFlashEnabled(boolean flashEnabled) {}
    @Override public void setExposure(float value) {}
    @Override public void setZoom(float zoom) {}
    @Override public VideoSize getPreviewSize() { return new VideoSize(recordParams.previewWidth, recordParams.previewHeight); }
    @Override public boolean isCameraOpen() { return false; }
    @Override public void prepareOutput(String outputPath, boolean hasAudio, int outputImageWidth, int outputImageHeight, int rotation, int outputBitRate, boolean hwrecord) {}
    @Override public void setAutoLock(boolean autoLock) {}
    @Override public void setOutputListener(ImageListener listener) {}
    @Override public void setImageListener(ImageListener listener) {}
    @Override public void setSurfaceListener(SurfaceListener listener) { surfaceListener = listener; }
    @Override public void setBitrateScale(float bitrateScale) {}
    @Override public void setFrameListener(FrameListener listener) {}
    @Override public void setTimeListener(GestureListener listener) {}
    @Override public void release() {}
    @Override public boolean isReady() { return false; }
    @Override public void setProcessListener(BodyListener notifier) {}
    @Override public void setRecordListener(HandListener listener) {}
    @Override public void setInfoListener(ParamListener listener) {}
    @Override public void setCameraListener(StateListener listener) { mCommandListener = listener; }
    @Override public void setErrorListener(FilterChain listener) {}
    @Override public void setEncoderListener(EventListener listener) {}
    @Override public void setStateListener(ProgressListener listener) {}
    @Override public void setDataSink(StatsListener sink) {}
    @Override public void setAudioListener(AudioListener listener) {}
    @Override public void setEncodeListener(SessionListener sessionNotifier) { sessionListener = sessionNotifier; }
    @Override public void setPreviewEnabled(boolean previewEnabled) {}
    @Override public void setSoundEnabled(boolean soundEnabled) {}
    @Override public void setOutputPath(String outputPath) {}
    @Override public void setAudioEnabled(boolean audioEnabled) {}
    @Override public void setMediaFormat(ModeListener mode) {}
    @Override public void setSpeed(float speed) {}
    @Override public void setFrameRate(int frameRate) {}
    @Override public void setMirror(boolean mirror) {}
    @Override public void setLooping(boolean looping) {}
    @Override public void setStabilization(boolean stabilization) {}
    @Override public void setSizeRatio(double uiRatio, double ratio, int outputAreaWidth, int outputAreaHeight) {}
    @Override public int getState() { return 0; }
    @Override public Marker createRenderer(ModeListener mode) { return null; }
    @Override public void focusAt(Rect drawingRect, Camera.AutoFocusCallback callback) {}
    @Override public void setDisplayListener(RecorderCallback listener) {}
    @Override public boolean applyFilter(int id, CameraConfig value) { return false; }
    @Override public boolean applyPreset(int id, CameraConfig value) { return false; }
    @Override public boolean applyParam(int id, CameraConfig value) { config = value; return false; }
    @Override public boolean isEncoding() { return false; }
    @Override public boolean isPrepared() { return false; }
    @Override public boolean isPaused() { return false; }
    @Override public void setRecording(boolean illegal) {}
}

/*
 * Declares the recorder's public contract as abstract methods: camera selection and control,
 * output setup, many listener and callback setters, and state queries such as isReady, isEncoding
 * and getState. It holds no fields and no logic, and its only bodies are two empty defaults that
 * subclasses may override. Which listener fires when, and in what order init, prepareOutput and
 * release must be called, is left to each implementation.
 */
package app.media;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;

import app.media.api.AudioListener;
import app.media.api.BodyListener;
import app.media.api.EventListener;
import app.media.api.FaceListener;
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
import app.data.marker.Marker;
import app.recorder.RecorderManager.StatsListener;
import camera.core.device.frame.FrameListener;
import camera.core.model.CameraConfig;
import media.camera.config.VideoSize;
import media.event.EventCallback;

import java.util.List;

/**
 * 对外接口基类
 **/
public abstract class MediaRecorderBase {

    public abstract void setCallback(EventCallback callback);

    public abstract void init(Context context);

    /**
     * Overloaded with the next method, so the argument's compile-time type chooses between them,
     * and a bare null argument will not compile without a cast.
     */
    public abstract void setPreviewListener(PoseListener listener);

    public abstract void setPreviewListener(SegmentListener listener);

    /**
     * Takes a GestureListener, the same type setTimeListener takes; they are distinct methods, so
     * registering through one says nothing about the other.
     */
    public abstract void setConfig(GestureListener listener);

    public abstract void setFileList(List<String> fileList);

    public abstract void setTag(Object tag);

    public abstract int getCameraId();

    public abstract void setCameraId(int cameraId);

    public abstract void setOrientation(int degrees);

    public abstract void setFaceDetection(boolean enable);

    public abstract int getRotation();

    public abstract void setFlashEnabled(boolean flashEnabled);

    public abstract void setExposure(float value);

    public abstract void setZoom(float zoom);

    public abstract VideoSize getPreviewSize();

    public abstract boolean isCameraOpen();

    /**
     * Parameters in order are the output path, whether audio is included, the output image width
     * and height, a rotation, a bit rate and the hwrecord flag.
     */
    public abstract void prepareOutput(String outputPath, boolean hasAudio, int outputImageWidth, int outputImageHeight, int rotation, int outputBitRate, boolean hwrecord);

    public abstract void setAutoLock(boolean autoLock);

    /**
     * Shares its ImageListener parameter type with setImageListener below.
     */
    public abstract void setOutputListener(ImageListener listener);

    public abstract void setImageListener(ImageListener listener);

    public abstract void setSurfaceListener(SurfaceListener listener);

    public abstract void setBitrateScale(float bitrateScale);

    public abstract void setFrameListener(FrameListener listener);

    public abstract void setTimeListener(GestureListener listener);

    public abstract void release();

    public abstract boolean isReady();

    public abstract void setProcessListener(BodyListener notifier);

    public abstract void setRecordListener(HandListener listener);

    public abstract void setInfoListener(ParamListener listener);

    public abstract void setCameraListener(StateListener listener);

    public abstract void setErrorListener(FilterChain listener);

    public abstract void setEncoderListener(EventListener listener);

    public abstract void setStateListener(ProgressListener listener);

    public abstract void setDataSink(StatsListener sink);

    public abstract void setAudioListener(AudioListener listener);

    public abstract void setEncodeListener(SessionListener sessionNotifier);

    /**
     * It has an empty body rather than being abstract, so a subclass that does not override it
     * drops the listener without any error.
     */
    public void setFaceListener(FaceListener listener) {}

    public abstract void setPreviewEnabled(boolean previewEnabled);

    public abstract void setSoundEnabled(boolean soundEnabled);

    public abstract void setOutputPath(String outputPath);

    public abstract void setAudioEnabled(boolean audioEnabled);

    public abstract void setMediaFormat(ModeListener mode);

    public abstract void setSpeed(float speed);

    public abstract void setFrameRate(int frameRate);

    public abstract void setMirror(boolean mirror);

    public abstract void setLooping(boolean looping);

    public abstract void setStabilization(boolean stabilization);

    /**
     * Takes two ratios as doubles, uiRatio and ratio, plus the output area's width and height.
     */
    public abstract void setSizeRatio(double uiRatio, double ratio, int outputAreaWidth, int outputAreaHeight);

    public abstract int getState();

    public abstract Marker createRenderer(ModeListener mode);

    public abstract void focusAt(Rect drawingRect, Camera.AutoFocusCallback callback);

    public abstract void setDisplayListener(RecorderCallback listener);

    /**
     * These three apply methods share one signature, an int id and a CameraConfig, and report the
     * outcome as a boolean whose meaning each subclass defines.
     */
    public abstract boolean applyFilter(int id, CameraConfig value);

    public abstract boolean applyPreset(int id, CameraConfig value);

    public abstract boolean applyParam(int id, CameraConfig value);

    public abstract boolean isEncoding();

    public abstract boolean isPrepared();

    public abstract boolean isPaused();

    public abstract void setRecording(boolean illegal);

    /**
     * Like setFaceListener, this is an empty default, so HDR requests are ignored unless a
     * subclass overrides it.
     */
    public void setHdrEnabled(boolean enabled) {}
}

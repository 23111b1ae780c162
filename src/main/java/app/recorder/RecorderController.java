/*
 * Holds recorder settings and listeners in public fields, and in prepare copies a RecorderConfig
 * into a RecorderParam, creates the recorder lazily, and pushes these fields onto it before init
 * and applyParam. The field setters and reset take the shared lock and update both the stored
 * field and any live recorder, so values set before or after prepare reach it. release clears some
 * listeners through reset, releases and drops the recorder, clears the surface reference and drops
 * the main-thread Handler. Another prepare is needed before a recorder exists again.
 */
package app.recorder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.galravan.mdlog.MDLog;
import com.google.ar.core.Session;

import app.core.config.RecorderConfig;
import app.core.config.RecorderParam;
import camera.core.device.frame.FrameListener;
import app.media.MediaRecorderBase;
import app.media.RecorderImpl;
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
import app.media.api.RecorderCallback;
import app.media.api.SegmentListener;
import app.media.api.SessionListener;
import app.media.api.StateListener;
import app.util2.AppUtils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Wraps a MediaRecorderBase and the listeners handed to it.
 * */
public class RecorderController implements RecorderCallback {

    /**
     * Null until ensureRecorder runs and again after release, so callers check it before each use.
     */
    public MediaRecorderBase recorder;

    //thread safe
    public final Object lock = new Object();

    /////////////////////////////////////////////////////////////////////
    //need to be assigned before prepare
    public float scale;
    /**
     * Fields from here to statsListener are pushed to the recorder by prepare. Changing one
     * afterwards affects an existing recorder only where some setter also forwards it.
     */
    public SessionListener eventListener = null;
    public ModeListener stateListener = null;
    public FaceListener faceListener = null;
    public BodyListener bodyListener = null;
    public ImageListener handListener = null;
    public GestureListener poseListener = null;
    public HandListener gestureListener = null;
    public ParamListener segmentListener = null;
    public GestureListener hairListener = null;
    public SegmentListener cameraListener = null;
    public StateListener beautyListener = null;
    public PoseListener extraListener = null;
    public boolean stabilize;
    public boolean mirror = false;
    public boolean muted = false;
    public FilterChain filter;
    public List<String> effectPaths;
    public float brightness = 0;
    /**
     * Passed to setCameraId in prepare, and RecorderManager.setFps writes it and makes the same
     * call.
     */
    public int frameRate = 104;
    public int width = 0;
    public int height = 0;
    public boolean arMode = false;
    public Session arSession = null;
    public boolean debug = false;
    public String outputPath = null;
    public boolean recordAudio = false;
    public RecorderManager.StatsListener statsListener = null;

    /**
     * Filled by copyConfig and then handed to ensureRecorder. RecorderManager also writes width
     * and height here directly.
     */
    public RecorderParam params = new RecorderParam();
    /**
     * Held weakly, and startPreview treats a missing or cleared reference as an invalid holder.
     */
    public WeakReference<SurfaceHolder> surfaceHolder;

    /**
     * Bound to the main looper. release sets it to null and nothing here recreates it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public FrameListener frameListener;
    public RecorderConfig config;

    /**
     * Copies field by field, so config and its videoSize must be non-null. It writes only params
     * and takes no lock itself; prepare calls it while holding the lock.
     */
    public final void copyConfig(RecorderConfig config){
        params.width = config.videoSize.width;
        params.height = config.videoSize.height;
        params.videoFrameRate = config.videoFrameRate;
        params.videoBitrate = config.videoBitrate;
        params.keyFrameInterval = config.keyFrameInterval;
        params.audioSampleRate = config.audioSampleRate;
        params.audioChannels = config.audioChannels;
        params.audioBitrate = config.audioBitrate;
        params.encodeWidth = config.encodeWidth;
        params.encodeHeight = config.encodeHeight;
        params.rotation = config.rotation;
        params.cameraFacing = config.cameraFacing;
        params.hardwareEncode = config.hardwareEncode;
        params.frontMirror = config.frontMirror;
        params.faceDetect = config.faceDetect;
        params.audioSource = config.audioSource;
        params.outputFormat = config.outputFormat;
        params.bufferSize = config.bufferSize;
    }

    /**
     * Creates the recorder only once. A later call with different params keeps the existing
     * recorder, so those params are not applied to it here.
     */
    public void ensureRecorder(RecorderParam param) {
        if (recorder == null) {
            recorder = new RecorderImpl(param, arMode, arSession,null);
            MDLog.i("RecoderUtils", param.toString() + " isAR = " + arMode);
        }
    }

    /**
     * Returns false for a null or empty path, and otherwise whatever AppUtils.fileExists reports.
     */
    public final boolean isValidModel(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return AppUtils.fileExists(path);
    }

    /**
     * Runs entirely under lock. Returns false after logging when applyParam returns false or
     * throws. Exceptions from the setters or init before it are not caught.
     */
    public boolean prepare(Context context, int id, RecorderConfig config) {
        synchronized (lock) {
            this.config = config;
            copyConfig(config);
            // copyConfig does not set debug, so it is taken from this controller's field.
            params.debug = debug;
            ensureRecorder(params);
            // Registers this controller as the display listener; release clears it before
            // releasing the recorder.
            recorder.setDisplayListener(this);
            recorder.setEncodeListener(eventListener);
            recorder.setMediaFormat(stateListener);
            recorder.setFrameListener(frameListener);
            recorder.setErrorListener(filter);
            recorder.setFaceListener(faceListener);
            recorder.setCameraListener(beautyListener);
            recorder.setAudioEnabled(mirror);
            recorder.setSpeed(scale);
            recorder.setZoom(brightness);
            recorder.setCameraId(frameRate);
            recorder.setPreviewEnabled(muted);
            // Installs an anonymous EventListener with no overrides rather than one of the
            // caller's fields.
            recorder.setEncoderListener(new EventListener() {
            });
            recorder.setProcessListener(bodyListener);
            recorder.setOutputListener(handListener);
            recorder.setTimeListener(poseListener);
            recorder.setRecordListener(gestureListener);
            recorder.setInfoListener(segmentListener);
            recorder.setConfig(hairListener);
            recorder.setPreviewListener(cameraListener);
            // A null outputPath leaves the recorder's current path untouched.
            if (outputPath != null) {
                recorder.setOutputPath(outputPath);
            }
            // Every prepare switches recording off and clears the state and surface listeners.
            recorder.setRecording(false);
            recorder.setStateListener(null);
            recorder.setStabilization(stabilize);
            recorder.setDataSink(statsListener);
            recorder.setSurfaceListener(null);
            if (null != effectPaths) {
                recorder.setFileList(effectPaths);
            }
            // The flag is already applied above; this call repeats the setter only when the flag
            // is true.
            if (stabilize) {
                recorder.setStabilization(stabilize);
            }
            // init runs after every setter, so the recorder has the full setup before applyParam
            // receives the id and config.
            recorder.init(context);

            try {
                if (!recorder.applyParam(id, config)) {
                    MDLog.i("RecoderUtils", "Recoder prepare failed !!!");
                    return false;
                }
            } catch (Exception e) {
                MDLog.e("RecoderUtils", "Record prepare failed ! ", e);
                return false;
            }

            MDLog.i("RecoderUtils", "Recoder prepare success !!!");
            return true;
        }
    }

    /**
     * reset takes the same lock again; Java monitors are reentrant, so calling it inside this
     * block does not deadlock.
     */
    public void release() {
        synchronized (lock) {
            reset();
            if (recorder != null) {
                recorder.setDisplayListener(null);
                recorder.release();
                recorder = null;
            }

            if (surfaceHolder != null) {
                // clear empties the weak reference, but the field stays non-null, so startPreview
                // then fails on get() returning null.
                surfaceHolder.clear();
            }

            if (handler != null) {
                handler = null;
            }
        }
    }

    public void setFrameListener(FrameListener frameListener) {
        synchronized (lock) {
            this.frameListener = frameListener;
            if (recorder != null) {
                recorder.setFrameListener(frameListener);
            }
        }
    }

    public void setStateListener(ModeListener stateListener) {
        synchronized (lock) {
            this.stateListener = stateListener;
            if (recorder != null) {
                recorder.setMediaFormat(stateListener);
            }
        }
    }

    /**
     * Clears the event, state, face, frame and error-filter listeners, each in its own lock
     * section. The state and frame listeners go through their setters, which lock on their own.
     * All other listener fields keep their values.
     */
    public final void reset() {
        synchronized (lock) {
            this.eventListener = null;
            if (recorder != null)
                recorder.setEncodeListener(null);
        }

        setStateListener(null);
        synchronized (lock) {
            this.faceListener = null;
            // Reads the field into a local so that the null check and the call use the same
            // reference.
            MediaRecorderBase current = recorder;
            if (current != null)
                current.setFaceListener(null);
        }

        setFrameListener(null);
        synchronized (lock) {
            this.filter = null;
            if (recorder != null)
                recorder.setErrorListener(null);
        }
    }
}

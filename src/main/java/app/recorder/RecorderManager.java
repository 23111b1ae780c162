/*
 * Fronts one RecorderController: it keeps a recording flag, forwards runtime setters to the
 * controller's recorder when one exists, and collects Marker objects in history. stopRecording
 * appends the recorder's createRenderer result to history. loadHistory appends a list read from a
 * .bak file beside a given path. startPreview needs a surface holder from setSurfaceHolder and a
 * recorder from prepare. Stats and StatsListener define the statistics passed to the listener that
 * the controller hands to the recorder.
 */
package app.recorder;

import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.core.glcore.util.BodyLandHelper;
import com.core.glcore.util.Log4Cam;
import com.galravan.mdlog.MDLog;

import app.data.marker.Marker;
import app.media.MediaRecorderBase;
import app.media.api.FaceListener;
import app.media.api.ModeListener;
import app.media.api.StateListener;
import app.util2.AppUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;

public class RecorderManager {

    /**
     * Plain mutable counters. toString prints one name = value pair per line, with aveTime printed
     * before scRotation.
     */
    public static class Stats {

        public int cameraFps;
        public int renderFps;
        public long toScreenMs;
        public long toCodecMs;
        public int inWidth;
        public int inHeight;
        public int realWidth;
        public int realHeight;
        public int scRotation;
        public long aveTime;

        @Override
        public String toString() {
            return AppUtils.newBuilderString("cameraFps = ").append(cameraFps).append("\nrenderFPS = ").
                    append(renderFps).append("\ntoScreenMs = ").append(toScreenMs).
                    append("\ntoCodecMs = ").append(toCodecMs).append("\ninWidth = ").
                    append(inWidth).append("\ninHeight = ").append(inHeight).
                    append("\nrealWidth = ").append(realWidth).append("\nrealHeight = ").
                    append(realHeight).append("\naveTime = ").append(aveTime).
                    append("\nscRotation = ").append(scRotation).toString();
        }
    }

    /**
     * The controller hands an instance to the recorder through setDataSink in prepare.
     */
    public static interface StatsListener {

        public void onStatsUpdate(Stats stats);
    }

    /**
     * Only read and cleared by stopRecording here.
     */
    public boolean recording = false;
    public StateListener surfaceListener = null;
    public LinkedList<Marker> history;
    public String historyPath;
    public int maxHistory = 100000;

    //controller
    public final RecorderController controller = new RecorderController();

    /**
     * Synchronized on this manager, not on controller.lock, so it reads recorder without the
     * controller's lock.
     */
    public synchronized boolean isReady() {
        MediaRecorderBase recorder = controller.recorder;
        return recorder != null && recorder.isPrepared();
    }

    /**
     * Reads the path plus ".bak", not the path itself: /x/h.dat loads /x/h.dat.bak. Every failure
     * is logged and swallowed. On success the list is appended to history, which is created if
     * null, so loading twice duplicates the entries.
     */
    @SuppressWarnings("unchecked")
    public void loadHistory(String savedHistory) {
        try {
            String path = savedHistory;
            if (TextUtils.isEmpty(path)) {
                return;
            }
            File saved = new File(path);
            // For a bare file name getParent() is null, and File then resolves the child name
            // alone.
            File pic = new File(saved.getParent(), saved.getName() + ".bak");
            if (pic.exists()) {
                Object obj = null;
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(pic);
                    ObjectInputStream ois = new ObjectInputStream(new BufferedInputStream(fis));
                    // obj is set only when both closes succeed. Any exception leaves obj null, and
                    // the method then returns at the empty check.
                    Object read = ois.readObject();
                    fis.close();
                    ois.close();
                    obj = read;
                } catch (Throwable e) {
                    Log4Cam.e(e.getMessage());
                } finally {
                    // Closing again in finally covers the case where readObject threw before the
                    // explicit close.
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (Throwable ignored) {
                        }
                    }
                }

                // Unchecked cast: a non-ArrayList object throws ClassCastException, which the
                // outer handler catches. Element types are not checked here.
                ArrayList<Marker> data = (ArrayList<Marker>) obj;
                if (data==null||data.size() < 1) {
                    return;
                }

                if(history==null){
                    history= new LinkedList<Marker>();
                }

                for (int i = 0; i < data.size(); i++) {
                    history.add(data.get(i));
                }

            }
        } catch (Throwable e) {
            MDLog.printErrStackTrace("RecoderUtils", e);
        }
    }

    /**
     * Stored in frameRate, which prepare also passes to setCameraId, and forwarded to any live
     * recorder without taking the lock.
     */
    public void setFps(int id) {
        controller.frameRate = id;
        if (controller.recorder != null) {
            controller.recorder.setCameraId(id);
        }
    }

    /**
     * Forwards to setExposure only when a recorder exists. The value is not stored, so a later
     * prepare does not reapply it.
     */
    public void setScale(float scale) {
        if (controller != null && controller.recorder != null) {
            controller.recorder.setExposure(scale);
        }
    }

    /**
     * Forwards to setBitrateScale only when a recorder exists. The value is not stored for a later
     * prepare.
     */
    public void setZoom(float zoom) {
        if (controller != null && controller.recorder != null) {
            controller.recorder.setBitrateScale(zoom);
        }
    }

    /**
     * Stored in controller.scale, which prepare passes to setSpeed, so the value carries over to a
     * new recorder.
     */
    public void setRotation(float rotation) {
        controller.scale = rotation;
        if (controller.recorder != null) {
            controller.recorder.setSpeed(rotation);
        }
    }

    public void setBrightness(float brightness) {
        controller.brightness = brightness;
        if (controller.recorder != null) {
            controller.recorder.setZoom(brightness);
        }
    }

    /**
     * BodyLandHelper is updated even with no recorder; setAutoLock is called only on a live one.
     */
    public void setUseBodyLand(boolean update) {
        if (controller != null) {
            BodyLandHelper.setUseBodyLand(update);
            if (controller.recorder != null) {
                controller.recorder.setAutoLock(update);
            }
        }
    }

    /**
     * The listener argument is ignored: the controller's face listener is cleared whatever is
     * passed.
     */
    public void clearFaceListener(FaceListener listener) {
        controller.faceListener = null;
        if (controller.recorder != null) {
            controller.recorder.setFaceListener(null);
        }
    }

    /**
     * Takes the manager lock and then controller.lock, the same order stopRecording uses.
     */
    public synchronized void setSurfaceHolder(SurfaceHolder surfaceHolder) {
        synchronized (controller.lock) {
            controller.surfaceHolder = new WeakReference<>(surfaceHolder);
        }
    }

    /**
     * Writes params without controller.lock, then calls getPreviewSize on any live recorder after
     * the change.
     */
    public synchronized void setSurfaceSize(int width, int height) {
        controller.params.width = width;
        controller.params.height = height;
        if (controller.recorder != null) {
            controller.recorder.getPreviewSize();
        }
    }

    /**
     * Needs a set, uncleared surface holder and a recorder from prepare. Any throwable is logged
     * and rethrown unchecked.
     */
    public void startPreview() {
        synchronized (controller.lock) {
            try {
                if (null == controller.surfaceHolder || null == controller.surfaceHolder.get()) {
                    MDLog.i("RecoderUtils", "Invalid surfaceHolder of recoder !!!");
                    throw new Exception("Invalid surfaceHolder");
                }
                controller.recorder.setTag(controller.surfaceHolder.get().getSurface());
                // The surface frame size replaces params width and height: a 1080x1920 frame sets
                // width 1080 and height 1920.
                int width = controller.surfaceHolder.get().getSurfaceFrame().width();
                int height = controller.surfaceHolder.get().getSurfaceFrame().height();
                controller.params.width = width;
                controller.params.height = height;
                if (controller.recorder != null) {
                    controller.recorder.getPreviewSize();
                }
            } catch (Throwable e) {
                MDLog.printErrStackTrace("RecoderUtils", e);
                throw sneakyThrow(e);
            }
        }
    }

    /**
     * Returns early with a log when recording is false. The marker comes from createRenderer(null)
     * under controller.lock, while history changes only under this manager's lock. A null marker
     * leaves history unchanged but still clears recording.
     */
    public final synchronized void stopRecording(ModeListener listener) {
        if (!recording) {
            MDLog.e("RecoderUtils", "recording is false, have you forget to start?");
            return;
        }
        Marker record = null;
        synchronized (controller.lock) {
            if(controller.recorder!=null){
                record = controller.recorder.createRenderer(null);
            }
        }

        if(null!=record) {
            if (history == null) {
                history = new LinkedList<Marker>();
            }
            history.addLast(record);
        }
        recording = false;
        MDLog.i("RecoderUtils", "stopRecording");
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged. The
        // RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}

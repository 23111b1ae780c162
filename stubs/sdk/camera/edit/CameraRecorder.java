// Stand-in for the maker's camera recorder SDK (the implementation behind camera.edit.CameraController; not served by any
// registry, and a camera device plus a GL renderer): there is no camera and nothing is rendered. It keeps the state the
// app sets (preview, facing, flash, zoom, beauty values, filters, effect), reports no faces, and a capture writes a plain grey
// frame of the preview size to the given path as a JPEG.
package camera.edit;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import com.mm.mediasdk.bean.MRSDKConfig;
import com.momo.mcamera.filtermanager.MMPresetFilter;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.beauty.filter.listener.ListenerRegistry;
import app.beauty.filter.listener.impl.ListenerRegistryImpl;
import app.beauty.lifecycle.Releasable;
import app.media.photo.output.ImageListener;
import lib.media.core.config.MRConfig;

public class CameraRecorder implements CameraController {

    private static final int MAX_ZOOM = 30;

    private final ListenerRegistry faceDetector = new ListenerRegistryImpl();
    private final List<MMPresetFilter> filters = new ArrayList<>();
    private final Map<String, Float> beautyValues = new HashMap<>();
    private final Releasable filterManager = filters::clear;
    private MRSDKConfig config;
    private String effectPath;
    private SurfaceHolder display;
    private boolean previewing;
    private int cameraId;
    private int flashMode;
    private int mode;
    private int zoom;
    private int width = 720;
    private int height = 1280;

    @Override
    public boolean initSdk(Activity activity, MRSDKConfig config) {
        this.config = config;
        if (config.mrConfig != null) cameraId = config.mrConfig.cameraFacing;
        return true;
    }

    @Override
    public boolean initCamera(Activity activity, MRConfig config) {
        cameraId = config.cameraFacing;
        return true;
    }

    @Override
    public void setPreviewSize(int width, int height) {
        if (width > 0 && height > 0) {
            this.width = width;
            this.height = height;
        }
    }

    @Override
    public void setPreviewDisplay(SurfaceHolder holder) {
        display = holder;
    }

    @Override
    public void startPreview() {
        previewing = true;
    }

    @Override
    public void startRecording() {
        previewing = true;
    }

    @Override
    public void resumePreview() {
        previewing = true;
    }

    @Override
    public void pausePreview() {
        previewing = false;
    }

    @Override
    public void stopPreview() {
        previewing = false;
    }

    @Override
    public void release() {
        previewing = false;
        display = null;
    }

    @Override
    public boolean isPreviewing() {
        return previewing;
    }

    @Override
    public void setFilterOption(String path, ImageListener listener) {
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GRAY);
        try (OutputStream out = new FileOutputStream(path)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            listener.onResult(-1, e);
            return;
        }
        listener.onResult(0, null);
    }

    @Override
    public void switchCamera() {
        cameraId = cameraId == 0 ? 1 : 0;
    }

    @Override
    public void switchCamera(int facing) {
        cameraId = facing;
    }

    @Override
    public boolean isFrontCamera() {
        return cameraId == 1;
    }

    @Override
    public int getCameraId() {
        return cameraId;
    }

    @Override
    public void setFlashMode(int mode) {
        flashMode = mode;
    }

    @Override
    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    @Override
    public int getMaxZoom() {
        return MAX_ZOOM;
    }

    @Override
    public int getZoomLevel() {
        return zoom;
    }

    @Override
    public void setZoom(int level) {
        zoom = Math.max(0, Math.min(MAX_ZOOM, level));
    }

    @Override
    public void focusAt(Rect region, Camera.AutoFocusCallback callback) {
    }

    @Override
    public void focusAt(float x, float y, int viewWidth, int viewHeight, boolean isSlip) {
    }

    @Override
    public void setFocusArea(double x, double y, int width, int height, boolean isFrontCamera) {
    }

    @Override
    public boolean focusOnTouch(float x, float y, int viewWidth, int viewHeight) {
        return previewing;
    }

    @Override
    public void handleTouch(MotionEvent event, View view) {
    }

    @Override
    public void setAutoExposure(boolean enabled) {
    }

    @Override
    public void setMirror(boolean mirror) {
    }

    @Override
    public void setFilters(List<MMPresetFilter> presets) {
        filters.clear();
        filters.addAll(presets);
    }

    @Override
    public void loadEffect(String path) {
        effectPath = path;
    }

    @Override
    public Releasable getFilterManager() {
        return filterManager;
    }

    @Override
    public void setFaceBeautyValue(String key, float value) {
        beautyValues.put(key, value);
    }

    @Override
    public void setFaceBeautyLevel(int level) {
        beautyValues.put("level", (float) level);
    }

    @Override
    public void setBeautyParams(int param, boolean value, float strength) {
        beautyValues.put("param" + param, strength);
    }

    @Override
    public ListenerRegistry getFaceDetector() {
        return faceDetector;
    }
}

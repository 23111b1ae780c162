/*
 * Declares the camera capture contract. It covers opening the camera or SDK from an Activity,
 * driving the preview on a SurfaceHolder, and switching cameras. It also covers focus, zoom, flash
 * and exposure, beauty values and preset filters, effect packages, recording, mirroring and
 * release. It hands out the filter manager as a Releasable and a ListenerRegistry under the name
 * face detector, and reports whether the preview is running and which camera is in use.
 */
package camera.edit;

import android.app.Activity;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import com.mm.mediasdk.bean.MRSDKConfig;
import com.momo.mcamera.filtermanager.MMPresetFilter;

import app.beauty.lifecycle.Releasable;
import app.beauty.filter.listener.ListenerRegistry;
import lib.media.core.config.MRConfig;
import app.media.photo.output.ImageListener;

import java.util.List;

public interface CameraController {

    void setFilterOption(String key, ImageListener listener);

    void startPreview();

    /**
     * Marked deprecated; initSdk is the variant that takes an MRSDKConfig rather than an MRConfig.
     */
    @Deprecated
    boolean initCamera(Activity activity, MRConfig config);

    void setFocusArea(double x, double y, int width, int height, boolean isFrontCamera);

    void resumePreview();

    void switchCamera();

    void switchCamera(int facing);

    void setFaceBeautyValue(String key, float value);

    boolean initSdk(Activity activity, com.mm.mediasdk.bean.MRSDKConfig config);

    void handleTouch(MotionEvent event, View view);

    void setPreviewSize(int width, int height);

    void setFaceBeautyLevel(int level);

    boolean isFrontCamera();

    /**
     * There are two focus forms: a Rect region with a platform autofocus callback, or a point
     * given together with the view's width and height.
     */
    void focusAt(Rect region, Camera.AutoFocusCallback callback);

    void focusAt(float x, float y, int viewWidth, int viewHeight, boolean isSlip);

    void startRecording();

    int getZoomLevel();

    void setFlashMode(int mode);

    void setMode(int mode);

    int getMaxZoom();

    void setBeautyParams(int param, boolean value, float strength);

    void setZoom(int level);

    void setPreviewDisplay(SurfaceHolder holder);

    void pausePreview();

    void stopPreview();

    Releasable getFilterManager();

    boolean focusOnTouch(float x, float y, int p1, int p2);

    void setFilters(List<MMPresetFilter> filters);

    /**
     * Applies a downloaded effect package; an empty path clears the effect.
     */
    void loadEffect(String path);

    void setAutoExposure(boolean enabled);

    int getCameraId();

    void release();

    void setMirror(boolean mirror);

    ListenerRegistry getFaceDetector();

    boolean isPreviewing();
}

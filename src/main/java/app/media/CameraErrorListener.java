/*
 * Camera error callback that reports code -303 with the camera's error value through
 * RecorderImpl.reportError, marks the controller's camera as failed, and logs it.
 */
package app.media;

import android.hardware.Camera;

import com.galravan.mdlog.MDLog;

public class CameraErrorListener implements Camera.ErrorCallback {
    public final RecorderImpl controller;

    public CameraErrorListener(RecorderImpl controller){
        this.controller = controller;
    }

    @Override
    public void onError(int error, Camera camera) {
        RecorderImpl.reportError(controller,(String) null,-303,error);
        controller.cameraFailed = true;
        MDLog.e("media","The camera process failed !!! ");
    }
}

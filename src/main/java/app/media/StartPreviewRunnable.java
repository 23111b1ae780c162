/*
 * Starts the camera preview for a ControlHandler's recorder from a Message whose obj is an Object
 * array holding a VideoSize and an EncodeConfig. It stores the size, resets and configures the
 * camera, hands the preview surface and output size to eventHandler, notifies listeners,
 * configures the renderer, and then starts the preview. A failed start sends -303, while a
 * successful one clears pending frames and keeps the EncodeConfig.
 */
package app.media;

import android.graphics.SurfaceTexture;
import android.os.Message;

import com.galravan.mdlog.MDLog;

import app.media.api.EncodeConfig;
import app.media.api.SurfaceListener;
import app.media.pipeline.FrameRenderer;
import app.media.pipeline.ProcessStage;
import camera.core.device.CameraDevice;
import camera.core.model.CameraConfig;
import camera.core.model.RecordParams;
import media.camera.config.VideoSize;

public class StartPreviewRunnable implements Runnable {
    public final Message message;
    public final RecorderImpl.ControlHandler owner;

    public StartPreviewRunnable(RecorderImpl.ControlHandler owner,Message message){
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        Object[] objs = (Object[])message.obj;
        // Nothing happens when obj or its first slot is null, but the array must still have a
        // second slot, which may itself be null.
        if(objs != null && objs[0] != null) {
            RecorderImpl impl = owner.recorder;
            VideoSize size = (VideoSize) objs[0];
            EncodeConfig config = (EncodeConfig)objs[1];

            if(impl == null)
                throw null;

            int targetW = size.width;
            int targetH = size.height;
            MDLog.d("media","targetWidth = " + targetW + " targetHeight = " + targetH);
            long start = System.currentTimeMillis();
            RecordParams param = impl.recordParams;
            param.targetWidth = targetW;
            param.targetHeight = targetH;

            CameraConfig cameraConfig = impl.config;
            cameraConfig.previewSize = size;
            // Runs after previewSize is set on the shared config, so the reset sees the new size.
            impl.stage.resetCamera(impl.cameraId,cameraConfig);
            MDLog.d("media","Reset camera cost time " + (System.currentTimeMillis() - start) + " ms");

            start = System.currentTimeMillis();
            impl.configureCamera();

            // Read again after configureCamera, so a params object replaced by that call is the
            // one used.
            param = impl.recordParams;
            impl.eventHandler.setPreviewSurface(impl.surface,new VideoSize(param.previewWidth,param.previewHeight));

            param = impl.recordParams;
            impl.eventHandler.setOutputSize(new VideoSize(param.targetWidth,param.targetHeight));

            SurfaceListener l = impl.surfaceListener;
            if (l != null) {
                // Reports outputWidth and outputHeight, not the target size just stored.
                l.onSizeChanged(impl.outputWidth, impl.outputHeight);
            }

            param = impl.recordParams;
            // Pixel count of the target: 1280 by 720 gives 921600.
            impl.frameSize = param.targetWidth * param.targetHeight;

            FrameRenderer r = impl.renderer;
            if(r != null){
                // A cameraRotation of 0 falls back to the camera's orientation; otherwise the
                // value is 270 minus it, so 90 gives 180.
                int defaultRotation = param.cameraRotation == 0 ? impl.stage.getCamera().getOrientation() : 270 - param.cameraRotation;
                r.configure(param.targetWidth,param.targetHeight,defaultRotation,impl.stage.getCamera().getOrientation(),impl.stage.getCamera().getFacing(),17);
            }

            ProcessStage stage = impl.stage;
            SurfaceTexture texture = impl.surfaceTexture;
            CameraDevice camera = stage.camera;
            boolean success;
            // Without a camera, the start counts as failed and reports -303.
            if(camera != null) {
                stage.previewTexture = texture;
                success = camera.startPreview(texture);
            }else {
                success = false;
            }
            if(!success) {
                impl.sendError(null, -303, 0);
            }else {
                MDLog.d("media","StartPreview  camera cost "+ (System.currentTimeMillis() - start) +" ms");
                // encodeConfig is replaced only on success, and pending frames are cleared only
                // when eventHandler exists.
                if(impl.eventHandler != null){
                    impl.pendingFrames.clear();
                }
                impl.encodeConfig = config;
            }
        }
    }
}

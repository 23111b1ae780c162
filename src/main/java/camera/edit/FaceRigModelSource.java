/*
 * Supplies model bytes to the face-rig engine through FaceRigHandler callbacks. Each model-load
 * callback resolves a named file through FileResolver and reads it whole with readFileBytes,
 * returning null when the file is missing. The lifecycle, detection and save callbacks do nothing,
 * and the feature callback returns an empty array. ModelLoader registers an instance with
 * FacerigHelper once the face-rig model file exists on disk.
 */
package camera.edit;

import app.core.download.local.FileResolver;
import com.core.glcore.util.FaceRigHandler;
import com.galravan.mdlog.MDLog;

import java.io.File;
import java.io.FileInputStream;

public final class FaceRigModelSource implements FaceRigHandler {

    public FaceRigModelSource(ModelLoader loader) {
    }

    /**
     * Sizes the buffer from available() when the stream opens and fills it in one read. On any
     * Throwable the error is logged and the result is null if the failure came before the buffer
     * was allocated. The stream is closed in finally on both paths.
     */
    public static byte[] readFileBytes(File file) {
        if (file == null || !file.exists()) return null;

        byte[] modelBytes = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            modelBytes = new byte[fis.available()];
            fis.read(modelBytes);
        } catch (Throwable t) {
            MDLog.printErrStackTrace("SDK_VIDEO_SDK", t);
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception ignored) {
                }
            }
        }

        return modelBytes;
    }

    @Override
    public void onStartFaceRigModel() {
    }

    @Override
    public void onStopFaceRigModel() {
    }


    @Override
    public void onFaceDetect(int i) {
    }

    @Override
    public void onFaceRigStatusChanged(boolean b, FaceRigAnim faceRigAnim) {
    }

    @Override
    public byte[] onLoadFdModel() {
        // Uses the same name as ModelLoader's fa/fd loaders, so the engine reads the detector
        // variant chosen there by AppUtils.isBelowO().
        File file = FileResolver.getInstance().resolveFile(ModelLoader.getFdModelName());
        return readFileBytes(file);
    }


    @Override
    public byte[] onLoadFaModel() {
        File file = FileResolver.getInstance().resolveFile("mmcv_android_fa_model");
        return readFileBytes(file);
    }

    @Override
    public byte[] onLoadFaceRigModel() {
        File file = FileResolver.getInstance().resolveFile("mmcv_android_facerigv3_model");
        return readFileBytes(file);
    }

    @Override
    public byte[] onAssembleFaceRigFeature() {
        return new byte[0];
    }

    @Override
    public void onSaveFadeRigFeature(byte[] bytes) {
    }
}

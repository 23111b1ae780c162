/*
 * On an upload result, looks up the face-detection and face-alignment model files, loads them into
 * the video processor and reports success through the CvResourceListener. The map passed in is not
 * read.
 */
package app.beauty.model.loader;

import com.galravan.mdlog.MDLog;
import com.mm.mediasdk.utils.cartoon.BmpCartoonOperator;

import upload.callback.UploadResultCallback;
import app.util3.AppUtils;
import app.core.download.local.FileResolver;

import java.io.File;
import java.util.List;
import java.util.Map;

public class CartoonModelLoader implements UploadResultCallback {

    public CartoonModelLoader(ProcessorConfig config, List modelList, BmpCartoonOperator.CvResourceListener listener) {
        this.processor = config;
        this.modelPaths = modelList;
        this.callback = listener;
    }

    @Override
    public void onResult(Map<Integer, Boolean> map) {
        File faModelFile = FileResolver.getInstance().getFile("mmcv_android_fa_model");
        // The smaller detection model is used when AppUtils reports a below-O device, and the
        // bigger one otherwise.
        String modelName = AppUtils.isBelowO() ? "mmcv_android_fd_222_model_small_outer" : "mmcv_android_fd_222_model_big_outer";
        File fdModelFile = FileResolver.getInstance().getFile(modelName);
        if (fdModelFile != null && fdModelFile.exists() && faModelFile != null && faModelFile.exists()) {
            // Inserting at 0 and 1 puts the detection path first and the alignment path second,
            // shifting any entries already in the list.
            modelPaths.add(0, fdModelFile.getAbsolutePath());
            modelPaths.add(1, faModelFile.getAbsolutePath());
            // The callback gets LoadModel's result, so a failed load reports false.
            callback.onDetectLoaded(processor.videoProcessor.LoadModel((String) modelPaths.get(0), (String) modelPaths.get(1)));
        } else {
            // If either file is missing, false is reported without calling LoadModel.
            callback.onDetectLoaded(false);
            MDLog.e("SDK_VIDEO_SDK", "MMCV模型加载失败");
        }
    }

    public final ProcessorConfig processor;
    public final List modelPaths;
    public final BmpCartoonOperator.CvResourceListener callback;
}

/*
 * Fetches and installs vision models for the recorder. Each load method returns at once when
 * holder is null. Otherwise it asks ConfigCenter for a callback under a numeric code. In that
 * callback it resolves the model file through FileResolver and hands the absolute path to the
 * matching helper or to ModelHolder.applyEffectPaths. loadFaModel and setCartoonType first try a
 * file already on disk and send a request only when it is missing. Every callback rechecks holder,
 * so one that runs after release skips its loading work. faceRigLoaded and cartoonType stop
 * repeated calls from issuing duplicate requests.
 */
package camera.edit;

import app.core.config.ConfigCenter;
import upload.callback.UploadResultCallback;
import app.core.download.ProcessListener;
import app.core.download.local.FileResolver;
import app.recorder.RecorderManager;
import app.util3.AppUtils;
import app.vision.gesture.model.GestureModels;
import app.vision.gesture.model.HandGestureModels;
import com.core.glcore.util.BodyLandHelper;
import com.core.glcore.util.FacerigHelper;
import com.core.glcore.util.SegmentHelper;
import com.galravan.mdlog.MDLog;
import com.momo.mcamera.mask.cartoon.CartoonProcess;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 用于拉取模型，加载模型
 */
public final class ModelLoader extends BaseModelLoader {

    /**
     * Holds the last requested cartoon type. Its start value of -1 lets the first setCartoonType
     * call through for any type, including 0. It is assigned before the model file is found, so
     * calling again with the same type does not retry a failed load.
     */
    public int cartoonType = -1;

    /**
     * Set before the face-rig request is sent, so further loadFaceRigModel calls return early
     * while it is pending. The callback clears it when the model file is missing, and release
     * clears it too.
     */
    public boolean faceRigLoaded;

    public ModelLoader(ModelHolder holder) {
        super(holder);
    }

    /**
     * 根据手机启动模型
     *
     * @return 开启人脸识别引擎的模型
     */
    public static String getFdModelName() {
        // loadFaModel, loadFaFdModels and FaceRigModelSource.onLoadFdModel all use this name, so
        // they agree on which detector file is used.
        if (AppUtils.isBelowO()) {
            return "mmcv_android_fd_222_model_small_outer";
        } else {
            return "mmcv_android_fd_222_model_big_outer";
        }
    }

    @Override
    public void loadOdModel() {
        if (isDetached()) return;
        // The callback reads the map entry keyed by the same code, 2, that it requested. The path
        // reaches the gesture detector only after the controller accepts it through isValidModel,
        // and a failure of either step is logged.
        ConfigCenter.getInstance().requestCallback(new UploadResultCallback() {
            @Override
            public void onResult(Map<Integer, Boolean> map) {
                if (holder != null) {
                    Boolean isMarkSuc = map.get(2);
                    if (isMarkSuc && isMarkSuc) {
                        File gestureJARFile = FileResolver.getInstance().getFile("mmcv_android_od_model");
                        if (gestureJARFile != null && gestureJARFile.exists()) {
                            String path = gestureJARFile.getAbsolutePath();
                            RecorderManager manager = holder.manager;
                            // Locks on the RecorderManager so that installing the model cannot
                            // interleave with other code synchronized on the same manager.
                            synchronized (manager) {
                                // 此处手势加载器为 null
                                if (!manager.controller.isValidModel(path)
                                        || !((GestureModels.Loader) null).gestureDetector.loadGestureModel(path)) {
                                    MDLog.e("ImageProcess", "Load gesture mode failed !!!");
                                }
                            }
                        }
                    }
                }
            }
        }, 2);
    }

    @Override
    public void loadHandGestureModel() {
        if (isDetached()) return;
        // Follows the same flow as loadOdModel, using code 10 and the hand-gesture model file.
        ConfigCenter.getInstance().requestCallback(new UploadResultCallback() {
            @Override
            public void onResult(Map<Integer, Boolean> map) {
                if (holder != null) {
                    Boolean isMarkSuc = map.get(10);
                    if (isMarkSuc && isMarkSuc) {
                        File file = FileResolver.getInstance().getFile("mmcv_android_handgesture_model");
                        if (file != null && file.exists()) {
                            String path = file.getAbsolutePath();
                            RecorderManager manager = holder.manager;
                            synchronized (manager) {
                                // 此处手势加载器为 null
                                if (!manager.controller.isValidModel(path)
                                        || !((HandGestureModels.Loader) null).handGestureDetector.loadHandGestureModel(path)) {
                                    MDLog.e("ImageProcess", "Load new hand gesture mode failed !!!!");
                                }
                            }
                        }
                    }
                }
            }
        }, 10);
    }

    @Override
    public void loadSegmentModel() {
        if (isDetached()) return;
        ConfigCenter.getInstance().requestCallback(new UploadResultCallback() {
            @Override
            public void onResult(Map<Integer, Boolean> map) {
                if (holder != null) {
                    Boolean isSuc = map.get(3);
                    if (isSuc && isSuc) {
                        File jsonFile = FileResolver.getInstance().getFile("mmcv_android_mace_moment_sg_model");
                        if (jsonFile != null && jsonFile.exists()) {
                            String path = jsonFile.getAbsolutePath();
                            // Unlike the gesture loaders, this passes the segment path to
                            // SegmentHelper without an isValidModel check, though still under the
                            // manager lock.
                            synchronized (holder.manager) {
                                SegmentHelper.setModelPath(path);
                            }
                        }
                    }
                }
            }
        }, 3);
    }

    @Override
    public void loadBodyLand() {
        if (isDetached()) return;
        ConfigCenter.getInstance().requestCallback(new UploadResultCallback() {

            @Override
            public void onResult(Map<Integer, Boolean> map) {
                if (holder != null) {
                    Boolean isMarkSuc = map.get(18);

                    if (isMarkSuc) {
                        File jarFile = FileResolver.getInstance().getFile("mmcv_android_live_bodylandmark_model");
                        if (jarFile != null && jarFile.exists()) {
                            String path = jarFile.getAbsolutePath();
                            RecorderManager manager = holder.manager;
                            synchronized (manager) {
                                // The body-landmark path is installed only when the controller
                                // reports it valid. An invalid path is dropped without a log
                                // entry.
                                if (manager.controller.isValidModel(path)) {
                                    BodyLandHelper.setModelTypeAndPath(true, path);
                                }
                            }
                        }
                    }
                }
            }
        }, 18);

    }

    @Override
    public void loadFaceRigModel() {
        if (isDetached()) return;

        if (faceRigLoaded) {
            return;
        }

        faceRigLoaded = true;
        ConfigCenter.getInstance().requestCallback(new UploadResultCallback() {
            @Override
            public void onResult(Map<Integer, Boolean> map) {
                if (holder != null) {
                    // Only the face-rig file's existence is checked here. The fd and fa files are
                    // read later by FaceRigModelSource when the engine calls back, and either may
                    // be null at that point.
                    if (map.get(9)) {
                        File fdJarFile = FileResolver.getInstance().getFile("mmcv_android_facerigv3_model");
                        if (fdJarFile != null && fdJarFile.exists()) {
                            FacerigHelper.registerFaceRigHandler(new FaceRigModelSource(ModelLoader.this));
                            faceRigLoaded = true;
                            return;
                        }
                    }
                }
                // Reached on every failure path, including a detached holder, so a later
                // loadFaceRigModel call can try again.
                faceRigLoaded = false;
            }
        }, 9);
    }

    @Override
    public void loadFaModel(ProcessListener listener) {
        if (isDetached()) return;
        File faMaterial = FileResolver.getInstance().getFile("mmcv_android_fa_model");
        File fdMaterial = FileResolver.getInstance().getFile(getFdModelName());

        // The list is created outside the callback and captured by it. The fast path returns
        // before the request is sent, so only one of the two branches fills it.
        final List<String> paths = new ArrayList<>();

        // Fast path: when both files are already on disk, the paths are applied and
        // listener.onSuccess fires synchronously, with no request sent.
        if (fdMaterial != null && fdMaterial.exists() && faMaterial != null && faMaterial.exists()) {
            // Index 0 holds the fd model's absolute path and index 1 the fa model's.
            // loadFaFdModels builds the list in the same order.
            paths.add(0, fdMaterial.getAbsolutePath());
            paths.add(1, faMaterial.getAbsolutePath());
            holder.applyEffectPaths(paths);
            listener.onSuccess();
            return;
        }

        ConfigCenter.getInstance().requestCallback(new UploadResultCallback() {
            @Override
            public void onResult(Map<Integer, Boolean> isDown) {
                if (holder == null) return;
                File faMaterial = FileResolver.getInstance().getFile("mmcv_android_fa_model");
                File fdMaterial = FileResolver.getInstance().getFile(getFdModelName());
                if (fdMaterial != null && fdMaterial.exists() && faMaterial != null && faMaterial.exists()) {
                    paths.add(0, fdMaterial.getAbsolutePath());
                    paths.add(1, faMaterial.getAbsolutePath());
                    holder.applyEffectPaths(paths);
                    if (listener != null) {
                        listener.onSuccess();
                    }
                } else {
                    MDLog.e("SDK_VIDEO_SDK", "MMCV模型加载失败");
                }
            }
        }, 12);
    }

    @Override
    public void loadFaFdModels() {
        if (isDetached()) return;
        ConfigCenter.getInstance().requestCallback(new UploadResultCallback() {
            @Override
            public void onResult(Map<Integer, Boolean> map) {
                Boolean isFASuc = map.get(16);
                Boolean isFDSuc = map.get(17);
                // Proceeds when either the code-16 or the code-17 entry is true, and a missing
                // entry counts as false. For example, {16: true} with 17 absent still goes on to
                // the file check, which then needs both files.
                if (holder != null && ((isFASuc != null && isFASuc) || (isFDSuc != null && isFDSuc))) {
                    File faMaterial = FileResolver.getInstance().getFile("mmcv_android_fa_model");
                    File fdMaterial = FileResolver.getInstance().getFile(getFdModelName());
                    if (fdMaterial != null && fdMaterial.exists() && faMaterial != null && faMaterial.exists()) {
                        final List<String> paths = new ArrayList<>();
                        paths.add(0, fdMaterial.getAbsolutePath());
                        paths.add(1, faMaterial.getAbsolutePath());
                        holder.applyEffectPaths(paths);
                    } else {
                        MDLog.e("SDK_VIDEO_SDK", "MMCV模型加载失败");
                    }
                }
            }
        }, AppUtils.isBelowO() ? 17 : 16);
    }

    @Override
    public void setCartoonType(int type) {
        // A repeated type returns before the detach check, so no reload and no request happen.
        if (cartoonType == type) return;
        if (isDetached()) return;
        cartoonType = type;

        int code;

        // Maps types 0 to 3 to request codes 20 to 23. Any other value, for example 7, uses code
        // 20 and, through getCartoonModelName, the short model, while cartoonType still records 7.
        switch (type) {
            case 2:
                code = 22;
                break;
            case 3:
                code = 23;
                break;
            case 1:
                code = 21;
                break;
            case 0:
            default:
                code = 20;
                break;
        }

        File cartoonFile = FileResolver.getInstance().getFile(getCartoonModelName(type));
        // When the file already exists, its path goes to CartoonProcess right away and no request
        // is sent.
        if (cartoonFile != null && cartoonFile.exists()) {
            CartoonProcess.resetPath(cartoonFile.getAbsolutePath());
            return;
        }

        // The callback captures the method parameter, so a later setCartoonType call does not
        // change which file this callback resolves.
        ConfigCenter.getInstance().requestCallback(new UploadResultCallback() {
            @Override
            public void onResult(Map<Integer, Boolean> map) {
                if (holder != null) {
                    File cartoonFile = FileResolver.getInstance().getFile(getCartoonModelName(type));
                    if (cartoonFile != null && cartoonFile.exists()) {
                        CartoonProcess.resetPath(cartoonFile.getAbsolutePath());
                    } else {
                        MDLog.e("SDK_VIDEO_SDK", "MMCV cartoon模型加载失败");
                    }
                }
            }
        }, code);

    }

    @Override
    public void release() {
        // Clearing holder detaches the loader: every load method then returns at once, and pending
        // callbacks skip their work. The face-rig handler is unregistered and faceRigLoaded is
        // reset.
        holder = null;
        FacerigHelper.unregisterFaceRigHandler();
        faceRigLoaded = false;
    }

    /**
     * True whenever holder is null, as after release.
     */
    public final boolean isDetached() {
        return holder == null;
    }

    /**
     * @param type 0 short,1 long,2 meiman,3 watercolor
     * @return 卡通模型名称
     */
    public static String getCartoonModelName(int type) {
        // Falls back to the short model for any value outside 1 to 3, matching code 20 in
        // setCartoonType.
        switch (type) {
            case 1:
                return "mmcv_android_cartoon_long_model";
            case 2:
                return "mmcv_android_cartoon_meiman_model";
            case 3:
                return "mmcv_android_cartoon_watercolor_model";
            case 0:
            default:
                return "mmcv_android_cartoon_short_model";
        }
    }
}

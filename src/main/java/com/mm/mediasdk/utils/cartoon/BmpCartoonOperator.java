/*
 * Turns a Bitmap into a cartoon-styled Bitmap on a private HandlerThread. The constructor starts
 * the thread and queues init, which builds the CartoonEngine, the LightningEngineFilter and the
 * BitmapInput that feeds it. prepareCvModel must run first, because handleInner reads faceDetect
 * without a null check. It loads the face detection and cartoon models, reporting to the caller
 * once both succeed. handle() queues a bitmap with its listener. On the thread, the pixels are
 * copied, faces are detected, the frame is rendered through the filter and read back from its
 * framebuffer. release() queues teardown and then stops the looper.
 */
package com.mm.mediasdk.utils.cartoon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.annotation.Keep;

import com.galravan.mdlog.MDLog;
import com.momo.mcamera.mask.LightningEngineFilter;
import com.momo.mcamera.mask.cartoon.CartoonProcess;
import com.momocv.BaseParams;
import com.momocv.FaceParams;
import com.momocv.MMFrame;
import com.momocv.videoprocessor.VideoParams;
import com.momocv.videoprocessor.VideoProcessor;

import gl.image.processing.input.BitmapInput;
import app.core.config.ConfigCenter;
import upload.callback.UploadResultCallback;
import app.core.download.local.FileResolver;
import app.beauty.model.loader.CartoonModelLoader;
import app.beauty.model.loader.ProcessorConfig;
import app.util3.AppUtils;
import lib.media.core.cv.FrameInput;
import lib.media.core.cv.ParamsHolder;
import lib.media.core.cv.ProcessResult;
import lib.media.core.gl.CartoonEngine;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Map;

@Keep
public class BmpCartoonOperator {

    @Keep
    public static final int CARTOON_TYPE_SHORT = 0;
    @Keep
    public static final int CARTOON_TYPE_LONG = 1;
    @Keep
    public static final int CARTOON_TYPE_MEIMAN = 2;
    @Keep
    public static final int CARTOON_TYPE_WARTERCOLOR = 3;
    public Context context;

    public Handler handler;
    public static final int WHAT_RELEASE = 440;
    public static final int WHAT_INIT = 441;
    public static final int WHAT_HANDLE = 442;
    public CartoonEngine wrapper;
    public OperatorFinishListener onOperatorFinishListener;
    public LightningEngineFilter lightningEngineFilter;

    public BitmapInput imageBitmapInput;
    public ByteBuffer picBytes;
    public ProcessorConfig faceDetect;
    public int bmpWidth;
    public int bmpHeight;
    public CvResourceListener cvResourceInnerListener;

    /**
     * Runs on the HandlerThread, so init, each handle job and release execute one at a time in the
     * order they were posted.
     */
    public Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_INIT:
                    initInner();
                    break;
                case WHAT_RELEASE:
                    releaseInner();
                    break;
                case WHAT_HANDLE:
                    // Each job carries its own listener, so a later handle call does not take it;
                    // after release (handler is null) no result is delivered, as before.
                    Object[] job = (Object[]) msg.obj;
                    onOperatorFinishListener = handler == null ? null : (OperatorFinishListener) job[1];
                    handleInner((Bitmap) job[0]);
                    break;
                default:
                    break;
            }
            return true;
        }
    };

    public BmpCartoonOperator(Context context) {
        this.context = context;
        // Init is posted before any handle() can be posted, so the engine and filter exist before
        // the first job runs.
        HandlerThread thread = new HandlerThread("cartoon operator", -19);
        thread.start();
        this.handler = new Handler(thread.getLooper(), callback);
        this.handler.sendEmptyMessage(WHAT_INIT);
    }

    private void initInner() {
        wrapper = new CartoonEngine();
        wrapper.init();
        wrapper.start();
        lightningEngineFilter = new LightningEngineFilter(context);
        imageBitmapInput = new BitmapInput();
        imageBitmapInput.addTarget(lightningEngineFilter);
    }

    private void releaseInner() {
        if (faceDetect != null) {
            if (faceDetect.videoProcessor != null) {
                faceDetect.videoProcessor.Release();
            }
            faceDetect = null;
        }
        lightningEngineFilter.destroy();
        imageBitmapInput.destroy();
        wrapper.destroy();
    }

    private void getBytes(Bitmap bitmap) {
        int mem = bitmap.getAllocationByteCount();
        // The buffer is heap-backed so that array() can later hand its bytes to the detector. Its
        // size follows the bitmap's allocation, which can exceed width times height times 4 for a
        // reused bitmap.
        picBytes = ByteBuffer.allocate(mem).order(ByteOrder.nativeOrder());
        bitmap.copyPixelsToBuffer(picBytes);
        // copyPixelsToBuffer advances the position, so it is rewound to let readers start at the
        // first pixel.
        picBytes.position(0);
    }

    /**
     * Must not be called after release(), since handler is then null.
     */
    public void handle(Bitmap bitmap, OperatorFinishListener listener) {
        Message message = Message.obtain();
        message.obj = new Object[]{bitmap, listener};
        message.what = WHAT_HANDLE;
        handler.sendMessage(message);
    }

    private void handleInner(Bitmap bitmap) {
        bmpHeight = bitmap.getHeight();
        bmpWidth = bitmap.getWidth();
        BitmapInput input = imageBitmapInput;
        input.bitmap = bitmap;
        bitmap.getWidth();
        bitmap.getHeight();
        input.bitmapChanged = true;
        // 四个方向的纹理坐标
        input.textureVertices = new FloatBuffer[4];
        input.textureVertices[0] = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        input.textureVertices[0].put(new float[]{0.0F, 1.0F, 1.0F, 1.0F, 0.0F, 0.0F, 1.0F, 0.0F}).position(0);
        input.textureVertices[1] = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        input.textureVertices[1].put(new float[]{1.0F, 1.0F, 1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F}).position(0);
        input.textureVertices[2] = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        input.textureVertices[2].put(new float[]{1.0F, 0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F, 1.0F}).position(0);
        input.textureVertices[3] = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        input.textureVertices[3].put(new float[]{0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F, 1.0F, 1.0F}).position(0);
        imageBitmapInput.setRenderSize(bmpWidth, bmpHeight);

        getBytes(bitmap);

        ProcessorConfig faceDetect = this.faceDetect;
        ByteBuffer picBytes = this.picBytes;
        int width = bmpWidth;
        int height = bmpHeight;
        // The detection parameters are created on the first image only and then reused for every
        // later image on the same config.
        if (faceDetect.paramsHolder == null) {
            ParamsHolder paramsHolder = new ParamsHolder(1);
            faceDetect.paramsHolder = paramsHolder;
            BaseParams baseParams = paramsHolder.baseParams;
            baseParams.rotate_degree_ = 0;
            baseParams.restore_degree_ = 0;
            baseParams.fliped_show_ = false;
            VideoParams videoParams = paramsHolder.videoParams;
            videoParams.beauty_switch_ = true;
            videoParams.skin_switch_ = true;
            FaceParams faceParams = paramsHolder.faceParams;
            faceParams.detect_single_frame_ = true;
            faceParams.asynchronous_face_detect_ = false;
            videoParams.warp_type_ = 104;
            faceParams.debug_on_ = false;
            faceParams.use_npd_ = false;
            // Detection frame interval is 15 for the small face model and 8 for the big one.
            if (AppUtils.useSmallFaceModel()) {
                FaceParams detectParams = faceDetect.paramsHolder.faceParams;
                detectParams.npd_accelerate_ = true;
                detectParams.frame_interval_ = 15;
            } else {
                faceDetect.paramsHolder.faceParams.frame_interval_ = 8;
            }
        }
        FrameInput frameInput = new FrameInput();
        faceDetect.frameInput = frameInput;
        MMFrame frame = frameInput.frame;
        frame.format_ = 4;
        frame.width_ = width;
        frame.height_ = height;
        frame.data_ptr_ = picBytes.array();
        frame.data_len_ = picBytes.capacity();
        // Row stride assumes tightly packed rows at 4 bytes per pixel. For example, a width of 720
        // gives 2880 bytes.
        frame.step_ = width * 4;

        // 检测人脸，检测不到时重试，达到次数上限后放弃
        ProcessResult result = new ProcessResult();
        // The same frame is run through the detector again until a face is found or maxDetectCount
        // is reached. With a limit of 3 and no face found, three ProcessFrame calls run and result
        // becomes null. With a limit of 0, the detector is never called.
        while (true) {
            // detectCount lives in the shared config. It returns to zero when the limit is reached
            // or a face is found, so each image gets the full number of tries.
            if (faceDetect.detectCount >= faceDetect.maxDetectCount) {
                faceDetect.detectCount = 0;
                result = null;
                break;
            }
            faceDetect.videoProcessor.ProcessFrame(faceDetect.frameInput.frame,
                    (VideoParams) faceDetect.paramsHolder.getParams(), result.videoInfo);
            if (result.getFaceCount() <= 0) {
                faceDetect.detectCount++;
                continue;
            }
            faceDetect.detectCount = 0;
            // These result values repeat the ones put into the detection parameters (warp type
            // 104, no flip, zero rotation), so the filter renders with the same geometry the
            // detector used.
            result.setWarpType(104);
            result.frameData = picBytes.array();
            result.width = width;
            result.height = height;
            result.flipShow = false;
            result.rotateDegree = 0;
            result.restoreDegree = 0;
            break;
        }
        // 没有检测到人脸时回调 null
        if (result == null) {
            if (onOperatorFinishListener != null) {
                onOperatorFinishListener.onFinished(null);
            }
            return;
        }
        // The frame is drawn twice and glFinish is called after each draw, so rendering is
        // complete before the framebuffer is read.
        renderCartoon(result);
        renderCartoon(result);
        if (onOperatorFinishListener != null) {
            onOperatorFinishListener.onFinished(snapPicture(0, bmpWidth, bmpHeight));
        }
    }

    private void renderCartoon(ProcessResult result) {
        lightningEngineFilter.setCartoonFaceEnable(true);
        lightningEngineFilter.setMMCVInfo(result, 4, true);
        imageBitmapInput.onDrawFrame();
        GLES20.glFinish();
    }

    /**
     * Reads the filter's framebuffer as RGBA, one int per pixel, so width times height ints cover
     * the image. It returns null when either size is not positive.
     */
    private Bitmap snapPicture(int rotation, int width, int height) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, lightningEngineFilter.glFrameBuffer.frameBuffers[0]);
        if (height > 0 && width > 0) {
            IntBuffer buffer = IntBuffer.allocate(width * height);
            GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(buffer);
            // 读出的像素上下颠倒，翻转后再旋转
            Matrix matrix = new Matrix();
            // The vertical flip is applied before the rotation. With the rotation of 0 used by
            // handleInner, only the flip takes effect.
            matrix.postScale(1.0F, -1.0F);
            matrix.postRotate(rotation);
            return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        }
        return null;
    }

    public interface OperatorFinishListener {
        void onFinished(Bitmap bitmap);
    }

    public void prepareCvModel(final int cartoonType, final ModelLoadListener listener) {

        // Joins the two model loads. onLoaded(true) fires when the second of the two succeeds,
        // whichever order they arrive in. Each failing load reports false on its own, so the
        // caller can receive false more than once. The flags are volatile so that a value written
        // by one callback is visible to the other if they run on different threads.
        cvResourceInnerListener = new CvResourceListener() {
            volatile boolean detectLoaded;
            volatile boolean cartoonLoaded;

            @Override
            public void onDetectLoaded(boolean isSuccess) {
                if (!isSuccess) {
                    listener.onLoaded(false);
                }
                detectLoaded = isSuccess;
                if (detectLoaded && cartoonLoaded) {
                    listener.onLoaded(true);
                }
            }

            @Override
            public void onCartoonLoaded(boolean isSuccess) {
                if (!isSuccess) {
                    listener.onLoaded(false);
                }
                cartoonLoaded = isSuccess;
                if (detectLoaded && cartoonLoaded) {
                    listener.onLoaded(true);
                }
            }
        };
        // The cartoon load starts first. Either load may call back at once, before this method
        // returns, when its file is already on disk.
        getCartoonModel(cartoonType, cvResourceInnerListener);
        // The config and its VideoProcessor are created only on the first call and are kept across
        // later calls and images.
        if (this.faceDetect == null) {
            this.faceDetect = new ProcessorConfig();
        }
        ProcessorConfig faceDetect = this.faceDetect;
        CvResourceListener innerListener = this.cvResourceInnerListener;
        if (faceDetect.videoProcessor == null) {
            faceDetect.videoProcessor = new VideoProcessor();
        }
        File faModel = FileResolver.getInstance().getFile("mmcv_android_fa_model");
        File fdModel = FileResolver.getInstance()
                .getFile(AppUtils.useSmallFaceModel() ? "mmcv_android_fd_222_model_small_outer" : "mmcv_android_fd_222_model_big_outer");
        ArrayList<String> list = new ArrayList<>();
        // Both detection model files must exist to load them directly. Otherwise loading is handed
        // to CartoonModelLoader through ConfigCenter, with the same config, list and listener.
        if (fdModel != null && fdModel.exists() && faModel != null && faModel.exists()) {
            list.add(0, fdModel.getAbsolutePath());
            list.add(1, faModel.getAbsolutePath());
            innerListener.onDetectLoaded(faceDetect.videoProcessor.LoadModel(list.get(0), list.get(1)));
        } else {
            ConfigCenter.getInstance().requestCallback(new CartoonModelLoader(faceDetect, list, innerListener),
                    AppUtils.useSmallFaceModel() ? 17 : 16);
        }
    }

    public interface ModelLoadListener {
        void onLoaded(boolean isSuccess);
    }

    /**
     * quitSafely lets messages already queued, including this release and any earlier handle jobs,
     * run before the looper stops. Clearing handler makes those pending jobs run without a
     * listener.
     */
    public void release() {
        handler.sendEmptyMessage(WHAT_RELEASE);
        handler.getLooper().quitSafely();
        handler = null;
        context = null;
        onOperatorFinishListener = null;
    }

    /**
     * When the model file is present, the cartoon path is set and success is reported right away.
     * Otherwise a resource request is made, and the file is checked again when its callback
     * arrives.
     */
    private void getCartoonModel(final int cartoonType, final CvResourceListener innerListener) {
        final String res = getCartoonRes(cartoonType);
        File file = FileResolver.getInstance().getFile(res);
        if (file != null && file.exists()) {
            CartoonProcess.resetPath(file.getAbsolutePath());
            innerListener.onCartoonLoaded(true);
        } else {
            ConfigCenter.getInstance().requestCallback(new UploadResultCallback() {
                @Override
                public void onResult(Map<Integer, Boolean> map) {
                    File file = FileResolver.getInstance().getFile(res);
                    if (file != null && file.exists()) {
                        CartoonProcess.resetPath(file.getAbsolutePath());
                        innerListener.onCartoonLoaded(true);
                    } else {
                        MDLog.e("SDK_VIDEO_SDK", "MMCV cartoon模型加载失败");
                        innerListener.onCartoonLoaded(false);
                    }
                }
            }, getDetectType(cartoonType));
        }
    }

    /**
     * Unknown cartoon types fall back to the short type's value, matching the fallback in
     * getCartoonRes.
     */
    private int getDetectType(int cartoonType) {
        switch (cartoonType) {
            case CARTOON_TYPE_SHORT:
                return 20;
            case CARTOON_TYPE_LONG:
                return 21;
            case CARTOON_TYPE_MEIMAN:
                return 22;
            case CARTOON_TYPE_WARTERCOLOR:
                return 23;
            default:
                return 20;
        }
    }

    public interface CvResourceListener {
        void onDetectLoaded(boolean success);

        void onCartoonLoaded(boolean success);
    }

    /**
     * The returned name is looked up through FileResolver. Unknown types map to the short model,
     * so any int still yields a resource name.
     */
    private String getCartoonRes(int cartoonType) {
        switch (cartoonType) {
            case CARTOON_TYPE_SHORT:
                return "mmcv_android_cartoon_short_model";
            case CARTOON_TYPE_LONG:
                return "mmcv_android_cartoon_long_model";
            case CARTOON_TYPE_MEIMAN:
                return "mmcv_android_cartoon_meiman_model";
            case CARTOON_TYPE_WARTERCOLOR:
                return "mmcv_android_cartoon_watercolor_model";
            default:
                return "mmcv_android_cartoon_short_model";
        }
    }
}

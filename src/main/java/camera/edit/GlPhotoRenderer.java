/*
 * Renders the edited photo through the inherited pipeline and, on request, reads the drawn frame
 * back and saves it as a JPEG. Before each draw it prepares the ImageProcessor's filters through a
 * ProcessorFrameHandler. After the draw it may ask for one more render on older platform levels.
 * When captureRequested is set, the next frame is read, turned into a Bitmap and written to the
 * processor's savePath through a ProcessorSaveCallback. The result is then reported and handed to
 * the listener. onSurfaceChanged must have run first so that viewWidth and viewHeight match the
 * frame.
 */
package camera.edit;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.os.Build;

import com.galravan.mdlog.MDLog;

import location.ChannelUtils;

import gl.render.pipeline.RenderPipeline;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public final class GlPhotoRenderer extends RenderPipeline {

    /**
     * One-shot request: onDrawFrame clears it before reading pixels, so each set yields one
     * capture.
     */
    public boolean captureRequested = false;
    public int viewWidth;
    public int viewHeight;
    /**
     * Must be a ProcessorFrameHandler when set, because onDrawFrame casts it; saveCallback
     * likewise must be a ProcessorSaveCallback.
     */
    public FrameHandler frameHandler;
    public SaveCallback saveCallback;

    @Override
    public final void onDrawFrame(GL10 gl) {
        if (this.frameHandler != null) {
            ProcessorFrameHandler handler = (ProcessorFrameHandler) this.frameHandler;
            // Runs on every frame before drawing, so the processor's lightningFilter must be
            // non-null whenever a frame handler is set.
            handler.processor.lightningFilter.delayInit();
            if (handler.processor.lineFilter != null && handler.processor.mmcvInfo != null) {
                MDLog.i("EditProcess", "image before rending image !!!!!!!!!!");
                if (handler.processor.mmcvEnabled) {
                    // Forwards the CV info to the line filter on each frame, but only while
                    // mmcvEnabled is true.
                    handler.processor.lineFilter.setMMCVInfo(handler.processor.mmcvInfo.clone());
                }
            }
        }
        super.onDrawFrame(gl);
        if (this.frameHandler != null) {
            ProcessorFrameHandler handler = (ProcessorFrameHandler) this.frameHandler;
            // On platform level 23 and below, a pending needsRefresh triggers one extra render
            // request, and the flag is cleared so it fires only once.
            if (handler.processor.needsRefresh && Build.VERSION.SDK_INT <= 23) {
                handler.frameSink.requestRender();
                handler.processor.needsRefresh = false;
            }
        }
        if (captureRequested) {
            captureRequested = false;
            // Sizes come from onSurfaceChanged, and each buffer holds one int per pixel; for
            // example, 1080 by 1920 gives 2,073,600 entries each.
            int pixelCount = viewWidth * viewHeight;
            int[] pixels = new int[pixelCount];
            int[] flipped = new int[pixelCount];
            IntBuffer buffer = IntBuffer.wrap(pixels);
            buffer.position(0);
            // Reads the whole viewWidth by viewHeight frame, whose origin is the bottom-left
            // corner, into pixels.
            GLES20.glReadPixels(0, 0, viewWidth, viewHeight, 6408, 5121, buffer);
            int row = 0;
            int flipIndex = 0;
            // Swap red and blue channels and flip the image vertically
            while (row < viewHeight) {
                for (int col = 0; col < viewWidth; col++) {
                    int pixel = pixels[(row * viewWidth) + col];
                    // Row r lands at row viewHeight - 1 - r, since flipIndex always equals row;
                    // with height 4, row 0 goes to row 3. The lowest and third bytes trade places,
                    // so 0xFF112233 becomes 0xFF332211.
                    flipped[((viewHeight - flipIndex) - 1) * viewWidth + col] =
                            (pixel & 0xFF00FF00)
                                    | ((pixel << 16) & 0x00FF0000)
                                    | ((pixel >> 16) & 0x000000FF);
                }
                row++;
                flipIndex++;
            }
            Bitmap bitmap = Bitmap.createBitmap(flipped, viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            if (saveCallback != null) {
                ProcessorSaveCallback callback = (ProcessorSaveCallback) saveCallback;
                ImageProcessor processor = callback.processor;
                String absolutePath;
                try {
                    File outputFile = new File(processor.savePath);
                    outputFile.createNewFile();
                    FileOutputStream out = new FileOutputStream(outputFile);
                    try {
                        // Quality is 100; the stream is closed in finally even when compress or
                        // flush throws.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                    } finally {
                        out.close();
                    }
                    absolutePath = outputFile.getAbsolutePath();
                } catch (Exception e) {
                    // Any failure is logged and reported once through onFailure, and the path is
                    // left empty so onSuccess is skipped below.
                    MDLog.printErrStackTrace("ImageProcess", e);
                    if (processor.listener != null) {
                        processor.listener.onFailure();
                    }
                    absolutePath = "";
                }
                // Clears the same flag that export checks, whether or not the write succeeded, so
                // a new save can start.
                processor.saving.set(false);
                ChannelUtils.getReport().setPhotoFileSize(new File(absolutePath).length());
                // The dimensions are read here, before the bitmap is recycled below.
                ChannelUtils.getReport().setPhotoFileWidth(bitmap.getWidth());
                ChannelUtils.getReport().setPhotoFileHeight(bitmap.getHeight());
                ChannelUtils.getReport().setPhotoFileFormat("JPGE");
                if (ImageProcessor.isValidBitmap(bitmap)) {
                    bitmap.recycle();
                }
                if (callback.processor.listener != null && !absolutePath.isEmpty()) {
                    callback.processor.listener.onSuccess(absolutePath);
                }
            }
        }
    }

    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
        // Keeps the size both in the inherited width and height and in viewWidth and viewHeight,
        // which the capture path reads.
        this.width = width;
        this.height = height;
        this.viewWidth = width;
        this.viewHeight = height;
    }

    public interface SaveCallback {}

    public interface FrameHandler {}
}

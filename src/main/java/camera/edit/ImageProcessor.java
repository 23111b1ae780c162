/*
 * Holds one photo edit session: the source bitmap, save path, output size, CV and beauty
 * processors, and the GL filters and renderer it works with. A photo can be saved two ways. export
 * composes the photo with its paint and sticker layers on the CPU, while the renderer's capture
 * writes the GL frame through a ProcessorSaveCallback. Both paths clear the shared saving flag and
 * report to the listener. releaseResources frees the processors and bitmap on the calling thread
 * and hands the destruction of the GL filters to the render surface's GL thread.
 */
package camera.edit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import app.beauty.filter.BeautyPipeline;
import app.beauty.filter.ObservableGroupFilter;
import app.graphics.camera.cv.CvInfo;
import app.graphics.camera.cv.FrameCounter;
import location.ChannelUtils;
import app.media.photo.segment.Segmenter;

import com.core.glcore.util.BodyLandHelper;
import com.core.glcore.util.SegmentHelper;
import com.galravan.mdlog.MDLog;
import com.momo.mcamera.dokibeauty.DokiSingleLineGroupFilter;
import com.momo.mcamera.filtermanager.MMPresetFilter;
import com.momo.mcamera.mask.LightningEngineFilter;
import com.momo.mcamera.mask.StickerAdjustFilter;
import com.momocv.beauty.BeautyProcessor;
import com.momocv.videoprocessor.VideoProcessor;

import gl.image.processing.ChildGlView;
import gl.image.processing.input.BitmapInput;
import gl.image.processing.output.RenderTarget;
import gl.render.pipeline.GlFilter;
import gl.render.pipeline.RenderSurface;
import gl.render.pipeline.filter.ImageFilter;
import gl.render.pipeline.overlay.OverlayFilter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ImageProcessor implements PhotoCallbacks {

    /**
     * While true, the renderer forwards mmcvInfo to lineFilter before each frame.
     */
    public boolean mmcvEnabled = true;
    public Bitmap bitmap;
    public String savePath;
    /**
     * Fallback output size for export when its own width or height argument is zero or less.
     */
    public int width;
    public int height;
    public VideoProcessor videoProcessor;
    public CvInfo mmcvInfo;
    public GlPhotoRenderer renderer;
    public RenderSurface readerThread;

    public Segmenter segmenter = null;

    public BeautyProcessor beautyProcessor = null;
    /**
     * Read and cleared on the GL thread by the renderer, which turns it into one extra render
     * request on older platform levels.
     */
    public volatile boolean needsRefresh = false;
    public PhotoCallbacks.PhotoListener listener;
    /**
     * Copy-on-write list, so readers iterate a fixed snapshot while writers replace the contents.
     */
    public List<MMPresetFilter> presetFilters = new CopyOnWriteArrayList<>();
    public DokiSingleLineGroupFilter lineFilter;
    public OverlayFilter overlayFilter;
    public ImageFilter glFilter;
    public LightningEngineFilter lightningFilter;
    public StickerAdjustFilter stickerFilter;
    public BeautyPipeline detector;
    public ChildGlView renderView;
    public ObservableGroupFilter rootGroup;
    public BitmapInput bitmapInput;
    public RenderTarget bitmapTarget;

    /**
     * Shared save guard: export sets it atomically and clears it itself, and the GL capture in
     * GlPhotoRenderer also clears it after writing.
     */
    public AtomicBoolean saving = new AtomicBoolean(false);

    public ImageProcessor() {
        new FrameCounter(1);
    }

    @Override
    public boolean isSaving() {
        return saving.get();
    }

    @Override
    public PhotoCallbacks.PhotoListener getListener() {
        return listener;
    }

    @Override
    public void setListener(PhotoCallbacks.PhotoListener listener) {
        this.listener = listener;
    }

    /**
     * Draws the photo over the whole frame (width by height, the GL view's size; the photo's own
     * size when that is not known yet), the paint and sticker layers over it, and saves the frame
     * as a JPEG at savePath. A save already running is left alone.
     */
    @Override
    public void export(Bitmap stickerBitmap, Bitmap paintBitmap, int width, int height) {
        // Only the caller that flips the flag from false to true goes on; a concurrent call
        // returns at once without reaching the listener.
        if (!saving.compareAndSet(false, true)) return;
        String path = "";
        try {
            // An argument of 0 or less falls back to the stored size; for example, width 0 with
            // this.width 720 scales to 720. The copy is mutable ARGB_8888 because a Canvas draws
            // only into a mutable bitmap.
            Bitmap frame = Bitmap.createScaledBitmap(bitmap, width > 0 ? width : this.width,
                    height > 0 ? height : this.height, true).copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(frame);
            Rect whole = new Rect(0, 0, frame.getWidth(), frame.getHeight());
            // Both layers are stretched over the whole frame with paint drawn first, so stickers
            // end up on top.
            if (isValidBitmap(paintBitmap)) canvas.drawBitmap(paintBitmap, null, whole, null);
            if (isValidBitmap(stickerBitmap)) canvas.drawBitmap(stickerBitmap, null, whole, null);
            try (FileOutputStream out = new FileOutputStream(savePath)) {
                frame.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            frame.recycle();
            // Set only after the write has finished; an exception anywhere above leaves it empty,
            // and the listener then gets onFailure.
            path = new File(savePath).getAbsolutePath();
        } catch (Exception e) {
            MDLog.printErrStackTrace("ImageProcess", e);
        }
        // Cleared before the listener runs, so a callback may start another export.
        saving.set(false);
        if (listener == null) return;
        if (path.isEmpty()) listener.onFailure();
        else listener.onSuccess(path);
    }

    /**
     * Returns false for null or recycled bitmaps; callers check this before drawing or recycling.
     */
    public static boolean isValidBitmap(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }

    /**
     * synchronized so two callers cannot release the same processor at once; each reference is
     * nulled after release, so a second call skips it.
     */
    public final synchronized void releaseResources() {
        mmcvInfo = null;
        if (videoProcessor != null) {
            videoProcessor.Release();
            videoProcessor = null;
        }
        if (beautyProcessor != null) {
            beautyProcessor.Release();
            beautyProcessor = null;
        }
        if (isValidBitmap(bitmap)) {
            bitmap.recycle();
            bitmap = null;
        }
        if (segmenter != null) {
            segmenter.release();
            segmenter = null;
        }
        BodyLandHelper.release();
        ChannelUtils.cache = null;
        if (readerThread != null) {
            // GL resources must be destroyed on the render thread
            readerThread.runOnGlThread(new Runnable() {
                @Override
                public final void run() {
                    MDLog.i("ImageProcess", "releaseInReaderThread release ");
                    // The task reads these fields when it runs on the GL thread, not when it is
                    // handed over.
                    if (lineFilter != null) {
                        lineFilter.destroy();
                        lineFilter.clearTarget();
                    }
                    if (overlayFilter != null) {
                        overlayFilter.destroy();
                        overlayFilter.clearTarget();
                    }
                    if (glFilter != null) {
                        glFilter.destroy();
                    }
                    if (renderer != null) {
                        for (GlFilter filter : renderer.filters) {
                            filter.destroy();
                        }
                        // Each list is cleared after its filters are destroyed, so a later release
                        // does not destroy the same filters again.
                        renderer.filters.clear();
                        for (GlFilter filter : renderer.extraFilters) {
                            filter.destroy();
                        }
                        renderer.extraFilters.clear();
                    }
                }
            });
        }
        SegmentHelper.release();
    }

}

/*
 * Loads a source through Glide and returns bitmaps from it. A non-animated drawable gives its one
 * bitmap, and an animated GIF gives frames picked at an even step. For GIFs, the decoder is
 * reached by reading private fields of the drawable's state through reflection, and is then
 * stepped frame by frame. Any exception ends the work and returns the frames gathered so far.
 */
package com.talvetra.justice.capture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.FutureTarget;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * 图像采集类
 */
public final class FrameCaptureTask implements Callable {
    public Context context;
    public String source;
    public int sampleCount;
    /**
     * The list is created once per task, so every call to call() appends to the same list.
     */
    public ArrayList<Bitmap> bitmaps;

    public FrameCaptureTask(Context context, String source, int sampleCount) {
        this.context = context;
        this.source = source;
        this.sampleCount = sampleCount;
        bitmaps = new ArrayList<>();
    }

    @Override
    public Object call() {
        // 构建 Drawable 请求并设置加载源
        FutureTarget<Drawable> drawFutureTarget = Glide.with(context).asDrawable().load(source).submit();

        try {
            Drawable drawable = (Drawable) drawFutureTarget.get();
            if (drawable instanceof Animatable) {
                // Animated drawables are handled as GifDrawable. The frame loader, and then its
                // decoder, are read by field name, and a missing field throws into the catch
                // below.
                GifDrawable gifDrawable = (GifDrawable) drawable;
                if (gifDrawable.getConstantState() == null) {
                  return bitmaps;
                }
                Class cls_GifDrawState = gifDrawable.getConstantState().getClass();
                Field f_frameLoader = cls_GifDrawState.getDeclaredField("frameLoader");
                f_frameLoader.setAccessible(true);
                // 获得frameLoader
                Object frameLoader = f_frameLoader.get(gifDrawable.getConstantState());
                Class cls_FrameLoader = frameLoader.getClass();
                Field f_gifDecoder = cls_FrameLoader.getDeclaredField("gifDecoder");
                f_gifDecoder.setAccessible(true);
                // 获得gifDecoder
                StandardGifDecoder gifDecoder = (StandardGifDecoder) f_gifDecoder.get(frameLoader);
                int frameCount = gifDecoder.getFrameCount();

                // The step is a ceiling division. For example, 12 frames with sampleCount 5 give
                // step 3 and keep frames 0, 3, 6 and 9, while 3 frames give step 1 and keep all of
                // them. sampleCount must be positive.
                if (frameCount <= 0) {
                  return bitmaps;
                }

                // 按步长均匀抽取约 sampleCount 帧
                int step = (frameCount + sampleCount - 1) / sampleCount;
                gifDecoder.resetFrameIndex();
                for (int i = 0; i < frameCount; ++i) {
                    // advance runs on every pass, including skipped frames, so the decoder's
                    // position stays in step with i.
                    gifDecoder.advance();
                    if (i % step == 0) {
                        Bitmap bitmap = gifDecoder.getNextFrame();
                        bitmaps.add(bitmap);
                    }
                }
            } else {
                Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
                bitmaps.add(bitmap);
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }

        drawFutureTarget.cancel(false);

        return bitmaps;
    }
}

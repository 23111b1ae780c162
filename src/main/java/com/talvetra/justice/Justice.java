/*
 * Wraps a JusticeEngine and runs images, files or frame providers through the native JTMtUtil
 * calls. The engine's JTResultUtil turns the returned result strings into callbacks. Every call
 * passes the engine's nativeHandle and its detailLevel bit mask, which enable/disableResultOptions
 * change for all later calls. Path-based methods need setContext first, since they decode frames
 * with BitmapExtractor using the stored context. Without it they fail with code -1, or, for
 * predict(String), return "".
 */
package com.talvetra.justice;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Pair;

import com.talvetra.justice.capture.BitmapExtractor;
import com.talvetra.justice.mediadataprovider.JTMediaDataProvider;
import com.talvetra.justice.mediadataprovider.JTMediaType;
import com.talvetra.justice.result.JTResultOptions;
import com.talvetra.justice.result.JTResultUtil;
import com.talvetra.justice.result.JusticeResult;

import justice.engine.JusticeEngine;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public final class Justice {
    public static final int INNER_VERSION = 10090;
    public final JusticeEngine engine;

    /**
     * Clears each option's bits: a detailLevel of 0b0111 with an option value of 0b0010 becomes
     * 0b0101. Options not currently set are left unchanged.
     */
    public void disableResultOptions(EnumSet<JTResultOptions> enumSet) {
        JusticeEngine engine = this.engine;
        for (JTResultOptions options : enumSet) {
            engine.detailLevel = ~options.getValue() & engine.detailLevel;
        }
    }

    /**
     * ORs each option's bits into detailLevel; enabling an option that is already on changes
     * nothing.
     */
    public void enableResultOptions(EnumSet<JTResultOptions> enumSet) {
        JusticeEngine engine = this.engine;
        for (JTResultOptions options : enumSet) {
            engine.detailLevel = options.getValue() | engine.detailLevel;
        }
    }

    public JTEntireConfig getEntireConfig() {
        JusticeEngine engine = this.engine;
        if (engine == null) {
            return null;
        }
        return engine.config;
    }

    /**
     * A null or empty resource dir is rejected before any engine is built.
     */
    public Justice(String str, String[] strArr) {
        if (str == null || str.isEmpty()) {
            throw new IllegalArgumentException("Resource dir empty!!");
        }
        this.engine = new JusticeEngine(str, strArr);
    }

    /**
     * An empty list throws IllegalArgumentException; a null list fails on isEmpty with
     * NullPointerException.
     */
    public Justice(List<Pair<String, String>> list) {
        if (!list.isEmpty()) {
            this.engine = new JusticeEngine(list);
            return;
        }
        throw new IllegalArgumentException("The input is empty!");
    }

    public boolean isSpamImage(Bitmap bitmap) {
        return JTMtUtil.ism1(this.engine.nativeHandle, bitmap);
    }

    /**
     * The native result text is produced with the current detailLevel and handed to spamFunc
     * together with the callback.
     */
    public void predictSpam(Bitmap bitmap, JusticeResult.OnSpamCallback onSpamCallback) {
        this.engine.resultUtil.spamFunc(JTMtUtil.r1(this.engine.nativeHandle, bitmap, this.engine.detailLevel), onSpamCallback);
    }

    /**
     * Both ints are forwarded unchanged, followed by the format's explicit index rather than its
     * ordinal.
     */
    public boolean isSpamImage(byte[] bArr, int i, int i2, PixelFormatType pixelFormatType) {
        return JTMtUtil.ism2(this.engine.nativeHandle, bArr, i, i2, pixelFormatType.getIndex());
    }

    public void predictSpam(byte[] bArr, int i, int i2, PixelFormatType pixelFormatType, JusticeResult.OnSpamCallback onSpamCallback) {
        this.engine.resultUtil.spamFunc(JTMtUtil.r2(this.engine.nativeHandle, bArr, i, i2, pixelFormatType.getIndex(), this.engine.detailLevel), onSpamCallback);
    }

    public String predict(Bitmap bitmap) {
        return JTMtUtil.r1(this.engine.nativeHandle, bitmap, this.engine.detailLevel);
    }

    public void predictCommon(Bitmap bitmap, JusticeResult.OnCommonCallback onCommonCallback) {
        // FacesDetail is ORed in for this call only; engine.detailLevel itself is not changed.
        this.engine.resultUtil.commonFunc(JTMtUtil.r1(this.engine.nativeHandle, bitmap, this.engine.detailLevel | JTResultOptions.FacesDetail.getValue()), onCommonCallback);
    }

    public String predict(byte[] bArr, int i, int i2, PixelFormatType pixelFormatType) {
        return JTMtUtil.r2(this.engine.nativeHandle, bArr, i, i2, pixelFormatType.getIndex(), this.engine.detailLevel);
    }

    public void predictCommon(byte[] bArr, int i, int i2, PixelFormatType pixelFormatType, JusticeResult.OnCommonCallback onCommonCallback) {
        this.engine.resultUtil.commonFunc(JTMtUtil.r2(this.engine.nativeHandle, bArr, i, i2, pixelFormatType.getIndex(), this.engine.detailLevel | JTResultOptions.FacesDetail.getValue()), onCommonCallback);
    }

    public void setContext(Context context) {
        // Stores the application context, not the one passed in, for later BitmapExtractor use.
        this.engine.context = context.getApplicationContext();
    }

    /**
     * Returns "" when the path is empty, no context is set or no frames decode. Otherwise each
     * frame goes through engine.recognize, and the merged result string is built with the
     * extractor's elapsed time.
     */
    public String predict(String path) {
        JusticeEngine engine = this.engine;
        String result = "";
        if (!TextUtils.isEmpty(path)) {
            Context context = engine.context;
            if (context != null) {
                BitmapExtractor extractor = new BitmapExtractor(path, context);
                ArrayList<Bitmap> bitmaps = extractor.getBitmaps();
                if (bitmaps != null && !bitmaps.isEmpty()) {
                    ArrayList<String> results = new ArrayList<>();
                    for (Bitmap bitmap : bitmaps) {
                        results.add(engine.recognize(bitmap));
                    }
                    result = engine.resultUtil.getCommonResult(results, extractor.getElapsedMs(), true).getStrResult();
                }
            }
        }
        return result;
    }

    /**
     * Reports -1 without a context, -12 for an empty path and -14 when no frames decode; otherwise
     * it delivers the merged common result. Unlike predict(String), frames are run through r1
     * directly with FacesDetail added.
     */
    public void predictCommon(String str, JusticeResult.OnCommonCallback onCommonCallback) {
        JusticeEngine engine = this.engine;
        JTResultUtil resultUtil;
        int code;
        String message;
        if (engine.context == null) {
            resultUtil = engine.resultUtil;
            code = -1;
            message = "Context is null!";
        } else if (TextUtils.isEmpty(str)) {
            resultUtil = engine.resultUtil;
            code = -12;
            message = "Input empty!";
        } else {
            BitmapExtractor extractor = new BitmapExtractor(str, engine.context);
            ArrayList<Bitmap> bitmaps = extractor.getBitmaps();
            if (bitmaps != null && !bitmaps.isEmpty()) {
                int options = engine.detailLevel | JTResultOptions.FacesDetail.getValue();
                ArrayList<String> results = new ArrayList<>();
                for (Bitmap bitmap : bitmaps) {
                    results.add(JTMtUtil.r1(engine.nativeHandle, bitmap, options));
                }
                if (!results.isEmpty()) {
                    onCommonCallback.onCommonCallback(engine.resultUtil.getCommonResult(results, extractor.getElapsedMs(), true));
                    return;
                }
                resultUtil = engine.resultUtil;
                code = -16;
                message = "Justice predict error";
            } else {
                resultUtil = engine.resultUtil;
                code = -14;
                message = "Gif decode error!";
            }
        }
        onCommonCallback.onFailure(code, resultUtil.getErrStr(code, message));
    }

    /**
     * The spam verdict is true only when the merged result has spam detail and its isSpam equals
     * 1. The label defaults to "0" when that detail is absent. A null merged result gives -17,
     * undecodable frames -14, an empty path -12 and a missing context -1.
     */
    public void predictSpam(String str, JusticeResult.OnSpamCallback onSpamCallback) {
        JusticeEngine engine = this.engine;
        JTResultUtil resultUtil;
        int code;
        String message;
        if (engine.context == null) {
            resultUtil = engine.resultUtil;
            code = -1;
            message = "Context is null!";
        } else if (TextUtils.isEmpty(str)) {
            resultUtil = engine.resultUtil;
            code = -12;
            message = "Input empty!";
        } else {
            BitmapExtractor extractor = new BitmapExtractor(str, engine.context);
            ArrayList<Bitmap> bitmaps = extractor.getBitmaps();
            if (bitmaps != null && !bitmaps.isEmpty()) {
                ArrayList<String> results = new ArrayList<>();
                for (Bitmap bitmap : bitmaps) {
                    results.add(engine.recognize(bitmap));
                }
                if (results.isEmpty()) {
                    onSpamCallback.onFailure(-16, engine.resultUtil.getErrStr(-16, "Justice predict error"));
                }
                JusticeResult.CommonResult commonResult = engine.resultUtil.getCommonResult(results, extractor.getElapsedMs(), true);
                if (commonResult != null) {
                    onSpamCallback.onSpamCallback(
                            commonResult.getSpamDetailInfo() != null && commonResult.getSpamDetailInfo().getIsSpam() == 1,
                            commonResult.getSpamDetailInfo() != null ? commonResult.getSpamDetailInfo().getLabel() : "0",
                            commonResult);
                    return;
                }
                resultUtil = engine.resultUtil;
                code = -17;
                message = "Predict results error!";
            } else {
                resultUtil = engine.resultUtil;
                code = -14;
                message = "Gif decode error!";
            }
        }
        onSpamCallback.onFailure(code, resultUtil.getErrStr(code, message));
    }

    public void predict(JTMediaDataProvider jTMediaDataProvider, JusticeResult.OnCommonCallback onCommonCallback) {
        JusticeEngine engine = this.engine;
        ArrayList<String> results = new ArrayList<>();
        // code starts at -12, so both a null provider and zero frames fail with that code; 0 marks
        // success.
        int code = -12;
        String message;
        if (jTMediaDataProvider == null) {
            message = "Input null!";
        } else {
            int imageFramesCount = jTMediaDataProvider.getImageFramesCount();
            if (imageFramesCount == 0) {
                message = "image frames empty!";
            } else {
                // Samples at most five frames, six for videos
                int maxFrames = 5;
                if (jTMediaDataProvider.mediaType() == JTMediaType.VIDEO) {
                    maxFrames = 6;
                }
                // Ceiling division makes the step large enough that at most maxFrames frames are
                // sampled. For example, 13 frames with a limit of 5 give step 3 and indices 0, 3,
                // 6, 9, 12, while 3 frames give step 1 and all of them.
                int step = (imageFramesCount + maxFrames - 1) / maxFrames;
                for (int index = 0; index < imageFramesCount; index += step) {
                    Bitmap imageFrameAtIndex = jTMediaDataProvider.getImageFrameAtIndex(index);
                    results.add(JTMtUtil.r1(engine.nativeHandle, imageFrameAtIndex, engine.detailLevel));
                }
                if (results.isEmpty()) {
                    code = -16;
                    message = "predict error!";
                } else {
                    message = " ";
                    code = 0;
                }
            }
        }
        if (code != 0) {
            onCommonCallback.onFailure(code, engine.resultUtil.getErrStr(code, message));
        } else {
            // No extractor timing exists on this path, so 0.0 is passed as the elapsed time.
            onCommonCallback.onCommonCallback(engine.resultUtil.getCommonResult(results, 0.0F, true));
        }
    }
}

/*
 * Records each finger stroke as a DrawPath that captures the pen type, width, colour, dash flag
 * and shader at touch-down. The whole list is replayed through PaintRenderer, both on screen and
 * into a preview bitmap. setConfig supplies the pen settings and canvas size, and setPenType picks
 * pen or eraser for the next stroke. Eraser strokes are ordinary entries in paths, counted in
 * eraserCount, and hasDrawing compares the list size against that count. The listener hears start
 * at touch-down, then end and onPathDrawn at lift or cancel.
 */
package com.talvetra.biz.pop.media.news.edit.views.paint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.module.base.ui.media.news.edit.views.paint.draw.PaintRenderer;
import ui.draw.pen.PenStyle;

/**
 * Finger-drawing canvas. Each stroke is kept as a path with the pen settings of its time, so it
 * can be undone and replayed onto a bitmap.
 */
public class DrawableView extends View {

    public interface OnDrawListener {
        void onDrawStart();

        void onDrawEnd();

        void onPathDrawn(Bitmap bitmap);
    }

    /** One stroke and the pen it was drawn with. */
    public static class DrawPath extends Path {
        public PaintRenderer.PaintMode penType;
        public float strokeWidth;
        public int color;
        public boolean dashed;
        public Shader shader;
    }

    /**
     * Drawing order: each pass renders from index 0 upward, so later strokes paint over earlier
     * ones.
     */
    public final List<DrawPath> paths = new ArrayList<>();
    public final PaintRenderer renderer = new PaintRenderer();
    /**
     * Raised at each eraser touch-down and never lowered here; any code that removes paths must
     * adjust it too, or hasDrawing miscounts.
     */
    public int eraserCount;
    public int canvasWidth;
    public int canvasHeight;
    private PenStyle config = new PenStyle();
    private PaintRenderer.PaintMode penType = PaintRenderer.PaintMode.PEN;
    private OnDrawListener onDrawListener;
    private DrawPath current;

    public DrawableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setConfig(PenStyle config) {
        this.config = config;
        canvasWidth = config.width;
        canvasHeight = config.height;
    }

    public void setPenType(PaintRenderer.PaintMode penType) {
        this.penType = penType;
    }

    public void setOnDrawListener(OnDrawListener listener) {
        this.onDrawListener = listener;
    }

    /**
     * Compares counts, not positions: 3 paths with 1 eraser stroke gives true, and 2 paths that
     * are both eraser strokes give false.
     */
    public boolean hasDrawing() {
        return paths.size() > eraserCount;
    }

    public int getPathSize() {
        return paths.size();
    }

    /** The strokes drawn at view size, or null before the view has a size. */
    public Bitmap createPreviewBitmap() {
        // Bitmap.createBitmap throws on a zero width or height, so a view not yet laid out returns
        // null instead.
        if (getWidth() <= 0 || getHeight() <= 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (DrawPath path : paths) renderer.draw(canvas, path);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (DrawPath path : paths) renderer.draw(canvas, path);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The config fields are read now, so changing config or pen type mid-stroke only
                // affects the next stroke.
                current = new DrawPath();
                current.penType = penType;
                current.strokeWidth = config.strokeWidth;
                current.color = config.color;
                current.dashed = config.dashed;
                current.shader = config.shader;
                current.moveTo(x, y);
                // Added at touch-down, so the stroke is drawn while the finger is still moving.
                paths.add(current);
                if (penType == PaintRenderer.PaintMode.ERASER) eraserCount++;
                if (onDrawListener != null) onDrawListener.onDrawStart();
                break;
            case MotionEvent.ACTION_MOVE:
                // A move with no stroke in progress, such as one after a cancel, adds nothing but
                // still triggers a redraw.
                if (current != null) current.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (current != null) {
                    current.lineTo(x, y);
                    current = null;
                    if (onDrawListener != null) {
                        onDrawListener.onDrawEnd();
                        // Passes null rather than a bitmap; createPreviewBitmap gives the pixels.
                        onDrawListener.onPathDrawn(null);
                    }
                }
                break;
            default:
                // Other actions, such as a second pointer going down, are not consumed and skip
                // the redraw.
                return false;
        }
        invalidate();
        return true;
    }
}

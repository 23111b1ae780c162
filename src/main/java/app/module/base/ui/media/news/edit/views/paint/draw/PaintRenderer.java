/*
 * Strokes the paint layer's recorded paths one at a time through one shared Paint. Each call loads
 * that path's width, colour, shader, blend mode and dash, then draws. It then clears the
 * per-stroke objects so none of them carries over to the next path.
 */
package app.module.base.ui.media.news.edit.views.paint.draw;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.talvetra.biz.pop.media.news.edit.views.paint.DrawableView;

/**
 * Draws one stroke with the pen, shader or eraser settings it was drawn with.
 */
public class PaintRenderer {

    public enum PaintMode { PEN, Shader, ERASER }

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PaintRenderer() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void draw(Canvas canvas, DrawableView.DrawPath path) {
        paint.setStrokeWidth(path.strokeWidth);
        paint.setColor(path.color);
        paint.setShader(path.penType == PaintMode.Shader ? path.shader : null);
        // CLEAR turns the pixels under an eraser stroke transparent instead of painting over them.
        paint.setXfermode(path.penType == PaintMode.ERASER ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
        // Dashes are twice the stroke width long, with gaps one width long: a 6 px stroke gives 12
        // px on and 6 px off.
        paint.setPathEffect(path.dashed ? new DashPathEffect(new float[]{path.strokeWidth * 2, path.strokeWidth}, 0) : null);
        canvas.drawPath(path, paint);
        paint.setXfermode(null);
        paint.setShader(null);
        paint.setPathEffect(null);
    }
}

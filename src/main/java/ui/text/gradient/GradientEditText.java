/*
 * Draws an EditText's text through a LinearGradient shader instead of a flat color. Each gradient
 * setter stores its parameters, clears the conflicting ones and builds a task that computes the
 * shader. The task runs at once if the view has already been measured; otherwise it is posted to
 * run later. onMeasure keeps the ShaderFactory's size current and, after the first measure,
 * rebuilds an active gradient from the stored parameters. onDraw hands the shader to the paint on
 * every draw, and setTextColor returns the view to a flat color.
 */
package ui.text.gradient;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Shader;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.EditText;

public class GradientEditText extends EditText {

    public TextPaint paint;
    public ShaderFactory gradientHelper;
    /**
     * The current gradient, or null for a plain color. onMeasure rebuilds the gradient only when
     * this is non-null.
     */
    public Shader shader;

    public int viewWidth;
    public int viewHeight;

    /**
     * 使用{@code startColor、endColor}属性则为两色渐变，起点颜色和终点颜色
     *
     * @see {@link ShaderFactory#createTwoColorShader(float, float, float, float, int, int)}
     * <p>
     * 使用{@code colors、positions}属性则为多色渐变
     * {@link ShaderFactory#createMultiColorShader(float, float, float, float, int[], float[])}
     */
    public int startColor;
    public int endColor;

    /**
     * true：用于线性渐变水平，false：用于线性渐变垂直
     */
    public boolean horizontal;

    public int[] colors;
    public float[] positions;

    /**
     * 用于角度渐变，不能与{@code horizontal}属性同时设置
     *
     * @see {@link ShaderFactory#createTwoColorShader(float, float, float, float, int, int)}
     */
    public float angle = Float.NaN;

    public GradientEditText(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        paint = getPaint();
        gradientHelper = new ShaderFactory();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Set on every draw because the field changes in setShader and setTextColor. A null shader
        // draws text in the plain text color.
        paint.setShader(shader);
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        gradientHelper.width = width;
        gradientHelper.height = height;
        // The first measure only records the size. A gradient set before it was posted as a task,
        // and that task reads the factory size when it runs.
        if (viewWidth <= 0 || viewHeight <= 0) {
            viewWidth = width;
            viewHeight = height;
            return;
        }
        viewWidth = width;
        viewHeight = height;
        // Later measures rebuild the active gradient so its endpoints follow the new size. Each
        // rebuild runs its task directly because the size is now known.
        if (shader == null) {
            return;
        }
        // 若Shader执行过，重新执行
        if (colors != null) {
            // NaN in angle means no angle was set. It is tested with Float.isNaN because NaN never
            // compares equal to itself.
            if (Float.isNaN(angle)) {
                this.setMultiColorLinearGradient(colors, positions, horizontal);
            } else {
                this.setMultiColorAngleGradient(colors, positions, angle);
            }
        } else if (Float.isNaN(angle)) {
            this.setTwoColorLinearGradient(startColor, endColor, horizontal);
        } else {
            this.setTwoColorAngleGradient(startColor, endColor, angle);
        }
    }

    public void setShader(Shader shader) {
        this.shader = shader;
        // Calling super.setTextColor bypasses the override below, which would clear the shader
        // just set. Opaque black gives the paint full alpha, so the gradient is not faded.
        super.setTextColor(Color.BLACK);
        if (Build.VERSION.SDK_INT >= 23) {
            Editable editable = this.getText();
            if (editable != null) {
                InputFilter[] filters = editable.getFilters();
                // Filters are removed so the one-space append cannot be rejected or changed. The
                // append and delete leave the text as it was but pass through the edit path, and
                // any TextWatcher on this view sees both edits.
                editable.setFilters(new InputFilter[0]);
                editable.append(' ');
                editable.delete(editable.length() - 1, editable.length());
                editable.setFilters(filters);
            }
        }
        invalidate();
    }

    public void setTwoColorLinearGradient(int startColor, int endColor,
                                          boolean horizontal) {
        // 保存参数
        this.startColor = startColor;
        this.endColor = endColor;
        this.horizontal = horizontal;
        //清除多色渐变参数
        this.colors = null;
        this.positions = null;
        // 清除角度渐变参数
        this.angle = Float.NaN;

        // The task is posted while the view has no size yet, because it reads width and height
        // from the factory when it runs.
        LinearColorTask task = new LinearColorTask(this, startColor, endColor, horizontal);
        if (viewWidth <= 0 || viewHeight <= 0) {
            this.post(task);
        } else {
            task.run();
        }
    }

    public void setMultiColorLinearGradient(int[] colors, float[] positions,
                                            boolean horizontal) {
        this.colors = colors;
        this.positions = positions;
        this.horizontal = horizontal;
        // 清除角度渐变参数
        this.angle = Float.NaN;

        MultiColorLinearTask task = new MultiColorLinearTask(this, colors, positions, horizontal);
        if (this.viewWidth <= 0 || this.viewHeight <= 0) {
            this.post(task);
        } else {
            task.run();
        }
    }

    public void setTwoColorAngleGradient(int startColor, int endColor, float angle) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.angle = angle;
        // 清除多色渐变参数
        this.colors = null;
        this.positions = null;

        AngleColorTask task = new AngleColorTask(this, startColor, endColor, angle);
        if (this.viewWidth <= 0 || this.viewHeight <= 0) {
            this.post(task);
        } else {
            task.run();
        }
    }

    public void setMultiColorAngleGradient(int[] colors, float[] positions, float angle) {
        this.colors = colors;
        this.positions = positions;
        this.angle = angle;
        MultiColorAngleTask task = new MultiColorAngleTask(this, colors, positions, angle);
        if (this.viewWidth <= 0 || this.viewHeight <= 0) {
            this.post(task);
        } else {
            task.run();
        }
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        // 取消渐变
        shader = null;
        invalidate();
    }

    public GradientEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = getPaint();
        gradientHelper = new ShaderFactory();
    }
}

/*
 * Creates LinearGradient shaders with one shared tile mode. It also carries the view size that
 * onMeasure stores and the gradient tasks read.
 */
package ui.text.gradient;

import android.graphics.LinearGradient;
import android.graphics.Shader;

public class ShaderFactory {

    /**
     * CLAMP extends each end color beyond the gradient's endpoints.
     */
    public Shader.TileMode tileMode = Shader.TileMode.CLAMP;

    public int width;
    public int height;

    /**
     * 详情{@link Shader.TileMode}
     */
    public Shader createTwoColorShader(float x0, float y0, float x1, float y1, int startColor, int endColor) {
        return new LinearGradient(x0, y0, x1, y1, startColor, endColor, tileMode);
    }

    public Shader createMultiColorShader(float x0, float y0, float x1, float y1, int[] colors, float[] positions) {
        return new LinearGradient(x0, y0, x1, y1, colors, positions, tileMode);
    }
}

/*
 * Builds an angled gradient from a list of colors and installs it on the view, using the size in
 * the view's ShaderFactory at run time.
 */
package ui.text.gradient;

import android.graphics.Shader;

public class MultiColorAngleTask implements Runnable {

    public final GradientEditText view;
    public final float angle;

    public final int[] colors;
    public final float[] positions;

    public MultiColorAngleTask(GradientEditText view, int[] colors, float[] positions,
                               float angle) {
        this.view = view;
        this.colors = colors;
        this.positions = positions;
        this.angle = angle;
    }

    @Override
    public void run() {
        ShaderFactory helper = this.view.gradientHelper;
        int[] colors = this.colors;
        float[] positions = this.positions;
        float angle = this.angle;
        // The end point is (width, width·tan(angle)); for example, width 100 at 30° gives endY ≈
        // 57.7. positions may be null to space the colors evenly.
        float endY = (float) (helper.width * Math.tan(Math.toRadians(angle)));
        Shader shader = helper.createMultiColorShader(0, 0, helper.width, endY,
                colors, positions);
        view.setShader(shader);
    }
}

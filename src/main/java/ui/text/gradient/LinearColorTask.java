/*
 * Builds a two-color gradient along one of the view's centre lines and installs it. Width and
 * height are read from the view's ShaderFactory when the task runs, so a posted task uses the
 * measured size.
 */
package ui.text.gradient;

import android.graphics.Shader;

public class LinearColorTask implements Runnable {

    public final GradientEditText view;
    public final boolean horizontal;

    public final int startColor;
    public final int endColor;

    public LinearColorTask(GradientEditText view, int startColor, int endColor,
                           boolean horizontal) {
        this.view = view;
        this.startColor = startColor;
        this.endColor = endColor;
        this.horizontal = horizontal;
    }

    @Override
    public void run() {
        ShaderFactory helper = this.view.gradientHelper;
        int startColor = this.startColor;
        int endColor = this.endColor;
        boolean horizontal = this.horizontal;
        Shader shader = null;
        // When true, the line runs from (w/2, 0) to (w/2, h), top to bottom; when false, it runs
        // from (0, h/2) to (w, h/2), left to right. Halving uses >> 1, so width 301 gives 150.
        if (horizontal) {
            float centerX = (float) (helper.width >> 1);
            shader = helper.createTwoColorShader(centerX, 0f, centerX, helper.height, startColor, endColor);
        } else {
            float centerY = (float) (helper.height >> 1);
            shader = helper.createTwoColorShader(0f, centerY, helper.width, centerY, startColor, endColor);
        }
        view.setShader(shader);
    }
}

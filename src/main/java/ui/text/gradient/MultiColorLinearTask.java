/*
 * Builds a multi-color gradient along one of the view's centre lines, chosen by the flag, and
 * installs it. The size is read from the view's ShaderFactory when the task runs.
 */
package ui.text.gradient;

import android.graphics.Shader;

public class MultiColorLinearTask implements Runnable {

    public final GradientEditText view;
    public final boolean horizontal;

    public final int[] colors;
    public final float[] positions;

    public MultiColorLinearTask(GradientEditText view, int[] colors, float[] positions,
                                boolean horizontal) {
        this.view = view;
        this.colors = colors;
        this.positions = positions;
        this.horizontal = horizontal;
    }

    @Override
    public void run() {
        ShaderFactory helper = this.view.gradientHelper;
        int[] colors = this.colors;
        float[] positions = this.positions;
        boolean horizontal = this.horizontal;
        Shader shader = null;
        // When true, the gradient spans (w/2, 0) to (w/2, h); when false, it spans (0, h/2) to (w,
        // h/2). For example, height 80 gives centerY 40. If positions is given, it must have the
        // same length as colors.
        if (horizontal) {
            float centerX = (float) (helper.width >> 1);
            shader = helper.createMultiColorShader(centerX, 0f, centerX, helper.height, colors, positions);
        } else {
            float centerY = (float) (helper.height >> 1);
            shader = helper.createMultiColorShader(0f, centerY, helper.width, centerY, colors, positions);
        }
        view.setShader(shader);
    }
}

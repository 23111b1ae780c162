/*
 * Builds an angled two-color gradient and installs it on the view, using the size held in the
 * view's ShaderFactory at the moment it runs.
 */
package ui.text.gradient;

import android.graphics.Shader;

public class AngleColorTask implements Runnable {

    public final GradientEditText view;
    public final float angle;

    public final int startColor;
    public final int endColor;

    public AngleColorTask(GradientEditText view, int startColor, int endColor, float angle) {
        this.view = view;
        this.startColor = startColor;
        this.endColor = endColor;
        this.angle = angle;
    }

    @Override
    public void run() {
        ShaderFactory helper = this.view.gradientHelper;
        int startColor = this.startColor;
        int endColor = this.endColor;
        float angle = this.angle;
        // The end point is at the right edge, offset by width·tan(angle): width 200 at 45° gives
        // endY ≈ 200, a diagonal to (200, 200), and 0° gives a plain left-to-right line.
        float endY = (float) (helper.width * Math.tan(Math.toRadians(angle)));
        Shader shader = helper.createTwoColorShader(0, 0, helper.width, endY, startColor, endColor);
        view.setShader(shader);
    }
}

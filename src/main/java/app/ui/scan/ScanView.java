/*
 * Abstract view: subclasses supply the scan area through getScanRect, may override the empty
 * resetScan, and get a public animator field.
 */
package app.ui.scan;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;

public abstract class ScanView extends View {

    public ValueAnimator animator;

    public ScanView(Context context) {
        super(context);
    }

    public abstract Rect getScanRect();

    public void resetScan() {

    }

}

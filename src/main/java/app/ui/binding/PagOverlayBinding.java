/*
 * Holds a ConstraintLayout root with an overlay frame, a RelativeLayout content area, a text and
 * three PAGView animations. Only the constructor fills it. Because the three PAGViews share a
 * type, the caller must keep the order firstAnimation, contentLayout, secondAnimation,
 * thirdAnimation.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.libpag.PAGView;

public final class PagOverlayBinding {
    public final RelativeLayout contentLayout;

    public final TextView labelText;

    public final FrameLayout overlayFrame;

    public final PAGView secondAnimation;

    public final ConstraintLayout root;

    public final PAGView thirdAnimation;

    public final PAGView firstAnimation;

    public PagOverlayBinding(ConstraintLayout root, FrameLayout overlayFrame, PAGView firstAnimation, RelativeLayout contentLayout, PAGView secondAnimation, PAGView thirdAnimation, TextView labelText) {
        this.root = root;
        this.overlayFrame = overlayFrame;
        this.firstAnimation = firstAnimation;
        this.contentLayout = contentLayout;
        this.secondAnimation = secondAnimation;
        this.thirdAnimation = thirdAnimation;
        this.labelText = labelText;
    }
}

/*
 * Pairs a RelativeLayout root with its ImageFlipperScaleView; the constructor stores both
 * references unchanged, with no lookup or null check.
 */
package app.ui.binding;

import android.widget.RelativeLayout;

import com.talvetra.biz.pop.profile.weight.ImageFlipperScaleView;

public final class FlipperPreviewBinding {
    public final RelativeLayout rootView;

    public final ImageFlipperScaleView flipperView;

    public FlipperPreviewBinding(RelativeLayout rootView,
            ImageFlipperScaleView flipperView) {
        this.rootView = rootView;
        this.flipperView = flipperView;
    }

}

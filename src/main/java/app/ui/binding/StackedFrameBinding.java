package app.ui.binding;

import android.widget.FrameLayout;

/**
 * Both fields are FrameLayouts, and the constructor's argument order alone tells them apart.
 */
public final class StackedFrameBinding {
    public final FrameLayout rootView;

    public final FrameLayout leftFrame;

    public StackedFrameBinding(FrameLayout rootView, FrameLayout leftFrame) {
        this.rootView = rootView;
        this.leftFrame = leftFrame;
    }

    /** The frame the album's fragments go in (the same root in activity_pop_album). */
    public FrameLayout getRightFrame() {
        return rootView;
    }
}

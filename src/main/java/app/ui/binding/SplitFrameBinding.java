package app.ui.binding;

import android.widget.FrameLayout;

/**
 * Both arguments are FrameLayouts, and only their order tells root from leftFrame.
 */
public final class SplitFrameBinding {
    public final FrameLayout rootView;

    public final FrameLayout leftFrame;

    public SplitFrameBinding(FrameLayout rootView, FrameLayout leftFrame) {
        this.rootView = rootView;
        this.leftFrame = leftFrame;
    }

}

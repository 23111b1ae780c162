package app.ui.binding;

import android.widget.FrameLayout;

/**
 * Both parameters are FrameLayouts, so argument order alone decides which one is the root.
 */
public final class DualFrameBinding {
    public final FrameLayout rootView;

    public final FrameLayout leftFrame;

    public DualFrameBinding(FrameLayout rootView, FrameLayout leftFrame) {
        this.rootView = rootView;
        this.leftFrame = leftFrame;
    }

}

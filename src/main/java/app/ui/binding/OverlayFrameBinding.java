/*
 * Pairs a FrameLayout root with a second FrameLayout, both stored as passed; nothing is looked up
 * or checked here.
 */
package app.ui.binding;

import android.widget.FrameLayout;

public final class OverlayFrameBinding {
    public final FrameLayout rootView;

    public final FrameLayout leftFrame;

    public OverlayFrameBinding(FrameLayout rootView,
            FrameLayout leftFrame) {
        this.rootView = rootView;
        this.leftFrame = leftFrame;
    }

}

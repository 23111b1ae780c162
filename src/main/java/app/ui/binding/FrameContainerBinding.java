package app.ui.binding;

import android.widget.FrameLayout;

public final class FrameContainerBinding {
    public final FrameLayout overlay;

    public final FrameLayout root;

    /**
     * Both arguments are FrameLayout; root must come first.
     */
    public FrameContainerBinding(FrameLayout root, FrameLayout overlay) {
        this.root = root;
        this.overlay = overlay;
    }
}

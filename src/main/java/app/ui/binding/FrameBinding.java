/*
 * Holds a single FrameLayout root that the caller hands in.
 */
package app.ui.binding;

import android.widget.FrameLayout;

public final class FrameBinding {
    public final FrameLayout root;

    public FrameBinding(FrameLayout root) {
        this.root = root;
    }
}

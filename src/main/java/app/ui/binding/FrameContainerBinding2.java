/*
 * Wraps a single FrameLayout root. It has no inflate or bind method, so callers construct it
 * directly.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public final class FrameContainerBinding2 {
    @NonNull
    public final FrameLayout rootView;

    public FrameContainerBinding2(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }
}

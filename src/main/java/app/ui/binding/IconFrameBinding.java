/*
 * Pairs a FrameLayout root with one AppCompatImageView, both stored as passed; there is no
 * factory, so callers supply the views themselves.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

public final class IconFrameBinding {
    public final FrameLayout rootView;

    public final AppCompatImageView iconView;

    public IconFrameBinding(FrameLayout rootView,
            AppCompatImageView iconView) {
        this.rootView = rootView;
        this.iconView = iconView;
    }

}

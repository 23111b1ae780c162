/*
 * Pairs a FrameLayout item root with one AppCompatImageView, both stored as passed with no lookup
 * or null check.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

public final class PicItemBinding {
    public final FrameLayout rootView;

    public final AppCompatImageView iconView;

    public PicItemBinding(FrameLayout rootView,
            AppCompatImageView iconView) {
        this.rootView = rootView;
        this.iconView = iconView;
    }

}

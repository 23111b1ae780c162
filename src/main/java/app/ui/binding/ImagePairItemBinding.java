/*
 * Holds an item's FrameLayout root, a left image, a right image and a divider, all set once by the
 * constructor with no lookup or null check.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

public final class ImagePairItemBinding {
    public final FrameLayout rootView;

    public final AppCompatImageView iconLeft;

    public final AppCompatImageView iconRight;

    public final View dividerView;

    /**
     * iconLeft and iconRight share a type, so argument order alone decides which side each field
     * names.
     */
    public ImagePairItemBinding(FrameLayout rootView,
            AppCompatImageView iconLeft, AppCompatImageView iconRight, View dividerView) {
        this.rootView = rootView;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.dividerView = dividerView;
    }

}

package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * frameLeft and frameRight are both FrameLayouts, and iconOne, iconTwo and iconThree are all
 * AppCompatImageViews. Within each group, only argument order decides which field gets which view.
 */
public final class ToolbarBinding {
    public final LinearLayout rootView;

    public final FrameLayout frameLeft;

    public final FrameLayout frameRight;

    public final AppCompatImageView iconOne;

    public final AppCompatImageView iconTwo;

    public final AppCompatImageView iconThree;

    public ToolbarBinding(LinearLayout rootView, FrameLayout frameLeft,
            FrameLayout frameRight, AppCompatImageView iconOne, AppCompatImageView iconTwo,
            AppCompatImageView iconThree) {
        this.rootView = rootView;
        this.frameLeft = frameLeft;
        this.frameRight = frameRight;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
    }

}

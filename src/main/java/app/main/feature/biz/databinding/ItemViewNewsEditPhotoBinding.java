package app.main.feature.biz.databinding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Holds the root frame and the thumbnail of one photo in the edit screen's strip.
 */
public final class ItemViewNewsEditPhotoBinding {
    public final FrameLayout rootView;

    public final AppCompatImageView ivPhoto;

    public ItemViewNewsEditPhotoBinding(FrameLayout rootView, AppCompatImageView ivPhoto) {
        this.rootView = rootView;
        this.ivPhoto = ivPhoto;
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}

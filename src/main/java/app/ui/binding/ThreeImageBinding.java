package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

public final class ThreeImageBinding {
    public final AppCompatImageView firstImage;

    public final TextView labelText;

    public final FrameLayout overlay;

    public final FrameLayout root;

    public final AppCompatImageView secondImage;

    public final AppCompatImageView thirdImage;

    /**
     * root and overlay share a type, as do the three images passed first to third, so the compiler
     * cannot catch a misordered call.
     */
    public ThreeImageBinding(FrameLayout root, FrameLayout overlay, AppCompatImageView firstImage, AppCompatImageView secondImage, AppCompatImageView thirdImage, TextView labelText) {
        this.root = root;
        this.overlay = overlay;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.labelText = labelText;
    }
}

package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import org.libpag.PAGView;

public final class PagAnimationBinding {
    public final PAGView animationView;

    public final AppCompatImageView iconImage;

    public final LinearLayout container;

    public final FrameLayout root;

    /**
     * Takes root, icon, container, then the PAGView, which differs from the field declaration
     * order.
     */
    public PagAnimationBinding(FrameLayout root, AppCompatImageView iconImage, LinearLayout container, PAGView animationView) {
        this.root = root;
        this.iconImage = iconImage;
        this.container = container;
        this.animationView = animationView;
    }
}

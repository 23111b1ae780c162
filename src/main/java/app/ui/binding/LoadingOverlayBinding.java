package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * rootView and overlayFrame are both FrameLayouts, so passing them in swapped order compiles but
 * binds the wrong frame.
 */
public final class LoadingOverlayBinding {
    public final FrameLayout rootView;

    public final FrameLayout overlayFrame;

    public final AppCompatImageView iconView;

    public final ProgressBar progressBar;

    public LoadingOverlayBinding(FrameLayout rootView,
            FrameLayout overlayFrame, AppCompatImageView iconView, ProgressBar progressBar) {
        this.rootView = rootView;
        this.overlayFrame = overlayFrame;
        this.iconView = iconView;
        this.progressBar = progressBar;
    }

}

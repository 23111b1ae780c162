package app.ui.binding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * rootView and overlayFrame are both FrameLayouts, so argument order alone tells them apart.
 */
public final class FrameTextBinding {
    public final FrameLayout rootView;

    public final FrameLayout overlayFrame;

    public final AppCompatTextView labelText;

    public FrameTextBinding(FrameLayout rootView,
            FrameLayout overlayFrame, AppCompatTextView labelText) {
        this.rootView = rootView;
        this.overlayFrame = overlayFrame;
        this.labelText = labelText;
    }

}

/*
 * Binds an item view's FrameLayout root with a loading frame, an effect icon and a progress bar,
 * each looked up once per bind call.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import com.talvetra.biz.pop.R;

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

    /** The item's root, which takes the item's taps. */
    public FrameLayout getFrameLayout() {
        return rootView;
    }

    /** The view passed in must be the item layout's root (view_item_face_effect_select). */
    public static LoadingOverlayBinding bind(View view) {
        // fl_loading fills overlayFrame, iv_effect_icon fills iconView and pb_loading fills
        // progressBar. None of the lookups is null-checked, and a root that is not a FrameLayout
        // throws ClassCastException.
        return new LoadingOverlayBinding((FrameLayout) view, view.findViewById(R.id.fl_loading),
                view.findViewById(R.id.iv_effect_icon), view.findViewById(R.id.pb_loading));
    }

}

package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

/**
 * LinearLayout root holding a FrameLayout container, an icon and a RelativeLayout panel. It is
 * built only by a caller that already found each view.
 */
public final class FramePanelBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final RelativeLayout panel;

    public FramePanelBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
            @NonNull ImageView icon, @NonNull RelativeLayout panel) {
        this.rootView = rootView;
        this.container = container;
        this.icon = icon;
        this.panel = panel;
    }
}

/*
 * Inflates the my-works screen layout and exposes its LinearLayout root, the content frame, the
 * back icon and the title bar. The static inflate method is the only builder shown, and it passes
 * views found by id straight to the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.talvetra.biz.pop.R;

public final class FramePanelBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final RelativeLayout panel;

    /**
     * Field names differ from the ids: container holds content_layout, icon holds setting_back and
     * panel holds title_bar.
     */
    public FramePanelBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
            @NonNull ImageView icon, @NonNull RelativeLayout panel) {
        this.rootView = rootView;
        this.container = container;
        this.icon = icon;
        this.panel = panel;
    }
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Inflates activity_my_works: a title bar (setting_back) over the content_layout frame. */
    @NonNull
    public static FramePanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the caller attaches getRoot() or sets it as content.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.activity_my_works, null, false);
        return new FramePanelBinding(root, root.findViewById(R.id.content_layout), root.findViewById(R.id.setting_back),
                root.findViewById(R.id.title_bar));
    }
}

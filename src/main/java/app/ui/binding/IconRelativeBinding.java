/*
 * Inflates icon_relative and keeps its RelativeLayout root and single icon, each under two field
 * names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.talvetra.biz.pop.R;

public final class IconRelativeBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView icon;

    /** The names FriendLabelDialog reads. */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView image;

    /**
     * root and image are set from the same arguments as rootView and icon, so each pair always
     * refers to one view.
     */
    public IconRelativeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon) {
        this.rootView = rootView;
        this.icon = icon;
        this.root = rootView;
        this.image = icon;
    }

    /** Inflates icon_relative. */
    @NonNull
    public static IconRelativeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the caller must attach getRoot().
        RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.icon_relative, null, false);
        return new IconRelativeBinding(root, root.findViewById(R.id.icon));
    }
}

package app.ui.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

public final class IconListBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final AppCompatTextView title;

    /**
     * Arguments run icon, title, listView, which differs from the field order.
     */
    public IconListBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView icon,
            @NonNull AppCompatTextView title, @NonNull RecyclerView listView) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.listView = listView;
    }
}

/*
 * Binds the face-effect selector layout, exposing its FrameLayout root, close icon, effect-name
 * text and effect list. getList and getRecyclerView both return the same list, and getTvName
 * returns title, so callers may use either name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.biz.pop.R;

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
     * listView comes last among the parameters, after title.
     */
    public IconListBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView icon,
            @NonNull AppCompatTextView title, @NonNull RecyclerView listView) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.listView = listView;
    }

    public RecyclerView getList() {
        return listView;
    }

    public RecyclerView getRecyclerView() {
        return listView;
    }

    /** The name of the effect in the middle. */
    public AppCompatTextView getTvName() {
        return title;
    }

    /** The view passed in must be the layout's root (view_face_effect_select). */
    public static IconListBinding bind(View view) {
        // icon comes from iv_effect_close, title from tv_effect_name and listView from
        // rv_effect_list. The views found by id go straight to the constructor, and a root that is
        // not a FrameLayout throws a ClassCastException.
        return new IconListBinding((FrameLayout) view, view.findViewById(R.id.iv_effect_close),
                view.findViewById(R.id.tv_effect_name), view.findViewById(R.id.rv_effect_list));
    }
}

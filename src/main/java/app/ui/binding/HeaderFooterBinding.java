/*
 * Holds either a header set (add, header, avatar, name, title) or an empty seat's action label and
 * footer, depending on which constructor built it. The public constructor fills the header fields
 * and leaves action and footer null. bind uses the private constructor, which fills only rootView,
 * action and footer and sets the rest to null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvetra.biz.pop.R;

public final class HeaderFooterBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout add;

    @NonNull
    public final RelativeLayout header;

    @NonNull
    public final ImageView headerAvatar;

    @NonNull
    public final TextView headerName;

    @NonNull
    public final TextView title;

    /** The empty seat's label and its tap target (single_relation_null_item). */
    public final TextView action;

    /**
     * Null unless the binding came from bind.
     */
    public final RelativeLayout footer;

    public HeaderFooterBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout add,
            @NonNull ImageView headerAvatar, @NonNull TextView headerName,
            @NonNull RelativeLayout header, @NonNull TextView title) {
        this.rootView = rootView;
        this.add = add;
        this.header = header;
        this.headerAvatar = headerAvatar;
        this.headerName = headerName;
        this.title = title;
        this.action = null;
        this.footer = null;
    }

    /**
     * Reachable only through bind. Code using such a binding must stay with rootView, action and
     * footer, because the header fields are null.
     */
    private HeaderFooterBinding(@NonNull RelativeLayout rootView, @NonNull TextView action,
            @NonNull RelativeLayout footer) {
        this.rootView = rootView;
        this.add = null;
        this.header = null;
        this.headerAvatar = null;
        this.headerName = null;
        this.title = null;
        this.action = action;
        this.footer = footer;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /** Binds single_relation_null_item, an empty seat of a relation grid. */
    @NonNull
    public static HeaderFooterBinding bind(@NonNull View view) {
        // The root is cast to RelativeLayout, and action and footer are passed on exactly as
        // findViewById returned them.
        return new HeaderFooterBinding((RelativeLayout) view, view.findViewById(R.id.action),
                view.findViewById(R.id.footer));
    }
}

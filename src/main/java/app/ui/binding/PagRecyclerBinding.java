/*
 * Holds a RelativeLayout root with a content layout, a list and a PAGView, all set once by the
 * constructor; there is no factory here.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.libpag.PAGView;

public final class PagRecyclerBinding {
    public final RelativeLayout rootView;

    /** The name SearchFriendFragment reads. */
    public final RelativeLayout rootLayout;

    public final LinearLayout contentLayout;

    public final RecyclerView listView;

    public final PAGView pagView;

    public PagRecyclerBinding(RelativeLayout rootView,
            LinearLayout contentLayout, RecyclerView listView, PAGView pagView) {
        this.rootView = rootView;
        // rootLayout is the same object as rootView, so either name reaches the root.
        this.rootLayout = rootView;
        this.contentLayout = contentLayout;
        this.listView = listView;
        this.pagView = pagView;
    }

}

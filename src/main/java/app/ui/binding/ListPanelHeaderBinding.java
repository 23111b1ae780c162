/*
 * Inflates list_panel_header and keeps its RelativeLayout root, an empty-state layout, a list and
 * a title. There is no getter, so callers read the final fields directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.biz.pop.R;

/**
 * Holds a root, an empty-state layout, a list and a title. Each reference is stored as passed, null
 * included.
 */
public final class ListPanelHeaderBinding {
    public final RelativeLayout root;

    public final LinearLayout emptyLayout;

    public final RecyclerView listView;

    public final TextView titleText;

    public ListPanelHeaderBinding(RelativeLayout root,
            LinearLayout emptyLayout, RecyclerView listView, TextView titleText) {
        this.root = root;
        this.emptyLayout = emptyLayout;
        this.listView = listView;
        this.titleText = titleText;
    }

    /** Inflates list_panel_header. */
    public static ListPanelHeaderBinding inflate(LayoutInflater inflater) {
        RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.list_panel_header, null, false);
        // The ids do not follow the field names: ll_pag_empty fills emptyLayout,
        // interactive_notification_recycler_view fills listView and tv_invite fills titleText.
        // None of the three lookups is null-checked.
        return new ListPanelHeaderBinding(root, root.findViewById(R.id.ll_pag_empty),
                root.findViewById(R.id.interactive_notification_recycler_view), root.findViewById(R.id.tv_invite));
    }
}

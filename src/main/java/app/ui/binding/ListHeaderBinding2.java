package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a root layout, a content layout, a list and a title. Each reference is stored as passed,
 * null included.
 */
public final class ListHeaderBinding2 {
    public final RelativeLayout rootView;

    public final LinearLayout contentLayout;

    public final RecyclerView listView;

    public final TextView titleText;

    public ListHeaderBinding2(RelativeLayout rootView,
            LinearLayout contentLayout, RecyclerView listView, TextView titleText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.listView = listView;
        this.titleText = titleText;
    }

}

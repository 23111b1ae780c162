package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a panel's root, list and title. The constructor stores each reference as given without
 * checking it.
 */
public final class ListPanelBinding2 {
    public final FrameLayout rootView;

    public final RecyclerView listView;

    public final TextView titleText;

    public ListPanelBinding2(FrameLayout rootView, RecyclerView listView,
            TextView titleText) {
        this.rootView = rootView;
        this.listView = listView;
        this.titleText = titleText;
    }

}

/*
 * Binds an already inflated FrameLayout root with its contact list and title; getRoot returns that
 * root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.biz.pop.R;

public final class ListPanelBinding2 {
    public final FrameLayout rootView;

    public final RecyclerView discoverFriendContactRecyclerView;

    public final TextView titleText;

    public ListPanelBinding2(FrameLayout rootView, RecyclerView discoverFriendContactRecyclerView,
            TextView titleText) {
        this.rootView = rootView;
        this.discoverFriendContactRecyclerView = discoverFriendContactRecyclerView;
        this.titleText = titleText;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ListPanelBinding2 bind(View view) {
        // Only the root cast can fail here, with ClassCastException. An absent
        // discover_friend_contact_recycler_view or title_text just leaves its field null.
        return new ListPanelBinding2((FrameLayout) view, view.findViewById(R.id.discover_friend_contact_recycler_view),
                view.findViewById(R.id.title_text));
    }

}

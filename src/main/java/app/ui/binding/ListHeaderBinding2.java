/*
 * Binds fragment_friend's already inflated root with its content layout, list and title, and
 * exposes the root under two names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.biz.pop.R;

public final class ListHeaderBinding2 {
    public final RelativeLayout rootView;

    public final RelativeLayout root;

    public final LinearLayout contentLayout;

    public final RecyclerView listView;

    public final TextView titleText;

    public ListHeaderBinding2(RelativeLayout rootView,
            LinearLayout contentLayout, RecyclerView listView, TextView titleText) {
        this.rootView = rootView;
        // root and rootView are the same object, so callers can use either name.
        this.root = rootView;
        this.contentLayout = contentLayout;
        this.listView = listView;
        this.titleText = titleText;
    }

    /** Binds fragment_friend. */
    public static ListHeaderBinding2 bind(View view) {
        // The view passed in must be a RelativeLayout, or the cast throws ClassCastException. The
        // three child lookups are unchecked and may yield null.
        return new ListHeaderBinding2((RelativeLayout) view, view.findViewById(R.id.content_layout),
                view.findViewById(R.id.list_view), view.findViewById(R.id.title_text));
    }

}

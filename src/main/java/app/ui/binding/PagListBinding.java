/*
 * Inflates pag_list and keeps its RelativeLayout root, a list, a title, a PAGView and a bottom
 * layout. getRootLayout returns the root for the caller to attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.biz.pop.R;

import org.libpag.PAGView;

public final class PagListBinding {
    public final RelativeLayout rootView;

    public final RecyclerView listView;

    public final TextView titleText;

    public final PAGView pagView;

    public final LinearLayout bottomLayout;

    public PagListBinding(RelativeLayout rootView, RecyclerView listView,
            TextView titleText, PAGView pagView, LinearLayout bottomLayout) {
        this.rootView = rootView;
        this.listView = listView;
        this.titleText = titleText;
        this.pagView = pagView;
        this.bottomLayout = bottomLayout;
    }

    public RelativeLayout getRootLayout() {
        return rootView;
    }

    public static PagListBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the tree stays detached until the caller adds the root somewhere.
        // The child lookups are unchecked, and a top element that is not a RelativeLayout throws
        // ClassCastException on the cast.
        View view = inflater.inflate(R.layout.pag_list, null, false);
        return new PagListBinding((RelativeLayout) view, view.findViewById(R.id.list_view),
                view.findViewById(R.id.title_text), view.findViewById(R.id.pag_view), view.findViewById(R.id.bottom_layout));
    }

}

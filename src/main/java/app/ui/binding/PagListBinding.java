package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.libpag.PAGView;

/**
 * Holds the list screen's views, including a PAGView. The binding only keeps references and never
 * starts or stops the animation.
 */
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

}

/*
 * Inflates pager_list and keeps its LinearLayout root, the list row and the ViewPager.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talvetra.biz.pop.R;

public final class PagerListBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final ViewPager pager;

    public PagerListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list,
            @NonNull ViewPager pager) {
        this.rootView = rootView;
        this.list = list;
        this.pager = pager;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Inflates pager_list: the tab row above the pages. */
    @NonNull
    public static PagerListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the root's layout attributes resolve against it. attachToRoot stays
        // false so that the next line controls attaching.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.pager_list, parent, false);
        // When attachToParent is true, parent must not be null, or the addView call throws a
        // NullPointerException. With false, the caller adds getRoot() later.
        if (attachToParent) parent.addView(root);
        return new PagerListBinding(root, root.findViewById(R.id.list), root.findViewById(R.id.pager));
    }
}

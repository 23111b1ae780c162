package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/**
 * Pairs a RecyclerView list with a ViewPager under a LinearLayout root. References are set once
 * and never reassigned.
 */
public final class PagerListBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final ViewPager viewPager;

    public PagerListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView listView,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.listView = listView;
        this.viewPager = viewPager;
    }
}

package app.ui.binding;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.talvetra.biz.pop.R;

/**
 * Holds the messages tab's views: the root and the pager of notification pages.
 */
public final class MessageFragmentBinding {
    public final View rootView;

    public final ViewPager viewPager;

    private MessageFragmentBinding(View rootView, ViewPager viewPager) {
        this.rootView = rootView;
        this.viewPager = viewPager;
    }

    public static MessageFragmentBinding bind(View rootView) {
        return new MessageFragmentBinding(rootView, rootView.findViewById(R.id.view_pager));
    }
}

/*
 * Binding for activity_main. inflate creates the layout with no parent and hands the root and six
 * looked-up views to the constructor, which only stores them. The fields cannot change after
 * construction.
 */
package com.talvetra.biz.pop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvetra.biz.pop.R;

import org.libpag.PAGView;

/**
 * Views of activity_main: the tab content frame, the bottom tab bar with its three PAG tabs and the
 * messages tab's unread count.
 */
public final class ActivityMainBinding {
    public final FrameLayout root;

    public final FrameLayout contentLayout;

    public final LinearLayout tabLayout;

    public final PAGView tabFeed;

    public final PAGView tabShoot;

    public final PAGView tabMsg;

    public final TextView unreadTv;

    public ActivityMainBinding(FrameLayout root, FrameLayout contentLayout, LinearLayout tabLayout, PAGView tabFeed,
            PAGView tabShoot, PAGView tabMsg, TextView unreadTv) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.tabLayout = tabLayout;
        this.tabFeed = tabFeed;
        this.tabShoot = tabShoot;
        this.tabMsg = tabMsg;
        this.unreadTv = unreadTv;
    }

    public FrameLayout getRoot() {
        return root;
    }

    /**
     * No parent is given, so the returned root is not attached to anything yet.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_main, null, false);
        // The root is cast to FrameLayout. The lookups are not checked, so an id absent from the
        // layout leaves its field null instead of failing here.
        return new ActivityMainBinding((FrameLayout) view, view.findViewById(R.id.content_layout), view.findViewById(R.id.tab_layout),
                view.findViewById(R.id.tab_feed), view.findViewById(R.id.tab_shoot), view.findViewById(R.id.tab_msg),
                view.findViewById(R.id.unread_tv));
    }
}

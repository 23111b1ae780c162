package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the panel's views. titleText is a plain TextView while actionText is an AppCompatTextView.
 * References are stored as passed, with no null check.
 */
public final class CommentPanelBinding {
    public final FrameLayout rootView;

    public final TextView titleText;

    public final LinearLayout contentLayout;

    public final RecyclerView listView;

    public final AppCompatTextView actionText;

    public CommentPanelBinding(FrameLayout rootView, TextView titleText,
            LinearLayout contentLayout, RecyclerView listView, AppCompatTextView actionText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.listView = listView;
        this.actionText = actionText;
    }

}

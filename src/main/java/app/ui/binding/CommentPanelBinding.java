/*
 * Inflates a panel holding a title, a content layout, a list and an action text. It exposes them
 * under their own names and, through two alias fields, under the names another dialog reads.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.biz.pop.R;

public final class CommentPanelBinding {
    public final FrameLayout rootView;

    public final TextView titleText;

    public final LinearLayout contentLayout;

    public final RecyclerView listView;

    public final AppCompatTextView actionText;

    /** The names FriendLabelDialog reads: root, confim (the action text). */
    public final FrameLayout root;

    public final AppCompatTextView confim;

    public CommentPanelBinding(FrameLayout rootView, TextView titleText,
            LinearLayout contentLayout, RecyclerView listView, AppCompatTextView actionText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.listView = listView;
        this.actionText = actionText;
        // root and confim refer to the same objects as rootView and actionText, so anything done
        // through one name shows through the other. If action_text is absent, both actionText and
        // confim are null.
        this.root = rootView;
        this.confim = actionText;
    }

    /** Inflates comment_panel. */
    public static CommentPanelBinding inflate(LayoutInflater inflater) {
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.comment_panel, null, false);
        // The four child lookups are not null-checked. The root cast throws ClassCastException if
        // comment_panel's top element is not a FrameLayout.
        return new CommentPanelBinding(root, root.findViewById(R.id.title_text), root.findViewById(R.id.content_layout),
                root.findViewById(R.id.list_view), root.findViewById(R.id.action_text));
    }

}

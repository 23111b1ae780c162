/*
 * Inflates the complete-invite dialog layout and keeps its FrameLayout root and two text views.
 */
package app.ui.binding;

import com.talvetra.biz.pop.R;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class FrameTitleBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    /**
     * Names do not follow the ids: subtitle is bound to tv_continue and title to tv_complete. Both
     * are TextView, so the two arguments can be swapped without a compile error.
     */
    public FrameTitleBinding(@NonNull FrameLayout rootView, @NonNull TextView subtitle,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.subtitle = subtitle;
        this.title = title;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static FrameTitleBinding inflate(LayoutInflater inflater) {
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.dialog_complete_invite, null, false);
        return new FrameTitleBinding(root, root.findViewById(R.id.tv_continue), root.findViewById(R.id.tv_complete));
    }
}

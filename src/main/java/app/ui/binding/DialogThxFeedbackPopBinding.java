package app.ui.binding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talvetra.biz.pop.R;

/**
 * Holds the root frame and the one action of the thank-you popup.
 */
public final class DialogThxFeedbackPopBinding {
    public final FrameLayout rootView;

    public final TextView action;

    public DialogThxFeedbackPopBinding(FrameLayout rootView, TextView action) {
        this.rootView = rootView;
        this.action = action;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static DialogThxFeedbackPopBinding inflate(LayoutInflater inflater) {
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.dialog_thx_feedback_pop, null, false);
        return new DialogThxFeedbackPopBinding(root, root.findViewById(R.id.action));
    }
}

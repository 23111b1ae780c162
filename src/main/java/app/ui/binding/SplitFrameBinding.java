package app.ui.binding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.talvetra.biz.pop.R;

/**
 * Both arguments are FrameLayouts, and only their order tells root from leftFrame.
 */
public final class SplitFrameBinding {
    public final FrameLayout rootView;

    public final FrameLayout leftFrame;

    public SplitFrameBinding(FrameLayout rootView, FrameLayout leftFrame) {
        this.rootView = rootView;
        this.leftFrame = leftFrame;
    }

    /** Inflates activity_personal_page: one FrameLayout (content_layout) that is both root and the frame set as content. */
    public static SplitFrameBinding inflate(LayoutInflater inflater) {
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.activity_personal_page, null, false);
        return new SplitFrameBinding(root, root);
    }
}

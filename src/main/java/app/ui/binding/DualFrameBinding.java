package app.ui.binding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.talvetra.biz.pop.R;

/**
 * Both parameters are FrameLayouts, so argument order alone decides which one is the root.
 */
public final class DualFrameBinding {
    public final FrameLayout rightFrame;

    public final FrameLayout leftFrame;

    public DualFrameBinding(FrameLayout rightFrame, FrameLayout leftFrame) {
        this.rightFrame = rightFrame;
        this.leftFrame = leftFrame;
    }

    /** Inflates activity_news_share: one FrameLayout (right_frame) that is both the content view and the fragments' container. */
    public static DualFrameBinding inflate(LayoutInflater inflater) {
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.activity_news_share, null, false);
        return new DualFrameBinding(root, root);
    }
}

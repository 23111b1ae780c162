/*
 * Inflates fragment_news_share_success and keeps its FrameLayout root, a back icon, a top
 * LinearLayout and a PAGView animation.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.talvetra.biz.pop.R;

import org.libpag.PAGView;

public final class PagAnimationBinding {
    public final PAGView animationView;

    public final AppCompatImageView ivPageBack;

    public final LinearLayout llAlignTop;

    public final FrameLayout root;

    /**
     * Takes root, back icon, top bar, then the PAGView, which differs from the field declaration
     * order.
     */
    public PagAnimationBinding(FrameLayout root, AppCompatImageView ivPageBack, LinearLayout llAlignTop, PAGView animationView) {
        this.root = root;
        this.ivPageBack = ivPageBack;
        this.llAlignTop = llAlignTop;
        this.animationView = animationView;
    }

    /** Inflates fragment_news_share_success (the share wizard's last page). */
    public static PagAnimationBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params until it is attached.
        // findViewById's return type is inferred from each constructor parameter, so a misordered
        // id still compiles and only throws ClassCastException at run time. An id absent from the
        // layout gives a null field.
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.fragment_news_share_success, null, false);
        return new PagAnimationBinding(root, root.findViewById(R.id.iv_page_back), root.findViewById(R.id.ll_align_top),
                root.findViewById(R.id.animation_view));
    }
}

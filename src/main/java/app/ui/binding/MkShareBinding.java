package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.talvetra.biz.pop.R;

/**
 * Views of the web page's share sheet (mk_share); plain holder.
 */
public final class MkShareBinding {
    public final FrameLayout rootView;

    public final View shareWx;

    public final View shareQq;

    public final View shareFriend;

    public final View shareZone;

    public final View copyTv;

    public final View shareMore;

    public MkShareBinding(FrameLayout rootView) {
        this.rootView = rootView;
        shareWx = rootView.findViewById(R.id.share_wx);
        shareQq = rootView.findViewById(R.id.share_qq);
        shareFriend = rootView.findViewById(R.id.share_friend);
        shareZone = rootView.findViewById(R.id.share_zone);
        copyTv = rootView.findViewById(R.id.copy_tv);
        shareMore = rootView.findViewById(R.id.share_more);
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static MkShareBinding inflate(LayoutInflater inflater) {
        return new MkShareBinding((FrameLayout) inflater.inflate(R.layout.mk_share, null, false));
    }
}

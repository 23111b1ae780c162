package app.ui.binding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.biz.pop.R;

/**
 * Views of the multi-photo album page (fragment_pop_album); plain holder.
 */
public final class FragmentPopAlbumBinding {
    public final FrameLayout root;

    public final LinearLayout flAlignTop;

    public final AppCompatImageView ivPageBack;

    public final AppCompatTextView tvAlbumOpen;

    public final AppCompatTextView tvNext;

    public final RecyclerView rvAlbum;

    public final FrameLayout flBottomPop;

    public final FrameLayout flEmpty;

    public FragmentPopAlbumBinding(FrameLayout root) {
        this.root = root;
        flAlignTop = root.findViewById(R.id.fl_align_top);
        ivPageBack = root.findViewById(R.id.iv_page_back);
        tvAlbumOpen = root.findViewById(R.id.tv_album_open);
        tvNext = root.findViewById(R.id.tv_next);
        rvAlbum = root.findViewById(R.id.rv_album);
        flBottomPop = root.findViewById(R.id.fl_bottom_pop);
        flEmpty = root.findViewById(R.id.fl_empty);
    }

    public static FragmentPopAlbumBinding inflate(LayoutInflater inflater) {
        return new FragmentPopAlbumBinding((FrameLayout) inflater.inflate(R.layout.fragment_pop_album, null, false));
    }
}

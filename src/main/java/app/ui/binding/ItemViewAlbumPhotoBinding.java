package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.talvetra.biz.pop.R;

/**
 * One cell of the multi-photo album (item_view_album_photo); plain holder.
 */
public final class ItemViewAlbumPhotoBinding {
    public final FrameLayout root;

    public final AppCompatImageView ivPhoto;

    public final View vSelectMask;

    public final AppCompatImageView ivSelect;

    public ItemViewAlbumPhotoBinding(FrameLayout root) {
        this.root = root;
        ivPhoto = root.findViewById(R.id.iv_photo);
        vSelectMask = root.findViewById(R.id.v_select_mask);
        ivSelect = root.findViewById(R.id.iv_select);
    }

    public static ItemViewAlbumPhotoBinding bind(View view) {
        return new ItemViewAlbumPhotoBinding((FrameLayout) view);
    }
}

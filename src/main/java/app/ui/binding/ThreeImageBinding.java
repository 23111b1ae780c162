/*
 * Inflates fragment_pop_album_detail and holds its FrameLayout root, an inner frame, three
 * AppCompatImageViews and a text.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.talvetra.biz.pop.R;

public final class ThreeImageBinding {
    public final AppCompatImageView firstImage;

    public final TextView labelText;

    public final FrameLayout overlay;

    public final FrameLayout root;

    public final AppCompatImageView secondImage;

    public final AppCompatImageView thirdImage;

    public ThreeImageBinding(FrameLayout root, FrameLayout overlay, AppCompatImageView firstImage, AppCompatImageView secondImage, AppCompatImageView thirdImage, TextView labelText) {
        this.root = root;
        this.overlay = overlay;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.labelText = labelText;
    }

    /** Inflates fragment_pop_album_detail (one album photo, full size). */
    public static ThreeImageBinding inflate(LayoutInflater inflater) {
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.fragment_pop_album_detail, null, false);
        // Ids map by position: fl_align_top to overlay, iv_page_back to firstImage, iv_photo to
        // secondImage, iv_select to thirdImage and tv_next to labelText. The three images share a
        // type, so reordering their ids still compiles and swaps the fields.
        return new ThreeImageBinding(root, root.findViewById(R.id.fl_align_top), root.findViewById(R.id.iv_page_back),
                root.findViewById(R.id.iv_photo), root.findViewById(R.id.iv_select), root.findViewById(R.id.tv_next));
    }
}

/*
 * Inflates activity_big_image with no parent and looks up its two image views once. The layout's
 * root must be a FrameLayout, or the cast in inflate fails.
 */
package app.core.main.ui.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talvetra.biz.pop.R;

/**
 * Views of activity_big_image, looked up once.
 */
public final class ActivityBigImageBinding {
    private final FrameLayout root;

    public final ImageView ivBigPic;

    public final ImageView ivBigPicT;

    private ActivityBigImageBinding(FrameLayout root) {
        this.root = root;
        ivBigPic = root.findViewById(R.id.iv_big_pic);
        ivBigPicT = root.findViewById(R.id.iv_big_pic_t);
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static ActivityBigImageBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes from the XML are not applied here.
        return new ActivityBigImageBinding((FrameLayout) inflater.inflate(R.layout.activity_big_image, null, false));
    }
}

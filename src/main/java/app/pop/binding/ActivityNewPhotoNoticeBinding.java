/*
 * Inflates activity_new_photo_notice and keeps typed references to its views. Each view is found
 * once by id in the constructor, so callers reach it through a field with no further lookup.
 */
package app.pop.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetra.biz.pop.R;
import com.talvetra.biz.pop.profile.weight.ImageFlipperView;

/**
 * Views of activity_new_photo_notice, looked up once.
 */
public final class ActivityNewPhotoNoticeBinding {
    public final FrameLayout root;

    public final FrameLayout flAlignTop;

    public final TextView ivPageClose;

    public final ImageFlipperView ivNoticePic;

    public final TextView tvNoticeTitle;

    public final TextView desc;

    public final TextView ivNoticeAutoPassTitle;

    public final ImageView ivNoticeAutoPassStatus;

    public final TextView ivNoticeConfirm;

    public final TextView ivNoticeRefuse;

    /**
     * findViewById returns null for an id the layout lacks, and the field then stays null.
     */
    private ActivityNewPhotoNoticeBinding(FrameLayout root) {
        this.root = root;
        flAlignTop = root.findViewById(R.id.fl_align_top);
        ivPageClose = root.findViewById(R.id.iv_page_close);
        ivNoticePic = root.findViewById(R.id.iv_notice_pic);
        tvNoticeTitle = root.findViewById(R.id.tv_notice_title);
        desc = root.findViewById(R.id.desc);
        ivNoticeAutoPassTitle = root.findViewById(R.id.iv_notice_auto_pass_title);
        ivNoticeAutoPassStatus = root.findViewById(R.id.iv_notice_auto_pass_status);
        ivNoticeConfirm = root.findViewById(R.id.iv_notice_confirm);
        ivNoticeRefuse = root.findViewById(R.id.iv_notice_refuse);
    }

    /**
     * With attachToRoot false, inflate returns the layout's own root, using layout params built
     * from parent when one is given. The root is added by hand only when attachToParent is set,
     * and that needs a non-null parent.
     */
    public static ActivityNewPhotoNoticeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout's root must be a FrameLayout, or the cast throws.
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.activity_new_photo_notice, parent, false);
        if (attachToParent) parent.addView(root);
        return new ActivityNewPhotoNoticeBinding(root);
    }
}

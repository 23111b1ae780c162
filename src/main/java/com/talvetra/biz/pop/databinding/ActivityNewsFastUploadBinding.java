/*
 * Binding for activity_news_fast_upload. inflate creates the layout without a parent, and the
 * private constructor finds each child view by id on the root. The root field is private and is
 * read through getRoot.
 */
package com.talvetra.biz.pop.databinding;

import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetra.biz.pop.R;
import com.talvetra.biz.pop.profile.weight.ImageFlipperView;

/**
 * Views of activity_news_fast_upload, looked up once.
 */
public final class ActivityNewsFastUploadBinding {
    private final FrameLayout root;

    public final FrameLayout flAlignTop;
    public final FrameLayout flInput;
    public final ImageFlipperView ivPhotos;
    public final TextView tvTitle;
    public final ImageView ivPageClose;
    public final ImageView ivSend;
    public final EditText input;

    /**
     * Private, so instances come only from inflate. The lookups are unchecked, and a missing id
     * leaves that field null.
     */
    private ActivityNewsFastUploadBinding(FrameLayout root) {
        this.root = root;
        flAlignTop = root.findViewById(R.id.fl_align_top);
        flInput = root.findViewById(R.id.fl_input);
        ivPhotos = root.findViewById(R.id.iv_photos);
        tvTitle = root.findViewById(R.id.tv_title);
        ivPageClose = root.findViewById(R.id.iv_page_close);
        ivSend = root.findViewById(R.id.iv_send);
        input = root.findViewById(R.id.input);
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static ActivityNewsFastUploadBinding inflate(LayoutInflater inflater) {
        // The inflated root must be a FrameLayout, or the cast throws ClassCastException.
        return new ActivityNewsFastUploadBinding((FrameLayout) inflater.inflate(R.layout.activity_news_fast_upload, null, false));
    }
}

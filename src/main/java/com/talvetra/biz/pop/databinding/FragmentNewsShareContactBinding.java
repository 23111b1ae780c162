/*
 * Binding for fragment_news_share_contact. inflate creates the FrameLayout root without a parent,
 * and the private constructor looks up the top bar, back button and contact list by id.
 */
package com.talvetra.biz.pop.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.biz.pop.R;

/**
 * Views of fragment_news_share_contact (the share wizard's contacts page), looked up once.
 */
public final class FragmentNewsShareContactBinding {
    private final FrameLayout root;

    public final LinearLayout llAlignTop;
    public final ImageView ivPageBack;
    public final RecyclerView rvContact;

    /**
     * The lookups are not null-checked, so a missing id leaves its field null until it is first
     * used.
     */
    private FragmentNewsShareContactBinding(FrameLayout root) {
        this.root = root;
        llAlignTop = root.findViewById(R.id.ll_align_top);
        ivPageBack = root.findViewById(R.id.iv_page_back);
        rvContact = root.findViewById(R.id.rv_contact);
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static FragmentNewsShareContactBinding inflate(LayoutInflater inflater) {
        // The cast throws if the layout's root is not a FrameLayout.
        return new FragmentNewsShareContactBinding((FrameLayout) inflater.inflate(R.layout.fragment_news_share_contact, null, false));
    }
}

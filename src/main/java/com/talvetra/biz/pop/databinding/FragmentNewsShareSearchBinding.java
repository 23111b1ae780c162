/*
 * Binding for fragment_news_share_search. inflate creates the FrameLayout root without a parent.
 * The private constructor finds the top bar, back button, search field, clear button, result list
 * and empty-state text by id.
 */
package com.talvetra.biz.pop.databinding;

import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.biz.pop.R;

/**
 * Views of fragment_news_share_search (the share wizard's search page), looked up once.
 */
public final class FragmentNewsShareSearchBinding {
    private final FrameLayout root;

    public final LinearLayout llAlignTop;
    public final ImageView ivPageBack;
    public final EditText etSearch;
    public final ImageView ivSearchDelete;
    public final RecyclerView rvSearch;
    public final TextView tvEmpty;

    /**
     * No lookup is checked, so a missing id gives a null field rather than an error here.
     */
    private FragmentNewsShareSearchBinding(FrameLayout root) {
        this.root = root;
        llAlignTop = root.findViewById(R.id.ll_align_top);
        ivPageBack = root.findViewById(R.id.iv_page_back);
        etSearch = root.findViewById(R.id.et_search);
        ivSearchDelete = root.findViewById(R.id.iv_search_delete);
        rvSearch = root.findViewById(R.id.rv_search);
        tvEmpty = root.findViewById(R.id.tv_empty);
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static FragmentNewsShareSearchBinding inflate(LayoutInflater inflater) {
        // The layout is inflated detached, with no parent. A root other than FrameLayout makes the
        // cast throw.
        return new FragmentNewsShareSearchBinding((FrameLayout) inflater.inflate(R.layout.fragment_news_share_search, null, false));
    }
}

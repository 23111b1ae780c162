/*
 * Binding for activity_works_info. inflate creates the LinearLayout root with no parent, and the
 * private constructor finds its SmartRefreshLayout by id.
 */
package com.talvetra.biz.pop.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talvetra.biz.pop.R;

/**
 * Views of activity_works_info, looked up once.
 */
public final class ActivityWorksInfoBinding {
    private final LinearLayout root;

    public final SmartRefreshLayout refreshLayout;

    private ActivityWorksInfoBinding(LinearLayout root) {
        this.root = root;
        // Unchecked lookup: the field is null if the layout lacks refreshLayout.
        refreshLayout = root.findViewById(R.id.refreshLayout);
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ActivityWorksInfoBinding inflate(LayoutInflater inflater) {
        return new ActivityWorksInfoBinding((LinearLayout) inflater.inflate(R.layout.activity_works_info, null, false));
    }
}

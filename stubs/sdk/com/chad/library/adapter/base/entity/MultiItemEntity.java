// Stand-in for BaseRecyclerViewAdapterHelper 2.x, which no registry serves (the served 3.x/4.x have another API):
// a row that tells BaseMultiItemQuickAdapter which layout it takes.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}

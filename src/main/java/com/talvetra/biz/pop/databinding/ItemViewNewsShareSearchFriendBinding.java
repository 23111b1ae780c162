/*
 * Binding for one item_view_news_share_search_friend row, using the same six view ids as the
 * contact row binding. bind wraps an inflated view as a FrameLayout, and the private constructor
 * finds each child once.
 */
package com.talvetra.biz.pop.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetra.biz.pop.R;

/**
 * Views of item_view_news_share_search_friend (one contact row of the share wizard), looked up once.
 */
public final class ItemViewNewsShareSearchFriendBinding {
    private final FrameLayout root;

    public final ImageView ivAvatar;
    public final TextView tvFriendItemAvatarEmpty;
    public final TextView tvNick;
    public final TextView tvInfo;
    public final CheckBox cbSelect;
    public final TextView tvInvite;

    /**
     * The lookups are not null-checked, so an id missing from this layout gives a null field.
     */
    private ItemViewNewsShareSearchFriendBinding(FrameLayout root) {
        this.root = root;
        ivAvatar = root.findViewById(R.id.iv_avatar);
        tvFriendItemAvatarEmpty = root.findViewById(R.id.tv_friend_item_avatar_empty);
        tvNick = root.findViewById(R.id.tv_nick);
        tvInfo = root.findViewById(R.id.tv_info);
        cbSelect = root.findViewById(R.id.cb_select);
        tvInvite = root.findViewById(R.id.tv_invite);
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static ItemViewNewsShareSearchFriendBinding bind(View view) {
        // No inflation happens here. A view that is not a FrameLayout makes the cast throw.
        return new ItemViewNewsShareSearchFriendBinding((FrameLayout) view);
    }
}

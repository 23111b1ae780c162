/*
 * Inflates the friend-request row layout and gathers its root, avatar, name, message,
 * common-friend text, accept and refuse buttons and name frame into one object of final fields.
 * The static inflate method is the only builder shown. It looks each view up by id in a fixed
 * order, then either returns a complete binding or throws a NullPointerException that names the
 * first id it could not find. Callers attach getRoot() to a parent themselves.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dd.base.weight.CircleImageView;
import com.talvetra.biz.pop.R;

public final class DiscoverFriendApplyItemBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final ImageView discoverFriendApplyItemAcceptBtn;

    @NonNull
    public final CircleImageView discoverFriendApplyItemAvatar;

    @NonNull
    public final TextView discoverFriendApplyItemCommonFriend;

    @NonNull
    public final TextView discoverFriendApplyItemMessage;

    @NonNull
    public final TextView discoverFriendApplyItemName;

    @NonNull
    public final ImageView discoverFriendApplyItemRefuseBtn;

    @NonNull
    public final FrameLayout discoverFriendApplyNameLayout;

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * When the binding is built through inflate, rootView and content receive the same
     * ConstraintLayout, so a change made through one field shows through the other.
     */
    public DiscoverFriendApplyItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout content,
            @NonNull ImageView discoverFriendApplyItemAcceptBtn,
            @NonNull CircleImageView discoverFriendApplyItemAvatar,
            @NonNull TextView discoverFriendApplyItemCommonFriend,
            @NonNull TextView discoverFriendApplyItemMessage,
            @NonNull TextView discoverFriendApplyItemName,
            @NonNull ImageView discoverFriendApplyItemRefuseBtn,
            @NonNull FrameLayout discoverFriendApplyNameLayout) {
        this.rootView = rootView;
        this.content = content;
        this.discoverFriendApplyItemAcceptBtn = discoverFriendApplyItemAcceptBtn;
        this.discoverFriendApplyItemAvatar = discoverFriendApplyItemAvatar;
        this.discoverFriendApplyItemCommonFriend = discoverFriendApplyItemCommonFriend;
        this.discoverFriendApplyItemMessage = discoverFriendApplyItemMessage;
        this.discoverFriendApplyItemName = discoverFriendApplyItemName;
        this.discoverFriendApplyItemRefuseBtn = discoverFriendApplyItemRefuseBtn;
        this.discoverFriendApplyNameLayout = discoverFriendApplyNameLayout;
    }

    @NonNull
    public static DiscoverFriendApplyItemBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's root unattached, with no
        // layout params taken from a parent. The code that adds the root to a container supplies
        // them.
        View view = inflater.inflate(R.layout.discover_friend_apply_item_layout, null, false);
        // This cast runs before any id check. A layout whose root is not a ConstraintLayout
        // therefore fails here with a ClassCastException rather than with the absent-id message.
        ConstraintLayout content = (ConstraintLayout)view;
        // i always holds the id currently being looked up. When a lookup returns null, the break
        // jumps past the return, and i tells the error which id failed.
        int i = R.id.discover_friend_apply_item_accept_btn;
        missingId: {

        ImageView acceptBtn = view.findViewById(R.id.discover_friend_apply_item_accept_btn);
        if (acceptBtn == null) {
            break missingId;
        }

        i = R.id.discover_friend_apply_item_avatar;

        CircleImageView avatar = view.findViewById(R.id.discover_friend_apply_item_avatar);
        if (avatar == null) {
            break missingId;
        }

        i = R.id.discover_friend_apply_item_common_friend;

        TextView commonFriend = view.findViewById(R.id.discover_friend_apply_item_common_friend);
        if (commonFriend == null) {
            break missingId;
        }

        i = R.id.discover_friend_apply_item_message;

        TextView message = view.findViewById(R.id.discover_friend_apply_item_message);
        if (message == null) {
            break missingId;
        }

        i = R.id.discover_friend_apply_item_name;

        TextView name = view.findViewById(R.id.discover_friend_apply_item_name);
        if (name == null) {
            break missingId;
        }

        i = R.id.discover_friend_apply_item_refuse_btn;

        ImageView refuseBtn = view.findViewById(R.id.discover_friend_apply_item_refuse_btn);
        if (refuseBtn == null) {
            break missingId;
        }

        i = R.id.discover_friend_apply_name_layout;

        FrameLayout nameLayout = view.findViewById(R.id.discover_friend_apply_name_layout);
        if (nameLayout == null) {
            break missingId;
        }

        return new DiscoverFriendApplyItemBinding((ConstraintLayout)view, content, acceptBtn,
                avatar, commonFriend, message, name, refuseBtn, nameLayout);
        }
        // getResourceName gives the "package:id/entry" form. For example, if the message view is
        // not found, the thrown text ends with "id/discover_friend_apply_item_message" rather than
        // a bare integer.
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

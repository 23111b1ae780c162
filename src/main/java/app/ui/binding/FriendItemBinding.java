/*
 * Inflates the friend row and holds its avatar, name, phone, upload label and relation text.
 * Several alias fields point at the same view objects as the primary fields. inflate checks each
 * looked-up child in order and throws a NullPointerException naming the first absent id. The
 * action root is not looked up; it is taken from the row root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dd.base.weight.CircleImageView;
import com.talvetra.biz.pop.R;

public final class FriendItemBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final CircleImageView avatarImage;

    /**
     * Set from the row root in inflate, so it is the same object as rootView, root, actionRoot and
     * friendRoot.
     */
    @NonNull
    public final RelativeLayout fiendActionRoot;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView phoneView;

    @NonNull
    public final TextView relation;

    @NonNull
    public final TextView uploadText;

    /**
     * The names FriendListAdapter reads: root, avatar, name, phone, actionRoot, upload; and the
     * discover RecommendAdapter: friendRoot, friendAvatarImage.
     */
    @NonNull
    public final RelativeLayout root, actionRoot, friendRoot;

    @NonNull
    public final CircleImageView avatar, friendAvatarImage;

    @NonNull
    public final TextView name, phone, upload;

    /**
     * The parameter order (avatar, name, phone, action root, upload, relation) differs from the
     * field order. Four TextView parameters and two RelativeLayouts can be swapped without a
     * compile error.
     */
    public FriendItemBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView avatarImage,
            @NonNull TextView nameView, @NonNull TextView phoneView,
            @NonNull RelativeLayout fiendActionRoot, @NonNull TextView uploadText,
            @NonNull TextView relation) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.nameView = nameView;
        this.phoneView = phoneView;
        this.fiendActionRoot = fiendActionRoot;
        this.uploadText = uploadText;
        this.relation = relation;
        // The aliases are assigned after the primary fields and copy the same references, so an
        // alias can never refer to a different view than its source. A new alias needs one more
        // line here.
        this.root = rootView;
        this.actionRoot = fiendActionRoot;
        this.avatar = avatarImage;
        this.name = nameView;
        this.phone = phoneView;
        this.upload = uploadText;
        this.friendRoot = rootView;
        this.friendAvatarImage = avatarImage;
    }

    @NonNull
    public static FriendItemBinding inflate(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.friend_item, null, false);
        int i = R.id.friend_avatar_image;
        missingId: {

        CircleImageView avatarImage = view.findViewById(R.id.friend_avatar_image);
        if (avatarImage == null) {
            break missingId;
        }

        i = R.id.friend_name;

        TextView nameView = view.findViewById(R.id.friend_name);
        if (nameView == null) {
            break missingId;
        }

        i = R.id.friend_phone;

        TextView phoneView = view.findViewById(R.id.friend_phone);
        if (phoneView == null) {
            break missingId;
        }

        // There is no lookup for the action root, because the whole row serves as it. i is not
        // updated here since this step cannot fail.
        RelativeLayout fiendActionRoot = (RelativeLayout)view;
        i = R.id.friend_upload;

        TextView uploadText = view.findViewById(R.id.friend_upload);
        if (uploadText == null) {
            break missingId;
        }

        i = R.id.relation;

        TextView relation = view.findViewById(R.id.relation);
        if (relation == null) {
            break missingId;
        }

        return new FriendItemBinding((RelativeLayout)view, avatarImage, nameView, phoneView,
                fiendActionRoot, uploadText, relation);
        }
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

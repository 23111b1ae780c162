package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dd.base.weight.CircleImageView;
import com.talvetra.biz.pop.R;

/**
 * View references for discover_friend_contact_item_layout. The field names differ from the layout
 * ids, so each lookup below spells out the id.
 */
public final class DiscoverFriendContactItemBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final TextView avatarText;

    @NonNull
    public final TextView controlButton;

    @NonNull
    public final ImageView deleteIcon;

    @NonNull
    public final TextView discoverFriendContactName;

    @NonNull
    public final TextView discoverFriendContactPhone;

    /**
     * Four TextView parameters sit in a fixed order: avatarText, controlButton, name, phone.
     * Swapping them compiles.
     */
    public DiscoverFriendContactItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull CircleImageView avatarImage, @NonNull TextView avatarText,
            @NonNull TextView controlButton, @NonNull ImageView deleteIcon,
            @NonNull TextView discoverFriendContactName,
            @NonNull TextView discoverFriendContactPhone) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.avatarText = avatarText;
        this.controlButton = controlButton;
        this.deleteIcon = deleteIcon;
        this.discoverFriendContactName = discoverFriendContactName;
        this.discoverFriendContactPhone = discoverFriendContactPhone;
    }

    @NonNull
    public static DiscoverFriendContactItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root comes back detached and its layout params are not
        // resolved against any container.
        View view = inflater.inflate(R.layout.discover_friend_contact_item_layout, null, false);
        // i must always hold the id being looked up. The throw below reports whatever i holds.
        int i = R.id.discover_friend_contact_item_avatar_image;
        // Any null lookup breaks out to the throw. The return is reached only when all six views
        // exist.
        missingId: {

        CircleImageView avatarImage = view.findViewById(R.id.discover_friend_contact_item_avatar_image);
        if (avatarImage == null) {
            break missingId;
        }

        i = R.id.discover_friend_contact_item_avatar_text;

        TextView avatarText = view.findViewById(R.id.discover_friend_contact_item_avatar_text);
        if (avatarText == null) {
            break missingId;
        }

        i = R.id.discover_friend_contact_item_control;

        TextView controlButton = view.findViewById(R.id.discover_friend_contact_item_control);
        if (controlButton == null) {
            break missingId;
        }

        i = R.id.discover_friend_contact_item_delete;

        ImageView deleteIcon = view.findViewById(R.id.discover_friend_contact_item_delete);
        if (deleteIcon == null) {
            break missingId;
        }

        i = R.id.discover_friend_contact_item_name;

        TextView discoverFriendContactName = view.findViewById(R.id.discover_friend_contact_item_name);
        if (discoverFriendContactName == null) {
            break missingId;
        }

        i = R.id.discover_friend_contact_item_phone;

        TextView discoverFriendContactPhone = view.findViewById(R.id.discover_friend_contact_item_phone);
        if (discoverFriendContactPhone == null) {
            break missingId;
        }

        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        return new DiscoverFriendContactItemBinding((ConstraintLayout)view, avatarImage, avatarText,
                controlButton, deleteIcon, discoverFriendContactName, discoverFriendContactPhone);
        }
        // Converts the failing id to its resource name for the exception text.
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

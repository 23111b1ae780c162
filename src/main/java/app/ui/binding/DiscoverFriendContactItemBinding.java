/*
 * Inflates the contact row used in friend discovery, with avatar image, avatar text, name, phone,
 * a control label and a delete icon, and checks every view before building the binding. Lookups
 * run in the same order as the constructor parameters. The first id that returns null stops the
 * sequence and is reported by name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dd.base.weight.CircleImageView;
import com.talvetra.biz.pop.R;

public final class DiscoverFriendContactItemBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final TextView avatarText;

    @NonNull
    public final TextView control;

    @NonNull
    public final ImageView delete;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView phone;

    /**
     * Four TextView parameters sit in a fixed order: avatarText, control, name, phone.
     * Swapping them compiles.
     */
    public DiscoverFriendContactItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull CircleImageView avatar, @NonNull TextView avatarText,
            @NonNull TextView control, @NonNull ImageView delete,
            @NonNull TextView name,
            @NonNull TextView phone) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.avatarText = avatarText;
        this.control = control;
        this.delete = delete;
        this.name = name;
        this.phone = phone;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DiscoverFriendContactItemBinding inflate(@NonNull LayoutInflater inflater) {
        // The row is inflated without a parent, so it comes back detached and the caller adds
        // getRoot() to its container.
        View view = inflater.inflate(R.layout.discover_friend_contact_item_layout, null, false);
        // i is seeded with the first id, so if the avatar lookup fails the error already names it.
        // Each later step overwrites i just before its own lookup.
        int i = R.id.discover_friend_contact_item_avatar_image;
        missingId: {

        CircleImageView avatar = view.findViewById(R.id.discover_friend_contact_item_avatar_image);
        if (avatar == null) {
            break missingId;
        }

        i = R.id.discover_friend_contact_item_avatar_text;

        TextView avatarText = view.findViewById(R.id.discover_friend_contact_item_avatar_text);
        if (avatarText == null) {
            break missingId;
        }

        i = R.id.discover_friend_contact_item_control;

        TextView control = view.findViewById(R.id.discover_friend_contact_item_control);
        if (control == null) {
            break missingId;
        }

        i = R.id.discover_friend_contact_item_delete;

        ImageView delete = view.findViewById(R.id.discover_friend_contact_item_delete);
        if (delete == null) {
            break missingId;
        }

        i = R.id.discover_friend_contact_item_name;

        TextView name = view.findViewById(R.id.discover_friend_contact_item_name);
        if (name == null) {
            break missingId;
        }

        i = R.id.discover_friend_contact_item_phone;

        TextView phone = view.findViewById(R.id.discover_friend_contact_item_phone);
        if (phone == null) {
            break missingId;
        }

        // The root cast happens only after all six lookups succeed. A wrong root type therefore
        // surfaces here as a ClassCastException, not as an absent-id error.
        return new DiscoverFriendContactItemBinding((ConstraintLayout)view, avatar, avatarText,
                control, delete, name, phone);
        }
        // This line is reached only through a break. For example, a null from the delete lookup
        // leaves i at discover_friend_contact_item_delete, and the message ends with that entry
        // name.
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Inflates recommend_item and holds its RelativeLayout root, a circular avatar image, a delete
 * icon, and the avatar, control, description, name, phone and tip texts. inflate checks every
 * required view and throws if one is absent, so a binding it returns has no null view field. root,
 * contentLayout and discoverFriendRoot all hold the same inflated root view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dd.base.weight.CircleImageView;
import com.talvetra.biz.pop.R;

public final class RecommendItemBinding {
    public final ImageView deleteIcon;

    public final RelativeLayout root;

    public final CircleImageView avatarImage;

    /**
     * inflate fills this with the root view itself, so it is the same object as root.
     */
    public final RelativeLayout contentLayout;

    /** The root under the name the discover RecommendAdapter reads. */
    public final RelativeLayout discoverFriendRoot;

    public final TextView avatarText;

    public final TextView controlText;

    public final TextView descText;

    public final TextView nameText;

    public final TextView phoneText;

    public final TextView tipText;

    /**
     * contentLayout is the ninth parameter, after phoneText. discoverFriendRoot takes no parameter
     * and always holds the root argument.
     */
    public RecommendItemBinding(RelativeLayout root, CircleImageView avatarImage, TextView avatarText, TextView controlText, TextView descText, ImageView deleteIcon, TextView nameText, TextView phoneText, RelativeLayout contentLayout, TextView tipText) {
        this.root = root;
        this.avatarImage = avatarImage;
        this.avatarText = avatarText;
        this.controlText = controlText;
        this.descText = descText;
        this.deleteIcon = deleteIcon;
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.contentLayout = contentLayout;
        this.discoverFriendRoot = root;
        this.tipText = tipText;
    }

    public static RecommendItemBinding inflate(LayoutInflater inflater) {
        View view;
        view = inflater.inflate(R.layout.recommend_item, null, false);
        // tracks the id of the view being looked up, for the error message
        int id = R.id.discover_friend_contact_item_avatar_image;
        // The lookups are nested, so each runs only after the one before it has succeeded. The
        // first null falls out through every enclosing if to the throw below.
        CircleImageView circleImageView = (CircleImageView)view.findViewById(R.id.discover_friend_contact_item_avatar_image);
        if (circleImageView != null) {
            id = R.id.discover_friend_contact_item_avatar_text;
            TextView avatarTextView = (TextView)view.findViewById(R.id.discover_friend_contact_item_avatar_text);
            if (avatarTextView != null) {
                id = R.id.discover_friend_contact_item_control;
                TextView controlTextView = (TextView)view.findViewById(R.id.discover_friend_contact_item_control);
                if (controlTextView != null) {
                    id = R.id.discover_friend_contact_item_dec;
                    TextView descTextView = (TextView)view.findViewById(R.id.discover_friend_contact_item_dec);
                    if (descTextView != null) {
                        id = R.id.discover_friend_contact_item_delete;
                        ImageView imageView = (ImageView)view.findViewById(R.id.discover_friend_contact_item_delete);
                        if (imageView != null) {
                            id = R.id.discover_friend_contact_item_name;
                            TextView nameTextView = (TextView)view.findViewById(R.id.discover_friend_contact_item_name);
                            if (nameTextView != null) {
                                id = R.id.discover_friend_contact_item_phone;
                                TextView phoneTextView = (TextView)view.findViewById(R.id.discover_friend_contact_item_phone);
                                if (phoneTextView != null) {
                                    // The root is cast here, so a root that is not a
                                    // RelativeLayout throws ClassCastException before the tip
                                    // lookup runs.
                                    RelativeLayout rootLayout = (RelativeLayout)view;
                                    id = R.id.recommerd_tip;
                                    TextView tipTextView = (TextView)view.findViewById(R.id.recommerd_tip);
                                    // This is reached only when all eight views were found. The
                                    // root goes in both as root and, through rootLayout, as
                                    // contentLayout.
                                    if (tipTextView != null)
                                        return new RecommendItemBinding((RelativeLayout)view, circleImageView, avatarTextView, controlTextView, descTextView, imageView, nameTextView, phoneTextView, rootLayout, tipTextView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the avatar image and avatar text are found but the control text is missing,
        // id holds discover_friend_contact_item_control. The message then ends with that id's
        // resource name in package:type/entry form.
        String resourceName = view.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
        throw nullPointerException;
    }
}

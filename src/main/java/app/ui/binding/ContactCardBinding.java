package app.ui.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dd.base.weight.RoundedImageView;

/**
 * Plain holder; no lookup or null checks.
 */
public final class ContactCardBinding {
    public final RelativeLayout root;

    public final TextView titleText;

    public final RelativeLayout contentLayout;

    public final TextView subtitleText;

    public final EditText editText;

    public final RoundedImageView coverImage;

    public final TextView actionText;

    public final ImageView arrowIcon;

    public final RelativeLayout footer;

    /**
     * Some parameter names differ from the fields they fill: avatarImage sets coverImage,
     * actionIcon sets arrowIcon, and docsLayout sets footer.
     */
    public ContactCardBinding(RelativeLayout root, TextView titleText, RelativeLayout contentLayout, TextView subtitleText, EditText editText, RoundedImageView avatarImage, TextView actionText, ImageView actionIcon, RelativeLayout docsLayout) {
        this.root = root;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.editText = editText;
        this.coverImage = avatarImage;
        this.actionText = actionText;
        this.arrowIcon = actionIcon;
        this.footer = docsLayout;
    }
}

/*
 * Inflates the contact_card layout and exposes its parts as final fields: a title, a content area,
 * a text, an edit field, a rounded image, an action text, an icon and a footer. Several
 * constructor parameters have names that differ from the fields they fill, so read the field
 * names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dd.base.weight.RoundedImageView;
import com.talvetra.biz.pop.R;

public final class ContactCardBinding {
    public final RelativeLayout root;

    public final TextView titleText;

    public final RelativeLayout contentLayout;

    public final TextView qqId;

    public final EditText editText;

    public final RoundedImageView coverImage;

    public final TextView actionText;

    public final ImageView arrowIcon;

    public final RelativeLayout footer;

    /**
     * Parameters map by position: avatarImage fills coverImage, actionIcon fills arrowIcon and
     * docsLayout fills footer. The other parameters keep their names.
     */
    public ContactCardBinding(RelativeLayout root, TextView titleText, RelativeLayout contentLayout, TextView qqId, EditText editText, RoundedImageView avatarImage, TextView actionText, ImageView actionIcon, RelativeLayout docsLayout) {
        this.root = root;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.qqId = qqId;
        this.editText = editText;
        this.coverImage = avatarImage;
        this.actionText = actionText;
        this.arrowIcon = actionIcon;
        this.footer = docsLayout;
    }

    /** Inflates contact_card (the help and feedback page). */
    public static ContactCardBinding inflate(LayoutInflater inflater) {
        RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.contact_card, null, false);
        // Ids map to fields in order: pic_iv to coverImage, commit_tv to actionText, setting_back
        // to arrowIcon and mEditText to editText. A missing id gives a null field.
        return new ContactCardBinding(root, root.findViewById(R.id.tv_title), root.findViewById(R.id.content_layout),
                root.findViewById(R.id.qq_id), root.findViewById(R.id.mEditText), root.findViewById(R.id.pic_iv),
                root.findViewById(R.id.commit_tv), root.findViewById(R.id.setting_back), root.findViewById(R.id.footer));
    }
}

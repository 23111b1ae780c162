/*
 * Holds the views of a checkable contact row so callers reach them through fields instead of
 * repeated lookups. It has no inflate or bind method, so whoever builds it must find each view and
 * pass it in.
 */
package app.ui.binding;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dd.base.weight.CircleImageView;

public final class CheckableContactBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout action;

    @NonNull
    public final CheckBox checkbox;

    @NonNull
    public final CircleImageView contactAvatar;

    @NonNull
    public final TextView contactName;

    @NonNull
    public final TextView contactPhone;

    @NonNull
    public final TextView contactRemark;

    @NonNull
    public final TextView contactTag;

    /**
     * The parameter order differs from the field order: action comes last, after contactTag.
     * Because rootView and action are both RelativeLayout, passing them swapped still compiles.
     */
    public CheckableContactBinding(@NonNull RelativeLayout rootView,
            @NonNull CheckBox checkbox,
            @NonNull CircleImageView contactAvatar, @NonNull TextView contactName,
            @NonNull TextView contactPhone, @NonNull TextView contactRemark,
            @NonNull TextView contactTag, @NonNull RelativeLayout action) {
        this.rootView = rootView;
        this.action = action;
        this.checkbox = checkbox;
        this.contactAvatar = contactAvatar;
        this.contactName = contactName;
        this.contactPhone = contactPhone;
        this.contactRemark = contactRemark;
        this.contactTag = contactTag;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}

/*
 * Binds a user row under an already inflated FrameLayout root and requires its CheckBox, avatar
 * and two text views, throwing if any is absent. The lookups run in a fixed order inside a labeled
 * block. The first absent view breaks out, and its id becomes the resource name in a
 * NullPointerException message. Only on full success is the root cast and the binding built.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.talvetra.biz.pop.R;

public final class UserItemBinding {
    /**
     * The root field is named root here, not rootView as in most sibling bindings.
     */
    public final FrameLayout root;

    public final CheckBox checkBox;

    public final AppCompatImageView ivAvatar;

    public final AppCompatTextView infoText;

    public final AppCompatTextView nickText;

    public UserItemBinding(FrameLayout root, CheckBox checkBox,
            AppCompatImageView ivAvatar, AppCompatTextView infoText, AppCompatTextView nickText) {
        this.root = root;
        this.checkBox = checkBox;
        this.ivAvatar = ivAvatar;
        this.infoText = infoText;
        this.nickText = nickText;
    }

    public static UserItemBinding bind(View root) {
        // id holds the last looked-up view id, reported if that view is missing
        int id;
        missingId: {
            // Lookup order decides what is reported. If both tv_info and tv_nick are absent, only
            // "id/tv_info" appears in the message, because lookup stops at the first failure.
            id = R.id.cb_select;
            CheckBox checkBox = (CheckBox) root.findViewById(id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            AppCompatImageView ivAvatar = (AppCompatImageView) root.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tv_info;
            AppCompatTextView infoText = (AppCompatTextView) root.findViewById(id);
            if (infoText == null) {
                break missingId;
            }

            id = R.id.tv_nick;
            AppCompatTextView nickText = (AppCompatTextView) root.findViewById(id);
            if (nickText == null) {
                break missingId;
            }

            return new UserItemBinding((FrameLayout) root, checkBox, ivAvatar, infoText,
                    nickText);
        }
        // getResourceName maps the integer id to its "package:id/name" form, so the message names
        // the absent view.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}

/*
 * Inflates the dialog_invite_user layout and holds its FrameLayout root, an inner frame, an avatar
 * image, and the texts tv_nick_name, tv_invite_info, tv_edit_name and tv_continue. inflate looks
 * each view up once and passes it to the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.talvetra.biz.pop.R;

public final class FourTextBinding {
    public final FrameLayout rootView;

    public final AppCompatTextView tvNickName;

    public final AppCompatImageView ivAvatar;

    public final AppCompatTextView tvContinue;

    public final FrameLayout root;

    public final AppCompatTextView tvInviteInfo;

    public final AppCompatTextView tvEditName;

    /**
     * ivAvatar precedes rootView, the reverse of the field order. The four texts follow in
     * name, info, edit, continue order and share a type, so a misorder is not caught.
     */
    public FourTextBinding(FrameLayout root, AppCompatImageView ivAvatar, FrameLayout rootView, AppCompatTextView tvNickName, AppCompatTextView tvInviteInfo, AppCompatTextView tvEditName, AppCompatTextView tvContinue) {
        this.root = root;
        this.ivAvatar = ivAvatar;
        this.rootView = rootView;
        this.tvNickName = tvNickName;
        this.tvInviteInfo = tvInviteInfo;
        this.tvEditName = tvEditName;
        this.tvContinue = tvContinue;
    }

    /**
     * Returns the same object as the public root field, for callers that use an accessor instead.
     */
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * No lookup is checked, so a missing id passes null. The outer root and the inner root_view
     * are separate views, though both are FrameLayouts. Passing iv_avatar second matches the
     * constructor's order, with the avatar before rootView.
     */
    public static FourTextBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_invite_user, null, false);
        return new FourTextBinding((FrameLayout) view, view.findViewById(R.id.iv_avatar), view.findViewById(R.id.root_view),
                view.findViewById(R.id.tv_nick_name), view.findViewById(R.id.tv_invite_info), view.findViewById(R.id.tv_edit_name),
                view.findViewById(R.id.tv_continue));
    }
}

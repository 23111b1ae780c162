package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetra.biz.pop.R;

/**
 * Views of dialog_normal_invite: up to four avatars, the "+N" count, the invite text and the button.
 */
public final class DialogNormalInviteBinding {
    public final View root;

    public final ImageView ivUserAvatar1;

    public final ImageView ivUserAvatar2;

    public final ImageView ivUserAvatar3;

    public final ImageView ivUserAvatar4;

    public final TextView tvUserMore;

    public final TextView tvInviteInfo;

    public final TextView tvContinue;

    public DialogNormalInviteBinding(View root, ImageView ivUserAvatar1, ImageView ivUserAvatar2, ImageView ivUserAvatar3,
            ImageView ivUserAvatar4, TextView tvUserMore, TextView tvInviteInfo, TextView tvContinue) {
        this.root = root;
        this.ivUserAvatar1 = ivUserAvatar1;
        this.ivUserAvatar2 = ivUserAvatar2;
        this.ivUserAvatar3 = ivUserAvatar3;
        this.ivUserAvatar4 = ivUserAvatar4;
        this.tvUserMore = tvUserMore;
        this.tvInviteInfo = tvInviteInfo;
        this.tvContinue = tvContinue;
    }

    public View getRoot() {
        return root;
    }

    public static DialogNormalInviteBinding bind(View view) {
        return new DialogNormalInviteBinding(view, view.findViewById(R.id.iv_user_avatar1), view.findViewById(R.id.iv_user_avatar2),
                view.findViewById(R.id.iv_user_avatar3), view.findViewById(R.id.iv_user_avatar4), view.findViewById(R.id.tv_user_more),
                view.findViewById(R.id.tv_invite_info), view.findViewById(R.id.tv_continue));
    }
}

package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetra.biz.pop.R;

/**
 * Views of dialog_offline_single: four friend slots (avatar and name; slots 2-4 in their own roots), the
 * "+N" count and the button.
 */
public final class DialogOfflineSingleBinding {
    public final View root;

    public final ImageView ivUserAvatar1;

    public final ImageView ivUserAvatar2;

    public final ImageView ivUserAvatar3;

    public final ImageView ivUserAvatar4;

    public final TextView ivUserName1;

    public final TextView ivUserName2;

    public final TextView ivUserName3;

    public final TextView ivUserName4;

    public final View ivUserRoot2;

    public final View ivUserRoot3;

    public final View ivUserRoot4;

    public final TextView tvUserMore;

    public final TextView tvContinue;

    public DialogOfflineSingleBinding(View root, ImageView[] avatars, TextView[] names, View[] roots, TextView tvUserMore,
            TextView tvContinue) {
        this.root = root;
        this.ivUserAvatar1 = avatars[0];
        this.ivUserAvatar2 = avatars[1];
        this.ivUserAvatar3 = avatars[2];
        this.ivUserAvatar4 = avatars[3];
        this.ivUserName1 = names[0];
        this.ivUserName2 = names[1];
        this.ivUserName3 = names[2];
        this.ivUserName4 = names[3];
        this.ivUserRoot2 = roots[0];
        this.ivUserRoot3 = roots[1];
        this.ivUserRoot4 = roots[2];
        this.tvUserMore = tvUserMore;
        this.tvContinue = tvContinue;
    }

    public View getRoot() {
        return root;
    }

    public static DialogOfflineSingleBinding bind(View view) {
        return new DialogOfflineSingleBinding(view,
                new ImageView[]{view.findViewById(R.id.iv_user_avatar1), view.findViewById(R.id.iv_user_avatar2),
                        view.findViewById(R.id.iv_user_avatar3), view.findViewById(R.id.iv_user_avatar4)},
                new TextView[]{view.findViewById(R.id.iv_user_name1), view.findViewById(R.id.iv_user_name2),
                        view.findViewById(R.id.iv_user_name3), view.findViewById(R.id.iv_user_name4)},
                new View[]{view.findViewById(R.id.iv_user_root2), view.findViewById(R.id.iv_user_root3),
                        view.findViewById(R.id.iv_user_root4)},
                view.findViewById(R.id.tv_user_more), view.findViewById(R.id.tv_continue));
    }
}

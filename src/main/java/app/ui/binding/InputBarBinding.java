/*
 * Inflates the dialog_remark_change_input layout and keeps its FrameLayout root, a remark edit
 * field, an avatar image, a nickname text and a confirm text. getRoot returns the same root as the
 * public field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.talvetra.biz.pop.R;

public final class InputBarBinding {
    public final AppCompatEditText etRemark;

    public final AppCompatImageView ivAvatar;

    public final AppCompatTextView tvNickName;

    public final FrameLayout root;

    public final AppCompatTextView tvConfirm;

    /**
     * tvConfirm precedes tvNickName; both are AppCompatTextView, so a swap compiles and wires
     * the wrong action.
     */
    public InputBarBinding(FrameLayout root, AppCompatEditText etRemark, AppCompatImageView ivAvatar, AppCompatTextView tvConfirm, AppCompatTextView tvNickName) {
        this.root = root;
        this.etRemark = etRemark;
        this.ivAvatar = ivAvatar;
        this.tvConfirm = tvConfirm;
        this.tvNickName = tvNickName;
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static InputBarBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_remark_change_input, null, false);
        // The ids follow the constructor's order, with tv_confirm ahead of tv_nick_name, so each
        // lookup lands in its matching field. An id missing from the layout gives a null field.
        return new InputBarBinding((FrameLayout) view, view.findViewById(R.id.et_remark), view.findViewById(R.id.iv_avatar),
                view.findViewById(R.id.tv_confirm), view.findViewById(R.id.tv_nick_name));
    }
}

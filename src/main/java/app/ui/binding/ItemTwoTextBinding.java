/*
 * Binds an existing view whose root is a LinearLayout and picks out its cancel and confirm texts.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.talvetra.biz.pop.R;

public final class ItemTwoTextBinding {
    public final LinearLayout root;

    public final AppCompatTextView tvConfirm;

    public final AppCompatTextView tvCancel;

    public ItemTwoTextBinding(LinearLayout root, AppCompatTextView tvCancel, AppCompatTextView tvConfirm) {
        this.root = root;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }

    /**
     * The view passed in must itself be a LinearLayout or the cast throws ClassCastException. Ids
     * go cancel first, then confirm, matching the constructor.
     */
    public static ItemTwoTextBinding bind(View view) {
        return new ItemTwoTextBinding((LinearLayout) view, view.findViewById(R.id.tv_cancel), view.findViewById(R.id.tv_confirm));
    }
}

/*
 * Pairs a LinearLayout root, named rootLayout rather than rootView, with one AppCompatTextView;
 * both are stored as passed.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

public final class TextRowBinding2 {
    public final LinearLayout rootLayout;

    public final AppCompatTextView tvBtn;

    public TextRowBinding2(LinearLayout rootLayout,
            AppCompatTextView tvBtn) {
        this.rootLayout = rootLayout;
        this.tvBtn = tvBtn;
    }

}

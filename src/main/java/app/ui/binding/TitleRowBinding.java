/*
 * Pairs a LinearLayout root with one AppCompatTextView label; the constructor stores both
 * unchanged and nothing here looks them up.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

public final class TitleRowBinding {
    public final LinearLayout rootView;

    public final AppCompatTextView labelText;

    public TitleRowBinding(LinearLayout rootView,
            AppCompatTextView labelText) {
        this.rootView = rootView;
        this.labelText = labelText;
    }

}

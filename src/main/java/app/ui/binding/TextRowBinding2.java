package app.ui.binding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Holds a row's root layout and its label. Both fields are final and set only here.
 */
public final class TextRowBinding2 {
    public final LinearLayout rootView;

    public final AppCompatTextView labelText;

    public TextRowBinding2(LinearLayout rootView,
            AppCompatTextView labelText) {
        this.rootView = rootView;
        this.labelText = labelText;
    }

}

/*
 * Holds a LinearLayout root and two AppCompatTextViews set once by the constructor. The two texts
 * share a type, so argument order alone decides which one is first.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

public final class TwoTextRowBinding {
    public final LinearLayout rootView;

    public final AppCompatTextView firstText;

    public final AppCompatTextView secondText;

    public TwoTextRowBinding(LinearLayout rootView,
            AppCompatTextView firstText, AppCompatTextView secondText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

}

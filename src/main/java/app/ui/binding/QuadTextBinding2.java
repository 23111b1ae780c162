/*
 * Holds a FrameLayout root and four AppCompatTextViews set once by the constructor, with no lookup
 * or null check.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

public final class QuadTextBinding2 {
    public final FrameLayout rootView;

    public final AppCompatTextView textOne;

    public final AppCompatTextView textTwo;

    public final AppCompatTextView textThree;

    public final AppCompatTextView textFour;

    /**
     * All four text parameters share a type, so argument order alone decides which field gets
     * which view.
     */
    public QuadTextBinding2(FrameLayout rootView,
            AppCompatTextView textOne, AppCompatTextView textTwo, AppCompatTextView textThree,
            AppCompatTextView textFour) {
        this.rootView = rootView;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
    }

}

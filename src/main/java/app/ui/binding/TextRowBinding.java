package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public final class TextRowBinding {
    public final LinearLayout container;

    public final AppCompatTextView firstText;

    public final RelativeLayout root;

    public final AppCompatTextView secondText;

    public final TextView titleText;

    /**
     * titleText is a plain TextView while firstText and secondText are AppCompatTextView; those
     * two share a type, so swapping them compiles.
     */
    public TextRowBinding(RelativeLayout root, TextView titleText, LinearLayout container, AppCompatTextView firstText, AppCompatTextView secondText) {
        this.root = root;
        this.titleText = titleText;
        this.container = container;
        this.firstText = firstText;
        this.secondText = secondText;
    }
}

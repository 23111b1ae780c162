/*
 * Inflates dialog_store_pop and keeps its RelativeLayout root, a title text, a LinearLayout
 * container and two AppCompatTextViews.
 */
package app.ui.binding;

import com.talvetra.biz.pop.R;
import android.view.LayoutInflater;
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

    public TextRowBinding(RelativeLayout root, TextView titleText, LinearLayout container, AppCompatTextView firstText, AppCompatTextView secondText) {
        this.root = root;
        this.titleText = titleText;
        this.container = container;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public static TextRowBinding inflate(LayoutInflater inflater) {
        // Inflated detached, with no parent. The root must be a RelativeLayout or the cast throws
        // ClassCastException.
        RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.dialog_store_pop, null, false);
        // firstText and secondText share a type, so the order of first_text and second_text here
        // decides which field gets which view. A missing id passes null.
        return new TextRowBinding(root, root.findViewById(R.id.title_text), root.findViewById(R.id.container),
                root.findViewById(R.id.first_text), root.findViewById(R.id.second_text));
    }
}

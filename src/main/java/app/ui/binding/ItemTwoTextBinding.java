package app.ui.binding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Holds the root LinearLayout and two text views; it does no lookup and checks nothing for null.
 */
public final class ItemTwoTextBinding {
    public final LinearLayout root;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView titleText;

    /**
     * Title comes before subtitle here, unlike the field order; both share a type, so a swap
     * compiles.
     */
    public ItemTwoTextBinding(LinearLayout root, AppCompatTextView titleText, AppCompatTextView subtitleText) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}

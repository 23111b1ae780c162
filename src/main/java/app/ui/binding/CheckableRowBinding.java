/*
 * Holds one checkable row's root, a CheckBox, an image and four text views, stored exactly as
 * passed with no lookup or null check. Its fields match SelectableItemBinding2 in name, type and
 * order, so the same argument list builds either class.
 */
package app.ui.binding;

import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public final class CheckableRowBinding {
    public final FrameLayout rootView;

    public final CheckBox checkBox;

    public final AppCompatImageView imageView;

    public final AppCompatTextView nameText;

    public final AppCompatTextView infoText;

    public final AppCompatTextView tagText;

    public final AppCompatTextView extraText;

    /**
     * The four AppCompatTextView parameters are positional, so their order alone decides which
     * view each field name reaches.
     */
    public CheckableRowBinding(FrameLayout rootView, CheckBox checkBox,
            AppCompatImageView imageView, AppCompatTextView nameText, AppCompatTextView infoText,
            AppCompatTextView tagText, AppCompatTextView extraText) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.imageView = imageView;
        this.nameText = nameText;
        this.infoText = infoText;
        this.tagText = tagText;
        this.extraText = extraText;
    }

}

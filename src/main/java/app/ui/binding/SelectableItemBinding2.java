/*
 * Holds one selectable item's FrameLayout root, CheckBox, image and four text views exactly as
 * passed. It matches CheckableRowBinding field for field, and neither class looks views up itself.
 */
package app.ui.binding;

import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public final class SelectableItemBinding2 {
    public final FrameLayout rootView;

    public final CheckBox checkBox;

    public final AppCompatImageView imageView;

    public final AppCompatTextView nameText;

    public final AppCompatTextView infoText;

    public final AppCompatTextView tagText;

    public final AppCompatTextView extraText;

    /**
     * The four AppCompatTextView parameters are positional, so a swapped pair compiles but leaves
     * those views under each other's names.
     */
    public SelectableItemBinding2(FrameLayout rootView,
            CheckBox checkBox, AppCompatImageView imageView, AppCompatTextView nameText,
            AppCompatTextView infoText, AppCompatTextView tagText, AppCompatTextView extraText) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.imageView = imageView;
        this.nameText = nameText;
        this.infoText = infoText;
        this.tagText = tagText;
        this.extraText = extraText;
    }

}

package app.ui.binding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public final class FourTextBinding {
    public final FrameLayout container;

    public final AppCompatTextView firstText;

    public final AppCompatImageView iconImage;

    public final AppCompatTextView fourthText;

    public final FrameLayout root;

    public final AppCompatTextView secondText;

    public final AppCompatTextView thirdText;

    /**
     * iconImage precedes container, the reverse of the field order. The four texts follow in
     * first-to-fourth order and share a type, so a misorder is not caught.
     */
    public FourTextBinding(FrameLayout root, AppCompatImageView iconImage, FrameLayout container, AppCompatTextView firstText, AppCompatTextView secondText, AppCompatTextView thirdText, AppCompatTextView fourthText) {
        this.root = root;
        this.iconImage = iconImage;
        this.container = container;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }
}

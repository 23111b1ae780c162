/*
 * Holds a FrameLayout root with a title, a container frame, a label, several AppCompat image
 * views, a second text and an ImageFlipperView. Only a constructor is shown, so the code that
 * builds it must find every view and pass it in.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.talvetra.biz.pop.profile.weight.ImageFlipperView;

public final class ImageFlipperBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatTextView label;

    @NonNull
    public final AppCompatImageView more;

    @NonNull
    public final ImageFlipperView moreIcon;

    @NonNull
    public final AppCompatImageView secondIcon;

    @NonNull
    public final AppCompatImageView extraIcon;

    @NonNull
    public final AppCompatTextView secondText;

    @NonNull
    public final TextView title;

    /**
     * title comes second although it is the last field. The four AppCompatImageView parameters
     * (icon, more, secondIcon, extraIcon) and the two AppCompatTextView ones can be swapped
     * without a compile error, so the argument order must match this list.
     */
    public ImageFlipperBinding(@NonNull FrameLayout rootView, @NonNull TextView title,
            @NonNull FrameLayout container,
            @NonNull AppCompatImageView icon, @NonNull AppCompatTextView label,
            @NonNull AppCompatImageView more, @NonNull ImageFlipperView moreIcon,
            @NonNull AppCompatImageView secondIcon, @NonNull AppCompatImageView extraIcon,
            @NonNull AppCompatTextView secondText) {
        this.rootView = rootView;
        this.container = container;
        this.icon = icon;
        this.label = label;
        this.more = more;
        this.moreIcon = moreIcon;
        this.secondIcon = secondIcon;
        this.extraIcon = extraIcon;
        this.secondText = secondText;
        this.title = title;
    }
}

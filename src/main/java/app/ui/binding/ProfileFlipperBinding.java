/*
 * Holds a RelativeLayout root with an input field, a label, two image views, two frames (container
 * and siwtchContainer) and an ImageFlipperView named swicth. Only a constructor exists, so the
 * code that builds it supplies each view.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.talvetra.biz.pop.profile.weight.ImageFlipperView;

public final class ProfileFlipperBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatEditText input;

    @NonNull
    public final AppCompatTextView label;

    @NonNull
    public final AppCompatImageView shrinkIcon;

    @NonNull
    public final FrameLayout siwtchContainer;

    @NonNull
    public final ImageFlipperView swicth;

    /**
     * The parameter order differs from the field order. container and siwtchContainer are both
     * FrameLayout, and icon and shrinkIcon are both AppCompatImageView, so swapped arguments
     * compile; match each argument to its field here.
     */
    public ProfileFlipperBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatEditText input, @NonNull FrameLayout container,
            @NonNull FrameLayout siwtchContainer, @NonNull AppCompatImageView icon,
            @NonNull ImageFlipperView swicth, @NonNull AppCompatImageView shrinkIcon,
            @NonNull AppCompatTextView label) {
        this.rootView = rootView;
        this.container = container;
        this.icon = icon;
        this.input = input;
        this.label = label;
        this.shrinkIcon = shrinkIcon;
        this.siwtchContainer = siwtchContainer;
        this.swicth = swicth;
    }
}

/*
 * Binds an already inflated layout whose root is a LinearLayout and keeps its icon image.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.talvetra.biz.pop.R;

public final class IconLinearBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    public IconLinearBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon) {
        this.rootView = rootView;
        this.icon = icon;
    }

    /**
     * The icon is checked before the root cast. An absent icon throws a NullPointerException
     * naming the id, while a root that is not a LinearLayout throws a ClassCastException only
     * after the icon was found.
     */
    @NonNull
    public static IconLinearBinding bind(@NonNull View rootView) {
        ImageView icon = rootView.findViewById(R.id.icon);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.icon)));
        }
        return new IconLinearBinding((LinearLayout) rootView, icon);
    }
}

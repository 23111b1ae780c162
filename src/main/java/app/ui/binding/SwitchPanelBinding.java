/*
 * Holds a LinearLayout root with four LinearLayout sections, a RecyclerView and an icon. Only a
 * constructor exists, so its builder must find every view.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class SwitchPanelBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout bottom;

    @NonNull
    public final LinearLayout bottomAction;

    @NonNull
    public final LinearLayout bottomDesc;

    @NonNull
    public final LinearLayout bottomTitle;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final ImageView siwtchIcon;

    /**
     * bottom, bottomAction, bottomDesc and bottomTitle are all LinearLayout and sit next to each
     * other, so swapping any two compiles but puts views in the wrong fields. siwtchIcon comes
     * first although it is the last field.
     */
    public SwitchPanelBinding(@NonNull LinearLayout rootView, @NonNull ImageView siwtchIcon,
            @NonNull LinearLayout bottom,
            @NonNull LinearLayout bottomAction, @NonNull LinearLayout bottomDesc,
            @NonNull LinearLayout bottomTitle, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.bottom = bottom;
        this.bottomAction = bottomAction;
        this.bottomDesc = bottomDesc;
        this.bottomTitle = bottomTitle;
        this.list = list;
        this.siwtchIcon = siwtchIcon;
    }
}

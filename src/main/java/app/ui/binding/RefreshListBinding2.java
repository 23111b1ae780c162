/*
 * Holds a LinearLayout root with a close icon, a title, a SmartRefreshLayout, a RecyclerView, an
 * empty view, an icon and an action text. Only a constructor exists, so the code that builds it
 * finds each view and passes it in.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshListBinding2 {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView action;

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final RelativeLayout emptyView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final SmartRefreshLayout smartRefreshView;

    @NonNull
    public final TextView title;

    /**
     * The parameter order differs from the field order. closeIcon and icon are both
     * AppCompatImageView, so passing them swapped compiles and lands each view in the other's
     * field.
     */
    public RefreshListBinding2(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView closeIcon, @NonNull TextView title,
            @NonNull RecyclerView listView, @NonNull SmartRefreshLayout smartRefreshView,
            @NonNull AppCompatTextView action, @NonNull RelativeLayout emptyView,
            @NonNull AppCompatImageView icon) {
        this.rootView = rootView;
        this.action = action;
        this.closeIcon = closeIcon;
        this.emptyView = emptyView;
        this.icon = icon;
        this.listView = listView;
        this.smartRefreshView = smartRefreshView;
        this.title = title;
    }
}

package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class HeaderFooterBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout add;

    @NonNull
    public final RelativeLayout header;

    @NonNull
    public final ImageView headerAvatar;

    @NonNull
    public final TextView headerName;

    @NonNull
    public final TextView title;

    /**
     * header is the fifth argument, after headerName, not next to add. rootView, add and header
     * are all RelativeLayout, so a misordered call still compiles.
     */
    public HeaderFooterBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout add,
            @NonNull ImageView headerAvatar, @NonNull TextView headerName,
            @NonNull RelativeLayout header, @NonNull TextView title) {
        this.rootView = rootView;
        this.add = add;
        this.header = header;
        this.headerAvatar = headerAvatar;
        this.headerName = headerName;
        this.title = title;
    }
}

package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class BannerBinding {
    public final RelativeLayout root;

    public final RelativeLayout footerLayout;

    public final RelativeLayout headerLayout;

    public final ImageView imageView;

    public final TextView subtitleText;

    public final TextView titleText;

    /**
     * headerLayout comes second and footerLayout last; with root, that makes three RelativeLayout
     * arguments the compiler cannot tell apart.
     */
    public BannerBinding(RelativeLayout root, RelativeLayout headerLayout, ImageView imageView, TextView titleText, TextView subtitleText, RelativeLayout footerLayout) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerLayout = footerLayout;
    }
}

/*
 * Wraps the relation_tab_item layout: a RelativeLayout root with a header and a footer layout, an
 * image and two texts. Each view is looked up once during inflation and kept in a final field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvetra.biz.pop.R;

public final class BannerBinding {
    public final RelativeLayout root;

    public final RelativeLayout footerLayout;

    public final RelativeLayout headerLayout;

    public final ImageView imageView;

    public final TextView subtitleText;

    public final TextView titleText;

    public BannerBinding(RelativeLayout root, RelativeLayout headerLayout, ImageView imageView, TextView titleText, TextView subtitleText, RelativeLayout footerLayout) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerLayout = footerLayout;
    }

    /** Inflates relation_tab_item: one label tab (icon, name, count). */
    public static BannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so that the root gets layout params
        // generated by that parent. The root is then added by hand only when the caller asks for
        // it. Passing true for attachToParent needs a non-null parent.
        RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.relation_tab_item, parent, false);
        if (attachToParent) parent.addView(root);
        // Nothing here checks for null, so an id absent from the layout leaves that field null. A
        // view of another type throws ClassCastException at this call.
        return new BannerBinding(root, root.findViewById(R.id.header_layout), root.findViewById(R.id.image_view),
                root.findViewById(R.id.title_text), root.findViewById(R.id.subtitle_text), root.findViewById(R.id.footer_layout));
    }
}

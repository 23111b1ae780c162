/*
 * Builds a binding for a layout with a LinearLayout root, a top frame, share and back icons and a
 * TeldeDexView. The get methods offer second names, following the layout ids, for the same four
 * fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.talvetra.biz.pop.R;
import com.talvetra.teldedex.widget.TeldeDexView;

public final class WebContainerBinding2 {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatImageView webClose;

    @NonNull
    public final TeldeDexView webView;

    /**
     * icon and webClose are both AppCompatImageView. icon receives iv_share and webClose receives
     * iv_page_back, so swapping the arguments would swap the share and back icons.
     */
    public WebContainerBinding2(@NonNull LinearLayout rootView,
            @NonNull FrameLayout container, @NonNull AppCompatImageView icon,
            @NonNull AppCompatImageView webClose, @NonNull TeldeDexView webView) {
        this.rootView = rootView;
        this.container = container;
        this.icon = icon;
        this.webClose = webClose;
        this.webView = webView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Named after the id fl_align_top; returns the container field.
     */
    public FrameLayout getFlAlignTop() {
        return container;
    }

    /**
     * iv_page_back is stored as webClose, so the back icon and webClose are one view.
     */
    public AppCompatImageView getIvPageBack() {
        return webClose;
    }

    public AppCompatImageView getIvShare() {
        return icon;
    }

    /**
     * Returns webView, the view found under id v_web. Like the getters above, it reads the field
     * directly and looks nothing up again.
     */
    public TeldeDexView getVWeb() {
        return webView;
    }

    /** Inflates web_share_container (the shareable web page). */
    public static WebContainerBinding2 inflate(LayoutInflater inflater) {
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.web_share_container, null, false);
        return new WebContainerBinding2(root, root.findViewById(R.id.fl_align_top), root.findViewById(R.id.iv_share),
                root.findViewById(R.id.iv_page_back), root.findViewById(R.id.v_web));
    }
}

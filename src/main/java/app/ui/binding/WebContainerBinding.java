/*
 * Inflates web_container and holds its LinearLayout root, an icon image, a text and a WebView. Two
 * getters return the icon and the WebView under other names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.talvetra.biz.pop.R;

public final class WebContainerBinding {
    public final AppCompatImageView iconImage;

    public final LinearLayout root;

    public final TextView textView;

    public final WebView webView;

    public WebContainerBinding(LinearLayout root, AppCompatImageView iconImage, TextView textView, WebView webView) {
        this.root = root;
        this.iconImage = iconImage;
        this.textView = textView;
        this.webView = webView;
    }

    /**
     * Returns iconImage, which inflate fills from iv_page_back.
     */
    public AppCompatImageView getIvPageBack() {
        return iconImage;
    }

    /**
     * Returns webView, which inflate fills from v_web.
     */
    public WebView getVWeb() {
        return webView;
    }

    /** Inflates web_container (the web page viewer). */
    public static WebContainerBinding inflate(LayoutInflater inflater) {
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.web_container, null, false);
        // title_tv fills textView. Each id goes straight into the constructor, so a missing one
        // leaves that field, and any getter over it, null.
        return new WebContainerBinding(root, root.findViewById(R.id.iv_page_back), root.findViewById(R.id.title_tv),
                root.findViewById(R.id.v_web));
    }
}

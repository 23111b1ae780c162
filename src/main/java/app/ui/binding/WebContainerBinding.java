package app.ui.binding;

import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

public final class WebContainerBinding {
    public final AppCompatImageView iconImage;

    public final LinearLayout root;

    public final TextView textView;

    public final WebView webView;

    /**
     * Holds the WebView reference only; it does no WebView setup, loading or teardown.
     */
    public WebContainerBinding(LinearLayout root, AppCompatImageView iconImage, TextView textView, WebView webView) {
        this.root = root;
        this.iconImage = iconImage;
        this.textView = textView;
        this.webView = webView;
    }
}

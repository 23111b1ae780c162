/*
 * Contract for deciding whether a WebView URL is served offline or cached, and for supplying its
 * response.
 */
package d.a.k.web;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public interface ResourceInterceptor {

    boolean isOfflineUrl(String url);

    boolean isCached(String url);

    WebResourceResponse interceptRequest(final WebView view, final String url);
}

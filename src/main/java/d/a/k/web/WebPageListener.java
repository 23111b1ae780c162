/*
 * Page lifecycle callbacks for a WebView: start with its favicon, finish, and error with its code,
 * description and failing URL.
 */
package d.a.k.web;

import android.graphics.Bitmap;
import android.webkit.WebView;

public interface WebPageListener {

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);

    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

}

/*
 * Adapts WebView's chrome callbacks for a TeldeDexView: JavaScript prompts become native bridge
 * calls, geolocation requests get a user dialog, titles go to an optional listener, and file
 * pickers go to an optional handler. The public titleListener and fileChooserHandler fields are
 * set by callers after construction and are null-checked on each use. isClosed gates the
 * JavaScript dialog callbacks once the view is gone or released.
 */
package app.teldedex.client;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.talvetra.teldedex.widget.TeldeDexView;

import d.a.n.log.Log2;
import app.config3.AppConfigHolder;
import com.talvetra.biz.pop.R;
import web.chrome.FileChooserHandler;
import d.a.k.web.WebLoadListener;
import d.a.k.offline2.GeolocationAllowListener;
import d.a.k.offline2.GeolocationCancelListener;
import d.a.k.offline2.UrlUtils;

import java.net.URL;

/**
 * Holds the view it serves so bridge calls and dialogs can reach it; a null or released view turns
 * most callbacks into no-ops.
 */
public class TeldeDexChromeClient extends WebChromeClient {
    public TeldeDexView webView;
    public WebLoadListener titleListener;
    public FileChooserHandler fileChooserHandler;

    public TeldeDexChromeClient(TeldeDexView webView) {
        this.webView = webView;
    }

    public final boolean isClosed() {
        return webView == null || webView.isReleased;
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        // Decodes the bundled drawable again on each call, giving the poster used for videos that
        // supply none.
        return BitmapFactory.decodeResource(
                AppConfigHolder.getContext().getResources(),
                R.drawable.ic_play_circle_outline_black_48dp);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        Log2.info("TeldeDexChromeClient", consoleMessage.message());
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(
            String origin, GeolocationPermissions.Callback callback) {
        // The super call runs first; if the view, its context or the callback is missing, the
        // request is left unanswered.
        super.onGeolocationPermissionsShowPrompt(origin, callback);
        if (webView == null || webView.getContext() == null || callback == null) {
            return;
        }
        AlertDialog.Builder alert = new AlertDialog.Builder(webView.getContext());
        alert.setMessage("此网页正在获取你的地理位置信息，是否允许？");
        // Allow and cancel are handled by separate listener classes; only the deny path is inline.
        alert.setPositiveButton("允许", new GeolocationAllowListener(callback, origin));
        alert.setNegativeButton("不允许", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Denies this origin without retaining the choice, so the page may ask again
                // later.
                callback.invoke(origin, false, false);
            }
        });
        alert.setOnCancelListener(new GeolocationCancelListener(callback, origin));
        alert.show();
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Returning false hands the alert back to WebView's default handling.
        if (view == null || view.getContext() == null || isClosed()) {
            return false;
        }
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        if (view == null || view.getContext() == null || isClosed()) {
            return false;
        }
        return super.onJsConfirm(view, url, message, result);
    }

    /**
     * 自定义js bridge扩展 mkjsbridge://host/method?param=###
     *
     */
    @Override
    public boolean onJsPrompt(
            WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        if (view == null || view.getContext() == null || isClosed()) {
            return true;
        }

        // start and end measure the whole bridge dispatch for the debug log below.
        long start = System.currentTimeMillis();
        try {
            if (!TextUtils.isEmpty(message)) {
                System.currentTimeMillis();
                String url2 = UrlUtils.replaceLimited(message, "mkjsbridge", "http", 1);
                URL mkUrl = new URL(url2);
                String host = mkUrl.getHost();
                // substring(1) drops the leading slash, giving "method"; an empty path throws here
                // and is caught below.
                String method = mkUrl.getPath().substring(1);
                Uri mkUri = Uri.parse(url2);
                System.currentTimeMillis();
                // Uri decodes the param query value; for the example above it yields "###", or
                // null if param is absent.
                String param = mkUri.getQueryParameter("param");
                System.currentTimeMillis();
                webView.callBridge(host, method, param);
                System.currentTimeMillis();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
        Log2.debug(
                "TeldeDexChromeClient",
                "dev-----onJsPrompt-处理时间是  "
                        + start
                        + "   "
                        + end
                        + "       "
                        + (end - start)
                        + "ms");
        // Cancelling and returning true stops WebView from showing a prompt dialog, and prompt()
        // in the page returns null.
        result.cancel();
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (titleListener != null) {
            // Forwards each page title to the listener through its onShouldOverride method.
            titleListener.onShouldOverride(view, title);
        }
    }

    @Override
    public boolean onShowFileChooser(
            WebView webView,
            ValueCallback<Uri[]> filePathCallback,
            WebChromeClient.FileChooserParams fileChooserParams) {
        // A second request while the handler is showing returns false, so WebView cancels that
        // request itself.
        if (fileChooserHandler != null && !fileChooserHandler.isShowing()) {
            fileChooserHandler.showFileChooser(null, filePathCallback);
            fileChooserHandler.setChooserParams(
                    new FileChooserHandler.FileChooserParamsWrapper(fileChooserParams));
            fileChooserHandler.reset();
            // Returning true means the handler now owns filePathCallback and must answer it.
            return true;
        }
        return false;
    }
}

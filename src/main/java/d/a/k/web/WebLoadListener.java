/*
 * Callbacks for a WebView load: URL overrides, offline load status, the outcome of an update check
 * and load failure.
 */
package d.a.k.web;

import android.webkit.WebView;

import offline.model.FailureReason;
import offline.model.LoadStatus;

public interface WebLoadListener {

    void onShouldOverride(WebView view, String url);

    void onOfflineLoaded(LoadStatus loadStatus);

    void onCheckResult(boolean update);

    void onLoadError(FailureReason failureReason);
}

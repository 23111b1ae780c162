/*
 * Subscriber for the "http" bridge namespace, holding the web view it serves.
 */
package js.bridge;

import bridge.annotation.BridgeNamespace;

import com.talvetra.teldedex.widget.TeldeDexView;

@BridgeNamespace(nameSpace = "http")
public class HttpBridge {
    public TeldeDexView webView;

    public HttpBridge(TeldeDexView webView) {
        this.webView = webView;
    }
}

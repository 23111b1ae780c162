/*
 * Subscriber for the "offline" bridge namespace, holding the web view it serves.
 */
package js.bridge;

import bridge.annotation.BridgeNamespace;

import com.talvetra.teldedex.widget.TeldeDexView;

@BridgeNamespace(nameSpace = "offline")
public class OfflineBridge {
    public TeldeDexView webView;

    public OfflineBridge(TeldeDexView webView) {
        this.webView = webView;
    }
}

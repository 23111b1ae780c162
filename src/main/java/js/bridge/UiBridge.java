/*
 * Subscriber for the "ui" bridge namespace, holding the web view it serves.
 */
package js.bridge;

import bridge.annotation.BridgeNamespace;

import com.talvetra.teldedex.widget.TeldeDexView;

@BridgeNamespace(nameSpace = "ui")
public class UiBridge {
    public TeldeDexView webView;

    public UiBridge(TeldeDexView webView) {
        this.webView = webView;
    }
}

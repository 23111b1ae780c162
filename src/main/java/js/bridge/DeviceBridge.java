/*
 * Subscriber for the "device" bridge namespace, keeping the web view it serves.
 */
package js.bridge;

import bridge.annotation.BridgeNamespace;

import com.talvetra.teldedex.widget.TeldeDexView;

@BridgeNamespace(nameSpace = "device")
public class DeviceBridge {
    public TeldeDexView webView;

    public DeviceBridge(TeldeDexView webView) {
        this.webView = webView;
    }
}

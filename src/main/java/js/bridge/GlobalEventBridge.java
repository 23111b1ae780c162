/*
 * Forwards global events to the web page under the "globalEvent" namespace. onReceiveEvent looks
 * up the JavaScript callback name stored in subscriptions for the event name and passes it, with
 * the event data, to UrlUtils.insertJsCallback for the web view.
 */
package js.bridge;

import app.config3.AppConfigHolder;
import d.a.k.offline2.UrlUtils;
import bridge.annotation.BridgeNamespace;

import com.talvetra.teldedex.event.GlobalEventAdapter;
import com.talvetra.teldedex.event.GlobalEventSubscriber;
import com.talvetra.teldedex.widget.TeldeDexView;

import java.util.HashMap;
import java.util.Map;

@BridgeNamespace(nameSpace = "globalEvent")
public class GlobalEventBridge implements GlobalEventSubscriber {

    public TeldeDexView webView;

    public Map<String,String> subscriptions = new HashMap<>();

    public GlobalEventAdapter adapter;

    public GlobalEventBridge(TeldeDexView webView) {
        this.webView = webView;
        adapter = AppConfigHolder.getGlobalEventAdapter();
    }

    @Override
    public void onReceiveEvent(String name, String data) {
        UrlUtils.insertJsCallback(webView, subscriptions.get(name), data);
    }
}

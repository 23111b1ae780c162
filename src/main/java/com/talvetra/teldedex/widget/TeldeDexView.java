package com.talvetra.teldedex.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;

import app.teldedex.client.TeldeDexChromeClient;
import app.teldedex.client.TeldeDexViewClient;
import app.threadpool.AppThreadPool;
import d.a.k.offline2.UrlUtils;
import d.a.n.log.Log2;
import js.bridge.DeviceBridge;
import js.bridge.GlobalEventBridge;
import js.bridge.HttpBridge;
import js.bridge.JsBridge;
import js.bridge.MediaBridge;
import js.bridge.OfflineBridge;
import js.bridge.StorageBridge;
import js.bridge.UiBridge;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * The hybrid web container's WebView (v_web of the shareable web page): its client serves pages from offline
 * packages, its chrome client passes the page's mkjsbridge:// prompts to the JS bridge and its namespaces.
 */
public class TeldeDexView extends WebView {

    public boolean isReleased;
    public boolean destroyed;
    public final List<String> normalizedUrls = new CopyOnWriteArrayList<>();

    public TeldeDexViewClient client;
    public TeldeDexChromeClient chromeClient;
    public JsBridge jsBridge;
    public GlobalEventBridge globalEventBridge;
    /** Set while a load goes through the client, whose fallback loads the address as given. */
    private boolean preparing;

    @SuppressLint("SetJavaScriptEnabled")
    public TeldeDexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        client = new TeldeDexViewClient(this);
        setWebViewClient(client);
        chromeClient = new TeldeDexChromeClient(this);
        setWebChromeClient(chromeClient);
        jsBridge = new JsBridge(this);
        jsBridge.register(new DeviceBridge(this));
        jsBridge.register(new HttpBridge(this));
        jsBridge.register(new MediaBridge());
        jsBridge.register(new OfflineBridge(this));
        jsBridge.register(new UiBridge(this));
        globalEventBridge = new GlobalEventBridge(this);
        jsBridge.register(globalEventBridge);
        globalEventBridge.adapter.register(globalEventBridge);
    }

    /** Loads through the client, which swaps in the offline package's copy of the page when there is one. */
    @Override
    public void loadUrl(String url) {
        if (client == null || preparing) {
            super.loadUrl(url);
            return;
        }
        if (UrlUtils.isHttpUrl(url)) {
            jsBridge.register(new StorageBridge(url));
        }
        preparing = true;
        try {
            client.loadUrlWithCache(url);
        } finally {
            preparing = false;
        }
    }

    /** Loads the address the client prepared, as it is. */
    public void loadPreparedUrl(String url) {
        super.loadUrl(url);
    }

    /** A page's bridge call: host is the namespace, param the JSON of the call's arguments. */
    public void callBridge(String namespace, String method, String param) {
        try {
            jsBridge.dispatch(namespace, method, TextUtils.isEmpty(param) ? new JSONObject() : new JSONObject(param));
        } catch (Exception e) {
            Log2.errorThrowable("js", e);
        }
    }

    /** Calls the page's function named callback with result as its one string argument, on the main thread. */
    public void invokeJsCallback(final String callback, final String result) {
        if (TextUtils.isEmpty(callback)) {
            return;
        }
        AppThreadPool.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    evaluateJavascript(callback + "('" + UrlUtils.escapeJs(result == null ? "" : result) + "')", null);
                }
            }
        });
    }

    @Override
    public void destroy() {
        destroyed = true;
        isReleased = true;
        globalEventBridge.adapter.unregister(globalEventBridge);
        jsBridge.queue.quit();
        super.destroy();
    }
}

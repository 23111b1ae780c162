/*
 * Plain settings holder: a debug flag, base URL, Android context, global event adapter defaulting
 * to DefaultGlobalEventAdapter, offline loader and OkHttp client.
 */
package offline.core;

import android.content.Context;

import okhttp3.OkHttpClient;

import com.talvetra.teldedex.event.DefaultGlobalEventAdapter;
import com.talvetra.teldedex.event.GlobalEventAdapter;

public class WebConfig {
    public boolean debug;

    public String baseUrl;

    public Context context;

    public GlobalEventAdapter eventAdapter = new DefaultGlobalEventAdapter();

    public OfflineLoader listener;

    public OkHttpClient httpClient;
}

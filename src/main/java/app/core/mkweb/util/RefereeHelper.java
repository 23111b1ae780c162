package app.core.mkweb.util;

import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import app.config3.AppConfigHolder;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches a web container's resource itself (at finalUrl, the address the referee resolved, or the request's own)
 * and hands the answer back to the WebView.
 */
public class RefereeHelper {

    public static Response request(String finalUrl, WebResourceRequest request) throws IOException {
        Request.Builder builder = new Request.Builder()
                .url(finalUrl != null ? finalUrl : request.getUrl().toString())
                .method(request.getMethod(), null);
        for (Map.Entry<String, String> header : request.getRequestHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return AppConfigHolder.getHttpClient().newCall(builder.build()).execute();
    }

    public static WebResourceResponse toResponse(Response response) {
        if (response.body() == null) {
            return null;
        }
        MediaType type = response.body().contentType();
        Map<String, String> headers = new HashMap<>();
        for (String name : response.headers().names()) {
            headers.put(name, response.header(name));
        }
        String reason = response.message().isEmpty() ? "OK" : response.message();
        return new WebResourceResponse(type == null ? "" : type.type() + "/" + type.subtype(),
                type == null || type.charset() == null ? "UTF-8" : type.charset().name(), response.code(), reason,
                headers, response.body().byteStream());
    }

    /** A page whose certificate fails is not loaded, as the WebView itself does. */
    public static void handleSslError(WebView view, String url, SslErrorHandler handler) {
        handler.cancel();
    }
}

/*
 * Sends each request either to the network interceptor held in the global config or, when there is
 * none, through a default step that appends the common parameters to the URL as query parameters.
 * The config's interceptor fully replaces that step, so it must call proceed itself.
 */
package app.net.interceptor;

import app.util3.AppUtils;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 代理拦截器，首先执行用户自定义拦截器，具有改写request能力
 */
public final class DelegatingInterceptor implements Interceptor {

    public Interceptor delegate;

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Requires AppUtils.sdkConfig to be set before the first request reaches this point.
        Interceptor networkInterceptor = AppUtils.sdkConfig.networkInterceptor;
        if (networkInterceptor != null) {
            // Once delegate is cached it stays, so replacing the config's interceptor later has no
            // effect while one is set.
            if (delegate == null) {
                synchronized (this) {
                    delegate = networkInterceptor;
                }
            }
            return delegate.intercept(chain);
        } else {

            Request originalRequest = chain.request();
            HttpUrl.Builder builder = originalRequest.url().newBuilder();
            //添加公参
            HashMap<String, String> commonParams = AppUtils.getCommonParams();
            if (commonParams != null && !commonParams.isEmpty()) {
                for (Map.Entry<String, String> entry : commonParams.entrySet()) {
                    builder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            //重建请求
            originalRequest = originalRequest.newBuilder().url(builder.build()).build();

            return chain.proceed(originalRequest);
        }
    }
}

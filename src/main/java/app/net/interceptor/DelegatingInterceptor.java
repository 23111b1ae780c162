package app.net.interceptor;

import app.util3.AppUtils;
import j.o.g_2;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import l.d0;
import l.g0;
import l.h0;
import l.w;
import l.x;
import l.y;

/**
 * 代理拦截器，首先执行用户自定义拦截器，具有改写request能力
 */
public final class DelegatingInterceptor implements y {

    public y delegate;

    @Override
    public h0 intercept(a chain) throws IOException {
        y networkInterceptor = AppUtils.sdkConfig.networkInterceptor;
        if (networkInterceptor != null) {
            if (delegate == null) {
                synchronized (this) {
                    delegate = networkInterceptor;
                }
            }
            return delegate.intercept(chain);
        } else {

            d0 originalRequest = chain.request();
            x.a builder = originalRequest.b_3.f();
            //添加公参
            HashMap<String, String> commonParams = AppUtils.getCommonParams();
            if (commonParams != null && !commonParams.isEmpty()) {
                for (Map.Entry<String, String> entry : commonParams.entrySet()) {
                    builder.a(entry.getKey(), entry.getValue());
                }
            }
            //重建请求
            String method = originalRequest.c;
            g0 body = originalRequest.e;
            Map tags = originalRequest.f.isEmpty() ? new LinkedHashMap<>() : g_2.q(originalRequest.f);
            w.a headersBuilder = originalRequest.d_4.e();
            x newUrl = builder.b();
            w headers = headersBuilder.d();
            originalRequest = new d0(newUrl, method, headers, body, l.m0.a.F(tags));

            return chain.a(originalRequest);
        }
    }
}

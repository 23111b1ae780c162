package app.net.interceptor;

import android.text.TextUtils;
import app.net.retrofit.RetrofitConfig;
import app.util3.AppUtils;
import j.o.g_2;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;
import l.d0;
import l.g0;
import l.h0;
import l.w;
import l.x;
import l.y;

/**
 * 添加公共头
 */
public class CommonHeadersInterceptor implements y {

    public final String timeZoneId = TimeZone.getDefault().getID();

    @Override
    public h0 intercept(a chain) throws IOException {
        d0 request = chain.request();
        HashMap<String, String> headers = null;
        x url = request.b_3;
        String method = request.c;
        g0 body = request.e;
        Map tags = request.f.isEmpty() ? new LinkedHashMap<>() : g_2.q(request.f);
        RetrofitConfig sdkConfig = AppUtils.sdkConfig;
        if (sdkConfig != null) {
            headers = sdkConfig.headers;
        }
        w.a builder = request.d_4.e();
        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.a(entry.getKey(), entry.getValue());
            }
            builder.d().e();
        }
        builder.a("timeZone", TextUtils.isEmpty(this.timeZoneId)
                ? "" : this.timeZoneId);
        builder.a("localTime", String.valueOf(System.currentTimeMillis()));

        w.a newHeaders = builder.d().e();
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        request = new d0(url, method, newHeaders.d(), body, l.m0.a.F(tags));
        return chain.a(request);
    }

}

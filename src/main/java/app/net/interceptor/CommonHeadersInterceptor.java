package app.net.interceptor;

import android.text.TextUtils;
import app.net.retrofit.RetrofitConfig;
import app.util3.AppUtils;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 添加公共头
 */
public class CommonHeadersInterceptor implements Interceptor {

    public final String timeZoneId = TimeZone.getDefault().getID();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HashMap<String, String> headers = null;
        RetrofitConfig sdkConfig = AppUtils.sdkConfig;
        if (sdkConfig != null) {
            headers = sdkConfig.headers;
        }
        Headers.Builder builder = request.headers().newBuilder();
        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
            }
            builder.build().newBuilder();
        }
        builder.add("timeZone", TextUtils.isEmpty(this.timeZoneId)
                ? "" : this.timeZoneId);
        builder.add("localTime", String.valueOf(System.currentTimeMillis()));

        request = request.newBuilder().headers(builder.build()).build();
        return chain.proceed(request);
    }

}

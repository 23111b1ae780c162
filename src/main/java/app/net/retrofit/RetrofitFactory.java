package app.net.retrofit;

import app.net.interceptor.CommonHeadersInterceptor;
import app.net.interceptor.DelegatingInterceptor;
import app.net.retrofit.converter.JsonConverterFactory;
import com.google.gson.Gson;
import java.util.concurrent.TimeUnit;
import okhttp3.CookieJar;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public class RetrofitFactory {
	public OkHttpClient client;
	public Retrofit retrofit;
	public DelegatingInterceptor interceptor;
	public RetrofitConfig config;

	public static class Holder {
		public static RetrofitFactory instance = new RetrofitFactory();
	}

	public static final RetrofitFactory instance = Holder.instance;

	private RetrofitFactory() {
	}

	/**
	 * Builds the client (common headers, then the delegating interceptor that adds the common params or runs the
	 * config's network interceptor, then the config's own interceptors) and the Retrofit on the config's base url.
	 */
	public void init(RetrofitConfig config) {
		this.config = config;
		interceptor = new DelegatingInterceptor();
		OkHttpClient.Builder builder = new OkHttpClient.Builder()
				.connectTimeout(config.connectTimeout, TimeUnit.MILLISECONDS)
				.readTimeout(config.readTimeout, TimeUnit.MILLISECONDS)
				.writeTimeout(config.writeTimeout, TimeUnit.MILLISECONDS)
				.addInterceptor(new CommonHeadersInterceptor())
				.addInterceptor(interceptor);
		if (config.interceptors != null) {
			for (Interceptor i : config.interceptors) {
				builder.addInterceptor(i);
			}
		}
		client = builder.build();
		retrofit = new Retrofit.Builder()
				.baseUrl(config.baseUrl)
				.client(client)
				.addConverterFactory(new JsonConverterFactory(new Gson()))
				.build();
	}

	public void setEventListener(EventListener listener) {
		build(client.newBuilder().eventListener(listener));
	}

	public void setCookieJar(CookieJar cookieJar) {
		build(client.newBuilder().cookieJar(cookieJar));
	}

	public OkHttpClient build(OkHttpClient.Builder builder) {
		client = builder.build();
		// rebuild the current retrofit instance around the new client
		retrofit = retrofit.newBuilder().client(client).build();
		return client;
	}


}

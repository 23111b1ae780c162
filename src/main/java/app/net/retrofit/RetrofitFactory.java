package app.net.retrofit;

import app.net.interceptor.DelegatingInterceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public class RetrofitFactory {
	public OkHttpClient client;
	public Retrofit retrofit;
	public DelegatingInterceptor interceptor;

	public static class Holder {
		public static RetrofitFactory instance = new RetrofitFactory();
	}

	private RetrofitFactory() {
	}

	public OkHttpClient build(OkHttpClient.Builder builder) {
		client = builder.build();

		// rebuild the current retrofit instance around the new client
		retrofit = retrofit.newBuilder().client(client).build();
		return client;
	}


}

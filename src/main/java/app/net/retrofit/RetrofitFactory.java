package app.net.retrofit;

import app.net.interceptor.DelegatingInterceptor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import l.b0;
import l.x;
import p.a0;
import p.e0;
import p.i0;

public class RetrofitFactory {
	public b0 client;
	public e0 retrofit;
	public DelegatingInterceptor interceptor;

	public static class Holder {
		public static RetrofitFactory instance = new RetrofitFactory();
	}

	private RetrofitFactory() {
	}

	public b0 build(b0.a builder) {
		client = new b0(builder);

		// rebuild the current retrofit instance around the new client
		e0 current = retrofit;
		ArrayList converterFactories = new ArrayList<>();
		ArrayList callAdapterFactories = new ArrayList<>();
		a0 platform = a0.a;
		x baseUrl = current.c;
		// skip the built-in converter and the platform's default factories
		int converterCount = current.d.size() - platform.e();
		for (int i = 1; i < converterCount; i++) {
			converterFactories.add(current.d.get(i));
		}
		int callAdapterCount = current.e.size() - platform.b();
		for (int i = 0; i < callAdapterCount; i++) {
			callAdapterFactories.add(current.e.get(i));
		}
		Executor callbackExecutor = current.f;
		boolean validateEagerly = current.g;
		b0 callFactory = client;
		i0.b(callFactory, "client == null");
		i0.b(callFactory, "factory == null");
		if (baseUrl == null) {
			throw new IllegalStateException("Base URL required.");
		}
		Executor executor = callbackExecutor == null ? platform.c() : callbackExecutor;
		ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
		adapterFactories.addAll(platform.a(executor));
		int converterCapacity = platform.e() + (converterFactories.size() + 1);
		ArrayList converters = new ArrayList<>(converterCapacity);
		converters.add(new p.a());
		converters.addAll(converterFactories);
		converters.addAll(platform.d());
		List unmodifiableConverters = Collections.unmodifiableList(converters);
		List unmodifiableAdapters = Collections.unmodifiableList(adapterFactories);
		retrofit = new e0(callFactory, baseUrl, unmodifiableConverters, unmodifiableAdapters, executor, validateEagerly);
		return client;
	}


}

/*
 * Plain mutable settings, read once when the client is built and by the interceptors on each
 * request; the three timeouts are in milliseconds and default to 30000.
 */
package app.net.retrofit;

import fileops.api.CdnListener;
import app.net.error.ErrorHandler;
import java.util.HashMap;
import okhttp3.Interceptor;

public class RetrofitConfig {
	public long connectTimeout = 30000;
	public long readTimeout = 30000;
	public long writeTimeout = 30000;
	public Interceptor[] interceptors;
	public Interceptor networkInterceptor;
	public CdnListener cdnListener;
	public ErrorHandler errorHandler;
	public HashMap<String, String> headers;
	public HashMap<String, String> params;
	public String baseUrl;
}

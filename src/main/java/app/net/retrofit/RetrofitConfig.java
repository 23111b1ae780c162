package app.net.retrofit;

import fileops.api.CdnListener;
import app.net.error.ErrorHandler;
import java.util.HashMap;
import l.y;

public class RetrofitConfig {
	public long connectTimeout = 30000;
	public long readTimeout = 30000;
	public long writeTimeout = 30000;
	public y[] interceptors;
	public y networkInterceptor;
	public CdnListener cdnListener;
	public ErrorHandler errorHandler;
	public HashMap<String, String> headers;
	public HashMap<String, String> params;
	public String baseUrl;
}

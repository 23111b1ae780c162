/*
 * Lets a TeldeDexView open pages from downloaded offline packages. loadUrlWithCache runs
 * prepareUrl, which maps a URL to its package name and checks the package's directory, expiry and
 * update interval. When a local file exists, prepareUrl rewrites the address with an _offline=1
 * marker. Resource requests go first to an optional ResourceInterceptor and then to
 * LocalResourceLoader, keyed by currentUrl. onPageStarted and onPageFinished share the
 * TimingManager session 1 record and the timing field to measure load time, and the _ui or _status
 * query flags set orientation and full-screen mode. Non-web schemes are handed to other activities
 * through intents.
 */
package app.teldedex.client;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talvetra.teldedex.widget.TeldeDexView;

import d.a.n.log.Log2;
import app.config3.AppConfigHolder;
import d.a.k.url.CacheFileUtils;
import offline.model.FailureReason;
import offline.model.LoadStatus;
import offline.model.OfflinePackage;
import offline.model.PackageMeta;
import offline.model.PackageMeta2;
import d.a.k.offline.CacheDirs;
import d.a.k.offline.CleanupTask;
import d.a.k.offline.OfflineManager;
import d.a.k.offline.StatsTask;
import d.a.k.info.LoadTimingInfo;
import d.a.k.info.session.TimingManager;
import d.a.k.info.session.TimingRecord;
import d.a.k.offline2.LocalResourceLoader;
import app.core.mkweb.util.RefereeHelper;
import d.a.k.offline2.UrlUtils;
import d.a.k.web.ResourceInterceptor;
import d.a.k.web.WebLoadListener;
import d.a.k.web.WebPageListener;
import app.threadpool.AppThreadPool;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Response;

/**
 * H5离线包客户端实现
 */
public class TeldeDexViewClient extends WebViewClient {

    private static final String TAG = "TeldeDexViewClient";

    // 默认页面加载监听
    public WebPageListener pageListener;

    /**
     * Filled by prepareUrl with the first anchor-free URL that maps to a package name; later calls
     * leave it alone because it is only assigned while still empty.
     */
    public String firstUrl;
    /**
     * Anchor-free URL of the latest page that prepareUrl mapped to a package; interceptResource
     * passes it to LocalResourceLoader so sub-resources are looked up against that page's package.
     */
    public String currentUrl;

    /**
     * Set by the constructor; supplies the Activity context, the normalizedUrls set and
     * loadPreparedUrl, and its validity gates prepareUrl, loadUrlWithCache and onPageFinished.
     */
    public TeldeDexView webView;
    // 第一次请求
    public boolean firstPage = true;

    // 第一次打开页面后清除history
    public AtomicBoolean clearHistoryPending = new AtomicBoolean(true);

    /**
     * Query key appended with value 1 to addresses rewritten to local content; prepareUrl checks
     * for an existing key so the marker is not added twice.
     */
    private static final String NAME_OFFLINE = "_offline";

    /**
     * 拦截器
     */
    public ResourceInterceptor interceptor;

    /**
     * 监听web load数据
     */
    public WebLoadListener uiListener;

    // 性能统计
    public LoadTimingInfo timing = new LoadTimingInfo();

    /**
     * Stays -1 until a caller assigns it; onPageFinished passes it together with timing to
     * UrlUtils.buildInitScript.
     */
    public long loadStartTime = -1;

    /**
     * 构造方法
     */
    public TeldeDexViewClient(TeldeDexView view) {
        // Any record still stored under key 1 is removed before getSession(1), so an earlier page's
        // timings are not carried into this client.
        webView = view;
        // 重置计时记录
        TimingManager timingManager = TimingManager.getInstance();
        if (timingManager.sessions.get(1) != null) {
            timingManager.sessions.remove(1);
        }
        timingManager.getSession(1);
    }

    /**
     * 获取Activity
     */
    public Activity getActivity() {
        // Returns null when the view is gone or was created with a non-Activity context; every
        // caller in this class checks for null before using the result.
        if (webView != null && webView.getContext() instanceof Activity) {
            return (Activity) webView.getContext();
        }
        return null;
    }

    /**
     * Empty input and URLs that are not http or https come back as given. For http(s) URLs it
     * first asks CacheFileUtils for a local offline file; when one is found, only its path is
     * logged and the URL is returned unchanged.
     */
    public String resolveUrl(String originUrl) {
        if(TextUtils.isEmpty(originUrl)) {
            return originUrl;
        }
        if (originUrl.startsWith("http://") || originUrl.startsWith("https://")) {
            File localFile = CacheFileUtils.getOfflineFile(originUrl);
            if (localFile != null) {
                Log2.debug(TAG ,"exists local file " + localFile.getAbsolutePath());
            } else {
                AppConfigHolder.getConfigExtras();
                String finalUrl = null;
                if(!TextUtils.isEmpty(finalUrl)) {
                    String normalize = UrlUtils.normalize(originUrl);
                    if(webView != null) {
                        webView.normalizedUrls.add(normalize);
                    }
                    String urlNormalize = UrlUtils.normalize(finalUrl);
                    if(webView != null) {
                        webView.normalizedUrls.add(urlNormalize);
                    }
                    originUrl = finalUrl;
                }
            }
        }
        return originUrl;
    }

    /**
     * 预处理url，存在可用离线包时替换为本地地址
     */
    public String prepareUrl(String url) {

        // WebView未销毁，url非空、非javascript，且为http、https或file地址时才做处理
        if (!UrlUtils.isViewInvalid(webView) && !TextUtils.isEmpty(url) && !url.startsWith("javascript:")
                && (UrlUtils.isHttpUrl(url) || url.startsWith("file://"))) {

            // When the guard above fails, url skips all package handling and reaches only the
            // check-URL step at the end of the method.
            String anchor = null;
            String noAnchorUrl;

            // Only the text between the first and second '#' becomes the anchor; for "a#" split
            // yields one piece, so anchor stays null and nothing is restored later.
            if (url.contains("#")) {
                String[] arrays = url.split("#");
                noAnchorUrl = arrays[0];
                anchor = arrays.length > 1 ? arrays[1] : null;
            } else {
                noAnchorUrl = url;
            }

            // 获得packageName
            String packageName = CacheFileUtils.getBid(noAnchorUrl);
            // With no package name the URL is rebuilt from base and anchor, which matches the
            // input except for any text after a second '#'.
            if (TextUtils.isEmpty(packageName)) {
                if (!TextUtils.isEmpty(anchor)) {
                    url = noAnchorUrl + "#" + anchor;
                } else {
                    url = noAnchorUrl;
                }
            } else {
                boolean hasLocalHtml = false;
                currentUrl = noAnchorUrl;

                // 保存第一次加载的请求地址
                if (TextUtils.isEmpty(firstUrl)) {
                    firstUrl = currentUrl;
                }
                url = noAnchorUrl;

                // 先给出命中的页面
                String destUrl = "";
                if (url.startsWith("file://")) {
                    url = url.indexOf("?") > 0 ? url + "&" + NAME_OFFLINE + "=1" : url + "?" + "&" + NAME_OFFLINE + "=1";
                    hasLocalHtml = true;
                }

                // 只要没有命中本地html页面，就去加载离线内容
                if (!hasLocalHtml) {
                    long prepareStartTime = System.currentTimeMillis();

                    // 判断是否存在可用的离线包
                    OfflineManager offlineManager = OfflineManager.getInstance();
                    boolean hasLocalPackage = false;
                    // packageName为"0"时不存在离线包
                    if (!TextUtils.equals("0", packageName)) {
                        OfflinePackage offlinePackage = offlineManager.getOfflinePackage(packageName);
                        // A package counts as usable only if its dir string is set and exists on
                        // disk, its config is present and the current time is not past
                        // config.expireTime; in every other case hasLocalPackage stays false.
                        if (!TextUtils.isEmpty(offlinePackage.dir) && new File(offlinePackage.dir).exists()) {
                            PackageMeta meta = offlinePackage.config;
                            if (meta != null) {
                                if (System.currentTimeMillis() <= meta.expireTime) {
                                    // The runtime record is created on first use so the
                                    // update-interval check and the visit-time read below have an
                                    // object to read.
                                    if (offlinePackage.meta == null) {
                                        offlinePackage.meta = new PackageMeta2(offlinePackage.name);
                                    }
                                    // 超过检查间隔（分钟）时去检查更新
                                    if (offlinePackage.config != null
                                            && (System.currentTimeMillis() - offlinePackage.meta.lastCheckTime) / 1000L > offlinePackage.config.updateInterval * 60L) {
                                        // Elapsed seconds are compared with updateInterval minutes
                                        // times 60: with updateInterval 30 and a last check 31
                                        // minutes ago, 1860 > 1800 starts a check; at exactly 30
                                        // minutes 1800 > 1800 is false and no check starts.
                                        offlineManager.checkUpdate(packageName, currentUrl, null);
                                    }
                                    PackageMeta2 record = offlinePackage.meta;
                                    long lastVisitTime = record != null ? record.lastVisitTime : 0L;
                                    // 超过两小时更新最后访问时间
                                    if (System.currentTimeMillis() - lastVisitTime > 7200000L) {
                                        // 7200000 ms is two hours, so a StatsTask is queued on
                                        // AppThreadPool only when the recorded visit is older than
                                        // that; this keeps the write off the loading path and
                                        // avoids one per page.
                                        AppThreadPool.submit(new StatsTask(offlineManager, packageName), "updateLastVisitTime");
                                    }
                                    hasLocalPackage = true;
                                } else {
                                    // 离线包已过期，删除缓存
                                    if (!TextUtils.isEmpty(packageName) && CacheDirs.getPackageDir(packageName).exists()) {
                                        // An expired package is queued for removal only if its
                                        // cache directory exists; hasLocalPackage stays false, so
                                        // the page goes on to checkUpdate below.
                                        AppThreadPool.submit(new CleanupTask(offlineManager, packageName), "removeCachePackage");
                                    }
                                }
                            }
                        }
                    }

                    String TAG = "TeldeDexViewClient";
                    Log2.info(TAG, "kaya------" + "预处理离线包，是否存在合法的离线包：" + hasLocalPackage + "   预处理耗时 " + (System.currentTimeMillis() - prepareStartTime));
                    // 拼装本地地址，用于加载
                    if (!TextUtils.isEmpty(url)) {
                        Uri uri = Uri.parse(url);

                        // 查找本地文件
                        File target = CacheFileUtils.getOfflineFile(url);
                        // getOfflineFile decides whether a file exists for this exact URL. The
                        // rewritten address is built only then, and it is used only if the package
                        // check above also succeeded.
                        if (target != null) {
                            // 路径信息
                            String path = uri.getPath();

                            // 拼接起端口号
                            String port = uri.getPort() != -1 ? (":" + uri.getPort()) : "";

                            // 重写加载地址，使用本地文件代替远程地址
                            Uri.Builder autoBuilder = new Uri.Builder();
                            autoBuilder.scheme(uri.getScheme()).encodedAuthority(uri.getHost() + port).path(path);

                            // 手动拼接上的标识，用于记录是否已拼接了标识
                            boolean existsLocalMark = false;
                            // 拼接其它参数信息
                            for (String key : uri.getQueryParameterNames()) {
                                if (TextUtils.equals(key, NAME_OFFLINE)) {
                                    existsLocalMark = true;
                                }
                                // Each parameter is copied by name and re-encoded by the builder;
                                // an existing _offline key keeps its current value instead of
                                // being set to 1.
                                autoBuilder.appendQueryParameter(key, uri.getQueryParameter(key));
                            }
                            if (!existsLocalMark) {
                                autoBuilder.appendQueryParameter(NAME_OFFLINE, "1");
                            }

                            // 重写锚点
                            String fragment = uri.getEncodedFragment();
                            if (!TextUtils.isEmpty(fragment)) {
                                autoBuilder.encodedFragment(fragment);
                            }

                            // 重新生成使用缓存资源的url
                            destUrl = autoBuilder.build().toString();
                        }
                    }

                    // 重写加载地址
                    if (hasLocalPackage && !TextUtils.isEmpty(destUrl)) {
                        // Only when both a usable package and a local file exist is the rewritten
                        // address used; otherwise the remote URL stays and checkUpdate is asked
                        // about packageName for currentUrl.
                        url = destUrl;
                    } else {
                        // 当前没有有效状态的离线包，但是后台可能有，这里尝试查询并处理下载
                        Log2.debug(TAG, "kaya------没有离线包,去检查更新 " + packageName);
                        OfflineManager.getInstance().checkUpdate(packageName, currentUrl, null);
                    }
                }

                Log2.debug(TAG, "kaya-----最终访问的url " + url);

                // The anchor split off at the start is added last, after the _offline marker, so
                // the fragment stays at the end of the final URL.
                if (!TextUtils.isEmpty(anchor)) {
                    url += "#" + anchor;
                }
            }
        }
        // 跳转校验地址需要再处理
        if (url.startsWith("https://www.webapp.example/checkurl/?url=")
                || url.startsWith("https://passport.webapp.example/authorize?redirect_uri=")) {
            // Check-URL and authorize-redirect addresses go through resolveUrl whether or not the
            // package handling above ran.
            url = resolveUrl(url);
        }
        return url;
    }

    /**
     * Returns the first non-null response from the installed ResourceInterceptor, then from
     * LocalResourceLoader, which resolves the URL against the current page's package through
     * currentUrl; a null result lets WebView fetch the resource over the network.
     */
    public final WebResourceResponse interceptResource(final WebView view, final String url, final String method, final WebResourceRequest request) {

        // 如果开启了拦截，那么优先使用拦截的结果返回
        ResourceInterceptor interceptor = this.interceptor;
        WebResourceResponse response = null;
        if (interceptor != null) {
            response = interceptor.interceptRequest(view, url);
            if (response != null) {
                return response;
            }
        }

        // 如果本地包有内容，那么进行替换资源
        response = LocalResourceLoader.interceptRequest(url, currentUrl);
        if (response != null) {
            Log2.debug("DNSTest", "加载本地资源" + " " + url);
            return response;
        }

        Log2.debug("DNSTest", "teldedex method " + request.getMethod() + " ---> " + url);
        AppConfigHolder.getConfigExtras();
        Log2.debug("DNSTest", "teldedex enableWebDns --> false");
        AppConfigHolder.getConfigExtras();
        if (!TextUtils.isEmpty(null)) {

            Map<String, String> requestHeaders = request.getRequestHeaders();
            if (requestHeaders != null && !requestHeaders.containsKey("Cookie")) {
                String cookieStr = CookieManager.getInstance().getCookie(request.getUrl().getHost());
                if (!TextUtils.isEmpty(cookieStr)) {
                    request.getRequestHeaders().put("Cookie", cookieStr);
                }
            }

            Log2.debug("DNSTest", "teldedex use referee webUrl: " + url + " ---> finalUrl:" + null + " method:" + method);
            try {
                Response okResponse = RefereeHelper.request(null, request);
                // 接口数据回来了
                if (!okResponse.isRedirect() && okResponse.isSuccessful()) {
                    WebResourceResponse webResponse = RefereeHelper.toResponse(okResponse);
                    if (webResponse != null) {
                        response = webResponse;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // This log means neither the interceptor nor the local package supplied the resource;
        // returning null hands the request back to WebView.
        if (response == null) {
            Log2.error("DNSTest", "teldedex use referee failed, url: " + url);
        }
        return response;
    }

    /**
     * 处理加载错误并回调
     */
    public final void reportError(final WebView view, final String failingUrl, final int errorCode, final String description) {
        // Both onReceivedError overloads end here, so pageListener gets the same argument order
        // (errorCode, description, failingUrl) for the old and the new WebView error callbacks.
        Log2.error(TAG, "kaya------" + "handleReceivedErrorInner " + errorCode + ":" + description + "  " + failingUrl);
        if (pageListener != null) {
            pageListener.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    /**
     * 加载url，支持pkg拼装
     */
    public final void loadUrlWithCache(String oUrl) {
        // WebView已销毁
        if (TextUtils.isEmpty(oUrl) || UrlUtils.isViewInvalid(webView)) {
            return;
        }

        // 如果开启了拦截，那么优先使用拦截的结果返回
        ResourceInterceptor interceptor = this.interceptor;
        // A URL that the interceptor reports as cached returns without any load, so this method
        // starts no navigation for it.
        if (interceptor != null && interceptor.isCached(oUrl)) {
            return;
        }

        // 处理
        try {
            // prepareUrl may replace the address with a local _offline=1 variant; the view's
            // loadPreparedUrl receives whatever it returns.
            String url = prepareUrl(oUrl);
            String TAG = "TeldeDexViewClient";
            Log2.info(TAG, url);

            // 加载得到的url
            webView.loadPreparedUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure during preparation falls back to plain loadUrl with the original
            // address, bypassing offline rewriting.
            webView.loadUrl(oUrl);
        }
    }

    /**
     * Toggles full screen through the window flag FLAG_FULLSCREEN and, on API 28 and later,
     * through system UI visibility flags and display-cutout mode. Both are written back at the end
     * so window attributes and decor view agree. It does nothing without an Activity.
     */
    public void setFullScreen(boolean enable) {
        try {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }

            Window _window = activity.getWindow();
            int flag = _window.getDecorView().getSystemUiVisibility();

            WindowManager.LayoutParams params = _window.getAttributes();
            if (enable) {
                // 适配刘海屏
                if (Build.VERSION.SDK_INT >= 28) {
                    flag = flag | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                    // 隐藏刘海
                    params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                }
                params.flags = params.flags | WindowManager.LayoutParams.FLAG_FULLSCREEN;
            } else {
                // 适配刘海屏
                if (Build.VERSION.SDK_INT >= 28) {
                    // Disabling clears only SYSTEM_UI_FLAG_FULLSCREEN;
                    // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, if set earlier, stays in the flags.
                    flag = flag & ~View.SYSTEM_UI_FLAG_FULLSCREEN;
                    // 显示刘海
                    params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
                }
                params.flags = params.flags & ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            }
            _window.setAttributes(params);
            _window.getDecorView().setSystemUiVisibility(flag);

            if (uiListener != null) {
                // The listener gets the inverse of enable: true when leaving full screen and false
                // when entering it.
                uiListener.onCheckResult(enable ? false : true);
            }
        } catch (Exception e) {
            // Window or decor-view errors are caught here, so a full-screen change cannot abort
            // onPageStarted.
            e.printStackTrace();
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // Skips all work, including the listener callback and the timing entry, when the view, its
        // context or this client's webView is no longer valid.
        if (view == null || view.getContext() == null || UrlUtils.isViewInvalid(webView)) return;
        try {
            // Runs the script built from timing and loadStartTime in the finished page by loading
            // it as a URL; an error is logged and the rest of the method still runs.
            view.loadUrl(UrlUtils.buildInitScript(timing, loadStartTime));
        } catch (Exception e) {
            Log2.errorThrowable("biz", e);
        }

        // History is cleared once, after the first page other than about:blank finishes, so Back
        // cannot return to what came before it; about:blank does not use up the flag.
        if (!TextUtils.equals("about:blank", url) && clearHistoryPending.get()) {
            clearHistoryPending.set(false);
            view.clearHistory();
        }

        super.onPageFinished(view, url);
        // Turns false after the first finished page and is not set back anywhere in this class.
        if (firstPage) {
            firstPage = false;
        }

        // 回调
        if (pageListener != null) {
            pageListener.onPageFinished(view, url);
        }

        // 记录本次加载耗时
        if (UrlUtils.isHttpUrl(url) || url.startsWith("file://")) {
            // 存储本次加载时间
            TimingRecord timer = TimingManager.getInstance().getSession(1);
            // The key is "webview-Over," plus the URL, and the value is milliseconds since
            // onPageStarted set lastUpdate; an older entry under the same key is removed first.
            // Example: started at 1000 and finished at 1850 stores 850.
            String name = "webview-Over," + url;
            if (timer.timestamps.get(name) != null) {
                timer.timestamps.remove(name);
            }
            long duration = System.currentTimeMillis() - timer.lastUpdate;
            if (timer.lastUpdate > 0 && AppConfigHolder.config == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sConfig");
            }
            timer.timestamps.put(name, duration);
        }
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        // 当前访问的packageName
        String packageName = CacheFileUtils.getBid(url);

        // 命中离线包时记录离线包大小
        if (!TextUtils.isEmpty(packageName)) {
            // packageSize becomes the package size as a string when the URL maps to a package name
            // whose config is present, "0" when the name maps but no config is loaded, and "none"
            // when there is no package name.
            OfflineManager offlineManager = OfflineManager.getInstance();
            long size = 0L;
            if (!TextUtils.isEmpty(packageName)) {
                OfflinePackage offlinePackage = offlineManager.getOfflinePackage(packageName);
                if (offlinePackage.config != null) {
                    size = offlinePackage.getSize();
                }
            }
            timing.packageSize = String.valueOf(size);
        }
        // 没有命中离线包
        else {
            timing.packageSize = "none";
        }
        // Kept in timing, which onPageFinished passes to the init script.
        timing.pageStartedTime = System.currentTimeMillis();

        // 解析url中的参数
        parseOptions:
        if (!TextUtils.isEmpty(url)) {
            // options stays -1 when neither flag is read or parsing fails; the labeled block lets
            // the case with neither flag leave before the debug log.
            int options = -1;
            try {
                Uri uri = Uri.parse(url);
                // _ui is a decimal bit set: 0x40 forces landscape, otherwise 0x10 leaves
                // orientation unspecified and anything else gives portrait; 0x80 means full
                // screen, and 0x100 also makes onCheckResult false. Example: _ui=192 (0x80|0x40)
                // gives landscape, full screen and onCheckResult(false).
                String uit = uri.getQueryParameter("_ui");
                if (!TextUtils.isEmpty(uit)) {
                    // A non-numeric value throws NumberFormatException, which the outer catch
                    // swallows, so no UI change is made and the log shows -1.
                    options = Integer.valueOf(uit);
                    if (options > 0) {
                        LoadStatus loadStatus = new LoadStatus(options);
                        if (uiListener != null) {
                            uiListener.onOfflineLoaded(loadStatus);
                        }

                        try {

                            // Orientation requests are skipped on API 26 and 27 (O and O_MR1);
                            // errors from setRequestedOrientation are ignored so the full-screen
                            // step still runs.
                            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O && Build.VERSION.SDK_INT != Build.VERSION_CODES.O_MR1) {
                                if ((loadStatus.code & 0x40) == 0x40) {
                                    if (getActivity() != null) {
                                        getActivity().setRequestedOrientation(0);
                                    }
                                } else {
                                    if (getActivity() != null) {
                                        if ((loadStatus.code & 0x10) == 0x10) {
                                            getActivity().setRequestedOrientation(-1);
                                        } else {
                                            getActivity().setRequestedOrientation(1);
                                        }
                                    }
                                }
                            }

                        } catch (Throwable e) {
                        }

                        boolean isFullScreen = (loadStatus.code & 0x80) == 0x80;
                        if (isFullScreen) {
                            setFullScreen(true);
                        } else {
                            setFullScreen(false);
                        }

                        // This call follows the one inside setFullScreen, so the listener's last
                        // value is the negation of (full screen or bit 0x100).
                        if (uiListener != null) {
                            uiListener.onCheckResult(!(isFullScreen || (loadStatus.code & 0x100) == 0x100));
                        }
                    } else {
                        // A zero or negative _ui resets to non-full-screen, reporting
                        // onCheckResult(true) and then again !false from setFullScreen.
                        if (uiListener != null) {
                            uiListener.onCheckResult(true);
                        }
                        setFullScreen(false);
                    }
                } else {
                    // _status is read only when _ui is absent or empty, and it is parsed as
                    // hexadecimal. intValue keeps the low 32 bits, so values above 0x7fffffff come
                    // out negative and take the reset branch, and invalid hex throws into the
                    // outer catch. Example: _status=c8 is 200, i.e. 0x80|0x40|0x08.
                    String uis = uri.getQueryParameter("_status");
                    if (!TextUtils.isEmpty(uis)) {
                        options = new BigInteger(uis, 16).intValue();
                        if (options > 0) {
                            // Same sequence as for _ui, but reported through onLoadError with a
                            // FailureReason and using different bits: 0x08 forces landscape and
                            // 0x40, not 0x100, makes onCheckResult false. Example: c8 gives
                            // landscape, full screen and onCheckResult(false).
                            FailureReason loadStatus = new FailureReason(options);
                            if (uiListener != null) {
                                uiListener.onLoadError(loadStatus);
                            }

                            try {

                                if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O && Build.VERSION.SDK_INT != Build.VERSION_CODES.O_MR1) {
                                    if ((loadStatus.code & 0x08) == 0x08) {
                                        if (getActivity() != null) {
                                            getActivity().setRequestedOrientation(0);
                                        }
                                    } else {
                                        if (getActivity() != null) {
                                            if ((loadStatus.code & 0x10) == 0x10) {
                                                getActivity().setRequestedOrientation(-1);
                                            } else {
                                                getActivity().setRequestedOrientation(1);
                                            }
                                        }
                                    }
                                }

                            } catch (Throwable e) {
                            }

                            boolean isFullScreen = (loadStatus.code & 0x80) == 0x80;
                            if (isFullScreen) {
                                setFullScreen(true);
                            } else {
                                setFullScreen(false);
                            }

                            if (uiListener != null) {
                                uiListener.onCheckResult(!(isFullScreen || (loadStatus.code & 0x40) == 0x40));
                            }
                        } else {
                            if (uiListener != null) {
                                uiListener.onCheckResult(true);
                            }
                            setFullScreen(false);
                        }
                    } else {
                        // 两个参数都没有时不再输出日志
                        break parseOptions;
                    }

                }
            } catch (Exception e) {
            }
            String TAG = "TeldeDexViewClient";
            Log2.debug(TAG, "kaya------" + " _ui参数是 " + options);
        }

        // 重新记录计时器，重新开始统计
        if (UrlUtils.isHttpUrl(url) || url.startsWith("file://")) {
            // Starting a web or file page wipes all earlier timestamps in session 1 and resets
            // lastUpdate, the start point that onPageFinished subtracts from.
            TimingRecord timer = TimingManager.getInstance().getSession(1);
            if (timer.timestamps.size() > 0) {
                timer.timestamps.clear();
            }
            timer.lastUpdate = System.currentTimeMillis();
        }
        // 回调
        if (pageListener != null) {
            // pageListener is notified last, once timing and UI flags for the new page are in
            // place.
            pageListener.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String url) {
        super.onReceivedError(view, errorCode, description, url);
        reportError(view, url, errorCode, description);
    }

    @Override
    public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {

        String TAG = "TeldeDexViewClient";
        Log2.error(TAG, "kaya------" + "onReceivedSslError " + error);
        Log2.error("DNSTest", "teldedex dns error: " + error);
        try {
            // Whether to proceed or cancel is left to RefereeHelper.handleSslError; if it throws,
            // the handler is cancelled so WebView does not wait on an undecided request.
            RefereeHelper.handleSslError(view, error.getUrl(), handler);
        } catch (Exception e) {
            e.printStackTrace();
            if (handler != null) {
                handler.cancel();
            }
        }
        if (error != null) {
            error.getUrl();
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Tries the interceptor and the local package first; on a miss the URL goes through
        // resolveUrl before the default handling.
        WebResourceResponse response = null;
        response = interceptResource(view, url, null, null);
        if (response != null) {
            return response;
        }
        Log2.error("DNSTest", "teldedex handleAllRequest failed: " + url);

        url = resolveUrl(url);
        Log2.debug("TeldeDexViewClient", "shouldInterceptRequest=====" + url);
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 如果已经经过了处理，则不需要再额外处理
        boolean hasProcessed = interceptor != null && interceptor.isOfflineUrl(url);
        String TAG = "TeldeDexViewClient";
        Log2.debug(TAG, "kaya------" + "shouldOverrideUrlLoading " + url + "   hasProcessed " + hasProcessed);
        // Returning true cancels WebView's own navigation; for URLs the interceptor already treats
        // as offline, no new load is started here.
        if (hasProcessed) {
            Log2.debug(TAG, "kaya------" + "shouldOverrideUrlLoading 已经被处理，不需要额外处理");
            return true;
        } else {
            Uri uri = Uri.parse(url);
            if (uri == null) {
                return true;
            }
            String scheme = uri.getScheme();
            // Web, ftp, file and scheme-less URLs are reloaded through loadUrlWithCache, so
            // navigations inside the page also get offline rewriting; returning true stops WebView
            // from loading the original address itself.
            if (TextUtils.isEmpty(scheme)
                    || scheme.equals("http")
                    || scheme.equals("https")
                    || scheme.equals("ftp")
                    || scheme.equals("file")) {
                // 加载缓存资源
                loadUrlWithCache(url);
                return true;
            } else {
                Log2.info("biz", "asdf intercept -> " + url);
                Activity activity = getActivity();
                if (activity == null) {
                    // Without an Activity to start intents from, returning false leaves the URL to
                    // WebView.
                    return false;
                }
                // For the webapp.example host, a chooser opens only when some activity resolves
                // the intent; when none does, no activity is started. goto is URL-decoded twice,
                // e.g. a%253Fb becomes a%3Fb and then a?b.
                if ("webapp.example".equals(uri.getHost())) {
                    String goKey = uri.getQueryParameter("goto");
                    String appId = uri.getQueryParameter("appid");
                    // Clearing component and selector keeps the page-supplied URI from naming a
                    // specific target, and CATEGORY_BROWSABLE limits matches to activities that
                    // accept browsable links.
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    List<ResolveInfo> result = activity.getPackageManager().queryIntentActivities(intent, PackageManager.GET_INTENT_FILTERS);
                    if (result == null || result.isEmpty()) {
                        if (!TextUtils.isEmpty(goKey)) {
                            try {
                                goKey = URLDecoder.decode(
                                        URLDecoder.decode(goKey, "UTF-8"),
                                        "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                Log2.errorThrowable("biz", e);
                            }
                        } else if (!TextUtils.isEmpty(appId)) {
                        }
                    } else {
                        if (getActivity() != null) {
                            getActivity().startActivity(Intent.createChooser(intent, "打开应用"));
                        }
                    }
                } else {
                    // Any other scheme goes straight to startActivity; a missing handler throws,
                    // the error is logged, and the method still returns true so WebView does not
                    // try to load the URL.
                    try {
                        Log2.info("biz", "view uri = " + uri);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        activity.startActivity(intent);
                    } catch (Throwable e) {
                        Log2.errorThrowable("biz", e);
                    }
                }
                return true;
            }
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Turns the request-based error callback into reportError's arguments, with a null
        // description becoming an empty string; WebView also calls this overload for sub-resource
        // failures, so pageListener may see errors for images or scripts.
        reportError(view, request.getUrl().toString(), error.getErrorCode(), error.getDescription() != null ? error.getDescription().toString() : "");
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Same lookup as the String overload but with the real method and request; on a miss, the
        // String-based super method is called with resolveUrl's result, and by default it returns
        // null so WebView fetches the resource.
        WebResourceResponse response = interceptResource(view,request.getUrl().toString(), request.getMethod(),request);
        if(response != null){
            return response;
        }
        try {
            Log2.error("DNSTest", "teldedex handleAllRequest failed: " + request.getUrl().toString());
        }catch (Exception e){
            e.printStackTrace();
        }
        return super.shouldInterceptRequest(view, resolveUrl(request.getUrl().toString()));
    }

}

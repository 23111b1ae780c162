package d.a.k.offline2;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import app.core.device.util.FileUtils;
import d.a.n.log.Log2;
import app.config3.AppConfigHolder;
import d.a.k.url.CacheFileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * 描述：本地资源加载器
 */
public class LocalResourceLoader {

    public static File getCacheFile(String url) {
        int index = url.indexOf("?");
        if (index > 0) {
            url = url.substring(0, index);
        }
        return AppConfigHolder.getImageLoader().resolveFile(url);
    }

    public static WebResourceResponse interceptRequest(String url, String userAgent) {
        File file = null;
        if (url.startsWith("file://")) {
            return null;
        }
        final String bid = CacheFileUtils.getBid(url);
        // Without a _bid value, only http(s) image URLs get a response, taken from the image
        // loader cache; getBid's empty string and null both count as empty.
        if (TextUtils.isEmpty(bid)) {
            return UrlUtils.isHttpImageUrl(url) ? loadFallback(null, url, userAgent) : null;
        }
        if (!url.startsWith("file://")) {
            // For a non-local URL the lookup order is: the bid's offline directory, then for bid
            // image URLs the image loader's file for the full URL with its query, then for http
            // images the loader's file for the query-stripped URL; the first non-null result wins.
            if (!CacheFileUtils.isLocal(url)) {
                // 带_bid参数的url(http://)
                // 获取离线资源
                file = CacheFileUtils.getOfflineFile(url);
                if (file == null && UrlUtils.isBidImageUrl(url)) {
                    file = CacheFileUtils.getOfflineFile(url);
                    if (file == null) {
                        // 处理特殊的http图片资源
                        file = AppConfigHolder.getImageLoader().resolveFile(url);
                    }
                }
                if (file == null && UrlUtils.isHttpImageUrl(url)) {
                    file = getCacheFile(url);
                }
            } else {
                // local自定义的url
                // 获取离线资源
                try {
                    AppCacheDirs.initRootDir();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                File rootDir;
                String filePath = null;
                try {
                    // new File(null) throws when setup left rootDir null, which turns off the
                    // local lookup.
                    rootDir = new File(AppCacheDirs.rootDir);
                } catch (Exception e) {
                    rootDir = null;
                }
                if (rootDir != null) {
                    File parentDir = rootDir.getParentFile();
                    if (parentDir != null) {
                        String parentPath = parentDir.getParent();
                        if (!TextUtils.isEmpty(parentPath)) {
                            final Uri uri = Uri.parse(url);
                            final String host = uri.getHost();
                            String path = uri.getPath();
                            if (!path.startsWith("/"))
                                path = "/" + path;
                            String key = host + path;
                            File cachedFile = new File(parentPath, key);
                            // A key that leaves the base, for instance through .. segments, keeps
                            // filePath null.
                            if (isInsideDir(new File(parentPath), cachedFile)) {
                                filePath = cachedFile.getAbsolutePath();
                            }
                        }
                    }
                }
                if (!TextUtils.isEmpty(filePath)) {
                    file = new File(filePath);
                }
            }
        }

        // Image URLs always go through loadFallback, even with a null file, so the image cache is
        // still tried; other URLs need an existing non-empty file.
        if (UrlUtils.isBidImageUrl(url) || UrlUtils.isHttpImageUrl(url)) {
            return loadFallback(file, url, userAgent);
        } else if (file != null && isFileUsable(file)) {
            return buildResponseFromFile(file, userAgent);
        }
        return null;
    }

    /**
     * Tries the given file with suffix typing first, then the loader's cached file typed by
     * content. When neither exists with content, it asks the image loader to load the URL and
     * returns null; it also returns null on any exception.
     */
    public static WebResourceResponse loadFallback(File file, String url, String userAgent) {
        try {
            if (file != null && isFileUsable(file)) {
                return buildResponseFromFile(file, userAgent);
            }
            File cacheFile = getCacheFile(url);
            if (isFileUsable(cacheFile)) {
                return buildResponseByContent(cacheFile, userAgent);
            }
            // 缓存失败触发缓存
            AppConfigHolder.getImageLoader().load(url, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null when originUrl is empty. Otherwise it allows any origin for access and timing,
     * sets a JavaScript type only for names containing .js (which .json also matches), gives the
     * file size as Content-Length and marks offlineRes: 1.
     */
    public static HashMap<String, String> buildOfflineHeaders(File file, String originUrl) {
        if (TextUtils.isEmpty(originUrl)) {
            Log2.warn("a", "newOfflineJsFileHeader---originUrl is null");
            return null;
        }
        AppConfigHolder.getConfigExtras();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Access-Control-Allow-Origin", "*");
        headers.put("timing-allow-origin", "*");
        if (file.getName().contains(".js")) {
            headers.put("Content-Type", "text/javascript");
        }
        headers.put("Content-Length", "" + file.length());
        headers.put("offlineRes", "1");
        return headers;
    }

    /**
     * The open stream goes to the response. Only path endings of html, png and jpeg set a type;
     * jpg and any other ending keep the empty type. A missing file throws, and the method returns
     * null.
     */
    public static WebResourceResponse buildResponseFromFile(File localFile, String originUrl) {
        WebResourceResponse resourceResponse;
        try {
            resourceResponse = new WebResourceResponse("", "UTF-8", new FileInputStream(localFile));
            String localFilePath = localFile.getAbsolutePath().toLowerCase();
            if (!TextUtils.isEmpty(localFilePath)) {
                if (localFilePath.endsWith("html")) {
                    resourceResponse.setMimeType("text/html");
                } else if (localFilePath.endsWith("png")) {
                    resourceResponse.setMimeType("image/png");
                } else if (localFilePath.endsWith("jpeg")) {
                    resourceResponse.setMimeType("image/jpeg");
                }
            }
            Log2.debug("a", "filePath = " + localFilePath + " mimeType = " + resourceResponse.getMimeType());
            resourceResponse.setResponseHeaders(buildOfflineHeaders(localFile, originUrl));
        } catch (Exception e) {
            resourceResponse = null;
            Log2.errorThrowable("a", e);
        }
        return resourceResponse;
    }

    public static WebResourceResponse buildResponseByContent(File localFile, String originUrl) {
        WebResourceResponse resourceResponse;
        FileInputStream responseStream = null;
        try {
            String localFilePath;
            // This stream is used only to detect the image type and is closed here; a fresh stream
            // is opened so the response starts at the first byte.
            try (FileInputStream fileInputStream = new FileInputStream(localFile)) {
                localFilePath = FileUtils.getImageType(fileInputStream);
            }
            responseStream = new FileInputStream(localFile);
            resourceResponse = new WebResourceResponse("", "UTF-8", responseStream);
            // Only jpg and png map to a type. A null type throws in the switch, so the catch
            // closes the response stream and returns null.
            switch (localFilePath) {
                case "jpg":
                    resourceResponse.setMimeType("image/jpeg");
                    break;
                case "png":
                    resourceResponse.setMimeType("image/png");
                    break;
            }
            Log2.debug("a", "filePath = " + localFile.getAbsolutePath() +  " mimeType = " + resourceResponse.getMimeType());
            resourceResponse.setResponseHeaders(buildOfflineHeaders(localFile, originUrl));
        } catch (Exception e) {
            resourceResponse = null;
            if (responseStream != null) {
                try {
                    responseStream.close();
                } catch (IOException ignored) {
                }
            }
            Log2.errorThrowable("a", e);
        }
        return resourceResponse;
    }

    public static boolean isFileUsable(File file) {
        return file.exists() && file.length() > 0;
    }

    /**
     * Canonical paths resolve .. and symbolic links first. The added separator stops a sibling
     * such as /a/bc from matching base /a/b, and the base itself fails the test. An IOException
     * counts as outside.
     */
    private static boolean isInsideDir(File baseDir, File file) {
        try {
            String basePath = baseDir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return filePath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

}

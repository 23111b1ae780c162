/*
 * Maps a URL that carries a _bid query parameter to a cached file inside that bid's offline
 * directory. getOfflineFile refuses bids returned by CacheDirs.getBlockedBids and bids still being
 * unpacked, which are marked by an unzip_tmp_ entry in the offline directory. It then joins host
 * and path under the bid directory and keeps the file only when it stays inside that directory and
 * is non-empty.
 */
package d.a.k.url;

import android.net.Uri;
import android.text.TextUtils;

import d.a.k.offline.CacheDirs;
import d.a.k.offline2.AppCacheDirs;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：bid下的URL -> cacheFile的转换
 */
public class CacheFileUtils {

    /**
     * Returns the empty string for an empty URL; otherwise returns the parameter value, which
     * Uri.getQueryParameter gives as null when _bid is absent, so callers test with
     * TextUtils.isEmpty.
     */
    public static String getBid(String url) {
        String bid = "";

        if (TextUtils.isEmpty(url)) return bid;

        try {
            Uri uri = Uri.parse(url);
            bid = uri.getQueryParameter("_bid");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bid;
    }

    public static boolean isLocal(String url) {
        return url.startsWith("local://");
    }

    public static File getOfflineFile(String url) {
        if (TextUtils.isEmpty(url)) return null;

        Uri uri = Uri.parse(url);

        String bid = getBid(url);
        if (TextUtils.isEmpty(bid)) {
            return null;
        }

        // 根据道黑名单机制拦截
        List<String> blockBids = CacheDirs.getBlockedBids();
        if (blockBids != null && blockBids.contains(bid)) {
            return null;
        }

        File f = null;
        List<String> unzipingBids = null;

        // 获取正在解压的缓存
        File offlineDir = AppCacheDirs.getOfflineDir();
        if (offlineDir != null && offlineDir.exists()) {
            File[] files = offlineDir.listFiles();
            if (files != null && files.length != 0) {
                unzipingBids = new ArrayList<>();
                for (File file : files) {
                    String name = file.getName();
                    if (name.startsWith("unzip_tmp_")) {
                        // The bid follows the 10-character unzip_tmp_ prefix, so unzip_tmp_abc
                        // marks bid abc as unpacking.
                        unzipingBids.add(name.substring(10));
                    }
                }
            }
        }

        // 检查是否正在解压
        if (unzipingBids == null || !unzipingBids.contains(bid)) {
            // 获取缓存的文件,并检验准确性
            f = CacheDirs.getBidDir(bid);
            if (!f.exists()) f.mkdirs();

            String host = uri.getHost();
            String path = uri.getPath();

            if (!path.startsWith("/")) {
                path = "/" + path;
            }
            String key = host + path;
            File bidDir = f;
            f = new File(bidDir, key);
            if (!isInsideDir(bidDir, f) || !f.exists() || f.length() == 0) {
                f = null;
            }
        }
        return f;
    }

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

/*
 * Static helpers for the web container, with no state of their own. They check a view before
 * calling into it, build the script that injects load timing, classify http image URLs with or
 * without a _bid parameter, and escape or replace text for JavaScript. Several of them catch
 * failures and return a fallback, such as the empty string.
 */
package d.a.k.offline2;

import android.net.Uri;
import android.text.TextUtils;

import com.talvetra.teldedex.widget.TeldeDexView;

import d.a.n.log.Log2;
import d.a.k.info.LoadTimingInfo;

import java.net.URI;

@SuppressWarnings("unused")
public class UrlUtils {

    public static boolean isViewInvalid(TeldeDexView webView) {
        return webView == null || webView.destroyed;
    }

    /**
     * Logs and forwards the callback only when the view is non-null and not destroyed; otherwise
     * the result is dropped.
     */
    public static void insertJsCallback(TeldeDexView webView, String callback, String result) {
        if (!isViewInvalid(webView)) {
            Log2.info("js", "insert callback: " + callback + " value: " + result);
            webView.invokeJsCallback(callback, result);
        }
    }

    /**
     * With an empty offlineVersion, pageStartedTime 100 and touchStart 200, the result is
     * javascript:var defaultInfoH5 = {offline_version:'-1',onPageStarted:'100',touchStart:'200'}.
     * A null info throws inside the try and yields the empty string.
     */
    public static String buildInitScript(LoadTimingInfo info, long touchStart) {
        try {
            StringBuffer builder = new StringBuffer();
            builder.append("javascript:");

            builder.append("var defaultInfoH5 = {");

            builder.append("offline_version:'").append(TextUtils.isEmpty(info.offlineVersion) ? "-1" : info.offlineVersion)
                    .append("',");
            builder.append("onPageStarted:'").append(info.pageStartedTime).append("',");

            builder.append("touchStart:'").append(touchStart).append("'}");

            return builder.toString();
        } catch (Exception e) {
            Log2.errorThrowable("biz", e);
        }
        return "";
    }

    /** The address without its fragment, as the container lists the addresses it resolved. */
    public static String normalize(String url) {
        return Uri.parse(url).buildUpon().fragment(null).build().toString();
    }

    public static boolean isHttpUrl(String url) {
        return url.startsWith("http://") || url.startsWith("https://");
    }

    public static boolean isBidImageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String protocol = Uri.parse(url).getScheme();
        if (TextUtils.isEmpty(protocol)) {
            return false;
        }
        protocol = protocol.trim();
        if (!url.contains("_bid=")) {
            return false;
        }
        if ((protocol.equalsIgnoreCase("http") || protocol.equalsIgnoreCase("https"))
                && (url.lastIndexOf(".jpg") > 0 || url.lastIndexOf(".jpeg") > 0
                || url.lastIndexOf(".png") > 0 || url.lastIndexOf(".webp") > 0
                || url.lastIndexOf(".gif") > 0 || url.lastIndexOf(".bmp") > 0)) {
            return true;
        }

        return false;
    }

    /**
     * Same test as isBidImageUrl without the _bid= requirement, so every bid image URL is also an
     * http image URL.
     */
    public static boolean isHttpImageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String protocol = Uri.parse(url).getScheme();
        if (TextUtils.isEmpty(protocol)) {
            return false;
        }
        protocol = protocol.trim();
        if ((protocol.equalsIgnoreCase("http") || protocol.equalsIgnoreCase("https"))
                && (url.lastIndexOf(".jpg") > 0 || url.lastIndexOf(".jpeg") > 0
                || url.lastIndexOf(".png") > 0 || url.lastIndexOf(".webp") > 0
                || url.lastIndexOf(".gif") > 0 || url.lastIndexOf(".bmp") > 0)) {
            return true;
        }

        return false;
    }

    public static String getHost2(String url) {
        try {
            return new URI(url).getHost();
        } catch (Exception e) {
            Log2.error("MKKit", e.getMessage());
        }
        return "";
    }

    /**
     * Replaces at most count occurrences from left to right; a negative count replaces all of
     * them. A null or empty str or oldStr, or a count of zero, returns str unchanged.
     */
    public static String replaceLimited(String str, String oldStr, String newStr, int count) {
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(oldStr) || count == 0) return str;

        int index = str.indexOf(oldStr, 0);
        if (index == -1) return str;

        int oldLen = oldStr.length();
        int newLen = newStr.length();
        int temp = newLen - oldLen;

        /** 空间扩大倍数 */
        int times = temp < 0 ? 0 : temp;

        /** 替换上限 */
        int maxReplaceTimes = count < 0 ? 16 : (count > 64 ? 64 : count);

        // Capacity only sizes the buffer: the length gain per replacement, clamped at zero, times
        // up to 16 replacements for a negative count, or at most 64 otherwise. For a.b.c with .
        // replaced by -- and count 1, capacity is 6 and the result is a--b.c.
        int capacity = str.length() + times * maxReplaceTimes;
        StringBuffer builder = new StringBuffer(capacity);
        int begin = 0;
        while (index != -1) {
            builder.append(str.substring(begin, index));
            builder.append(newStr);
            begin = index + oldLen;
            // A negative count never reaches zero here, so the loop runs until no occurrence is
            // left.
            --count;
            if (count == 0) {
                break;
            }
            index = str.indexOf(oldStr, begin);
        }
        builder.append(str.substring(begin));
        return builder.toString();
    }

    /**
     * 对js字符串进行转义，以正确调用js
     *
     * @param url String
     *
     * @return 返回转义后的js字符串
     */
    public static String escapeJs(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        try {
            // Backslashes are doubled first so that the backslashes added by the later steps are
            // not doubled again; a"b becomes a\"b.
            url = url.replace("\\", "\\\\");
            url = url.replace("\"", "\\\"");
            url = url.replace("'", "\\'");
            url = url.replace("\r", "\\r");
            url = url.replace("\n", "\\n");
            url = url.replace("\f", "\\f");
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }
        return url;
    }
}

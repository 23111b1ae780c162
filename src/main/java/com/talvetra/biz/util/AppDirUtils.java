/*
 * Builds and hands out absolute directory paths for the app's caches, per-user stores, databases
 * and camera folders. Nearly every getter joins a base from one of three roots with a fixed
 * subfolder through getThirdDirPath: getHomePath() is the internal files dir, getHomePath(true)
 * prefers the external cache dir, and getExternalPath() is a "Voga" folder under external storage.
 * getThirdDirPath returns the path only when FileUtils.ensureDirExists succeeds, and otherwise
 * logs and returns "", so callers must treat "" as failure. Loading the class already resolves the
 * external home through its static fields.
 */
package com.talvetra.biz.util;

import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.Keep;

import app.device.util.AppContextHolder;
import app.core.device.util.FileUtils;
import d.a.n.log.Log2;
import app.util3.AppUtils;

import java.io.File;
import java.lang.reflect.Method;

@Keep
public class AppDirUtils {
    public static final String CACHE_CACHE = "cache_cache";
    public static final String CATCH_AUDIO = "audio";
    public static final String CATCH_EMOJi = "emoji";
    public static final String CATCH_IMAGE = "image";
    public static final String CATCH_LUA = "lua";
    public static final String CATCH_LUA_VIEW = "luaView";
    public static final String CATCH_MMFILE = "mmfile";
    public static final String CATCH_MMKV = "mmkv";
    public static final String CATCH_VIDEO = "video";
    public static final String DIR_CRASH = "crash";
    public static final String DIR_HOME = "Voga";
    public static final String DIR_ROOT = "momo";
    public static final String DIR_SPLASH = "splash";
    public static final String GIFT_VIDEO = "gift_video";
    public static final String KV_STORE_DIR = "kvstore";
    public static final String TAG = "AppDirUtils";
    public static final String USER_DIR = "users";
    public static final String VISITOR = "visitor";
    /**
     * Static fields initialize in textual order. SYSTEM_SEPARATOR and PATH_EXTERNAL_ROOT must stay
     * above DIR_EXTERNAL_HOME, because that field's initializer reaches getExternalPath, which
     * reads both and would see null if they came later.
     */
    public static final String SYSTEM_SEPARATOR = System.getProperty("file.separator");
    public static final String PATH_EXTERNAL_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Computed once at class load, so a failure here leaves "" for the life of the process.
     */
    public static final String DIR_EXTERNAL_HOME = getAppExternalDirName();
    public static final String PATH_APP_EXTERNAL_HOME = DIR_EXTERNAL_HOME;

    /**
     * The separator and child are appended only when the child is non-empty. So ("/data/x",
     * "image") gives "/data/x/image", while ("/data/x", "") checks and returns "/data/x" itself.
     * An empty base is not rejected: ("", "users") becomes "/users".
     */
    public static String getThirdDirPath(String str, String str2) {
        StringBuilder newBuilderString = AppUtils.newBuilderString(str);
        if (!TextUtils.isEmpty(str2)) {
            newBuilderString.append(SYSTEM_SEPARATOR);
            newBuilderString.append(str2);
        }
        if (FileUtils.ensureDirExists(newBuilderString.toString())) {
            return newBuilderString.toString();
        }
        Log2.error(TAG, AppUtils.newBuilderString("getThirdDirPath error,  ").append(newBuilderString.toString()).toString());
        return "";
    }

    // Uses the external cache dir only when requested and external storage is usable; otherwise the internal files dir.
    public static String getExternalFilesDir(boolean z) {
        boolean z2;
        // z2 is true only when external use is requested and storage is either mounted or not
        // removable. For example, z=true with state "unmounted" on removable storage falls back to
        // the internal files dir.
        if ((!TextUtils.equals("mounted", Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable()) || !z) {
            z2 = false;
        } else {
            z2 = true;
        }
        File dir;
        try {
            if (z2) {
                dir = AppContextHolder.getContext().getExternalCacheDir();
            } else {
                dir = AppContextHolder.getContext().getFilesDir();
            }
        } catch (Exception e) {
            Log2.errorThrowable("biz", e);
            dir = null;
        }
        return dir == null ? "" : dir.getAbsolutePath();
    }

    public static String getAppExternalDirName() {
        return getThirdDirPath(getExternalPath(), "");
    }

    public static String getHomePath() {
        return getHomePath(false);
    }

    public static String getHomePath(boolean z) {
        // Concatenating with "" leaves the value unchanged, so getHomePath() equals
        // getExternalFilesDir(false), the internal files dir.
        return "" + getExternalFilesDir(z);
    }

    public static String getExternalPath() {
        // Yields root + separator + "Voga", for example "/sdcard/Voga" when the external root is
        // "/sdcard".
        return AppUtils.appendTwoStrings(new StringBuilder().append(PATH_EXTERNAL_ROOT), SYSTEM_SEPARATOR, DIR_HOME);
    }

    public static String getFileDir() {
        Method method;
        File file = null;
        try {
            // getFilesDir is looked up and invoked reflectively on the context's runtime class.
            // The second invoke retries once if the first returned null.
            method = AppContextHolder.getContext().getClass().getMethod("getFilesDir", new Class[0]);
            File file2 = (File) method.invoke(AppContextHolder.getContext(), new Object[0]);
            if (file2 == null) {
                file2 = (File) method.invoke(AppContextHolder.getContext(), new Object[0]);
            }
            // These cases all leave file null and return getHomePath() instead: a null result
            // after the retry, a directory that does not exist, or any reflection exception.
            if (file2 != null && !file2.exists()) {
                file = null;
            } else {
                file = file2;
            }
        } catch (Exception e) {
            // falls back to the home path below
        }
        if (file == null) {
            return getHomePath();
        }
        return file.getAbsolutePath();
    }

    // Returns the app's cache directory.
    public static String getFilesDir() {
        File cacheDir = AppContextHolder.getContext().getCacheDir();
        return cacheDir == null ? "" : cacheDir.getAbsolutePath();
    }

    /**
     * Based on getFileDir, so it lands under getHomePath() when the reflective lookup fails.
     */
    public static String getGlideImageCache() {
        return getThirdDirPath(getFileDir(), CATCH_IMAGE);
    }

    public static String getDefAudioCache() {
        return getThirdDirPath(getFileDir(), CATCH_AUDIO);
    }

    public static String getCrashPath() {
        return getThirdDirPath(getHomePath(true), DIR_CRASH);
    }

    public static String getTempPath() {
        return getThirdDirPath(getHomePath(true), CACHE_CACHE);
    }

    public static String getPublicCacheDir() {
        return getThirdDirPath(getExternalPath(), "cache");
    }

    public static String getImageCacheDir() {
        return getThirdDirPath(getExternalPath(), "imageCache");
    }

    public static String getMMFileCatchHome() {
        return getThirdDirPath(getHomePath(), "mmfile");
    }

    public static String getCatchImage() {
        return getThirdDirPath(getHomePath(), CATCH_IMAGE);
    }

    public static String getCatchEmoji() {
        return getThirdDirPath(getHomePath(), CATCH_EMOJi);
    }

    public static String getCatchAudio() {
        return getThirdDirPath(getHomePath(), "audio");
    }

    public static String getCatchLua() {
        return getThirdDirPath(getHomePath(), CATCH_LUA);
    }

    public static String getCatchLuaView() {
        return getThirdDirPath(getHomePath(), CATCH_LUA_VIEW);
    }

    public static String getSplashHome() {
        return getThirdDirPath(getHomePath(), "splash");
    }

    public static String getGiftVideo() {
        return getThirdDirPath(getHomePath(), GIFT_VIDEO);
    }

    public static String getCatchVideo() {
        return getThirdDirPath(getHomePath(), "video");
    }

    public static String getVideoPath() {
        return getThirdDirPath(getExternalPath(), "video");
    }

    public static String getVideoCoverCatch() {
        return getThirdDirPath(getExternalPath(), "coverCache");
    }

    public static String getMMKVCatch() {
        return getThirdDirPath(getHomePath(), "mmkv");
    }

    public static String getOldKVCatch() {
        return getThirdDirPath(getHomePath(true), "mmkv");
    }

    public static String getAdSplashPath() {
        return getThirdDirPath(getHomePath(), "splash_ad_cache");
    }

    public static String getAdVideoPath() {
        return getThirdDirPath(getHomePath(), "video-cache");
    }

    public static String getAppKVStoreHome() {
        return getThirdDirPath(getHomePath(), KV_STORE_DIR);
    }

    /**
     * The folder is first created with mkdirs, whose result is ignored. getThirdDirPath then
     * resolves the same path again, and its ensureDirExists check decides between the path and "".
     */
    public static String getAppKVStorePath(String str) {
        File file = new File(getAppKVStoreHome(), str);
        if (!file.exists()) {
            file.mkdirs();
        }
        return getThirdDirPath(getAppKVStoreHome(), str);
    }

    /**
     * An empty or null id throws RuntimeException rather than returning "". Otherwise the result
     * is <home>/users/<id>.
     */
    public static String getUserInnerHome(String str) {
        if (!TextUtils.isEmpty(str)) {
            return getThirdDirPath(getUserInnerDirPath(), str);
        }
        throw new RuntimeException("current user id is null");
    }

    /**
     * Uses the same id check as getUserInnerHome and gives <home>/users/<id>/kvstore.
     */
    public static String getUserKVStoreHome(String str) {
        if (!TextUtils.isEmpty(str)) {
            return getThirdDirPath(getUserInnerHome(str), KV_STORE_DIR);
        }
        throw new RuntimeException("current user id is null");
    }

    public static String getUserExternalDirPath() {
        return getThirdDirPath(getAppExternalDirName(), USER_DIR);
    }

    public static String getUserInnerDirPath() {
        return getThirdDirPath(getHomePath(), USER_DIR);
    }

    /**
     * Returns a File under the external users folder whether or not mkdirs succeeded; only an
     * empty id throws.
     */
    public static File getUserExternalHome(String str) {
        if (!TextUtils.isEmpty(str)) {
            File file = new File(getUserExternalDirPath(), str);
            if (!file.exists()) {
                file.mkdirs();
            }
            return file;
        }
        throw new RuntimeException("current user id is null");
    }

    /**
     * The visitor store sits at <home>/users/visitor/kvstore, the same layout a user with id
     * "visitor" would get.
     */
    public static String getVisitorKVStoreHome() {
        return getThirdDirPath(getVisitorInnerHome(), KV_STORE_DIR);
    }

    public static String getVisitorInnerHome() {
        return getThirdDirPath(getUserInnerDirPath(), VISITOR);
    }

    /**
     * Only the database folder is created; the returned File names a file inside it that may not
     * exist yet. An empty id throws through getUserInnerHome.
     */
    public static File getUserDatabasePath(String str, String str2) {
        File file = new File(getUserInnerHome(str), "database");
        if (!file.exists()) {
            file.mkdirs();
        }
        return new File(file, str2);
    }

    public static File getAppDatabasePath(String str) {
        // String.replace swaps every "files" in the path, so a files dir like
        // "/data/user/0/pkg/files" maps to "/data/user/0/pkg/databases".
        File file = new File(AppContextHolder.getContext().getFilesDir().getAbsolutePath().replace("files", "databases"));
        if (!file.exists()) {
            file.mkdirs();
        }
        return new File(file, str);
    }

    /**
     * Returns the DCIM/Voga folder with a trailing separator. An IOException from
     * getCanonicalPath, or any other exception, is logged and yields "".
     */
    public static String getSystemCameraPath() {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getCanonicalPath());
            sb.append(SYSTEM_SEPARATOR);
            sb.append(DIR_HOME);
            sb.append(SYSTEM_SEPARATOR);
            if (FileUtils.ensureDirExists(sb.toString())) {
                return sb.toString();
            }
            Log2.error(TAG, "getSystemCameraPath error,  " + sb.toString());
            return "";
        } catch (Exception e) {
            Log2.errorThrowable(TAG, e);
            return "";
        }
    }

    /**
     * Follows the same pattern as getSystemCameraPath, but for DCIM/Camera with a trailing
     * separator.
     */
    public static String getSystemCameraVideoPath() {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getCanonicalPath());
            sb.append(SYSTEM_SEPARATOR);
            sb.append("Camera");
            sb.append(SYSTEM_SEPARATOR);
            if (FileUtils.ensureDirExists(sb.toString())) {
                return sb.toString();
            }
            Log2.error(TAG, "getSystemCameraPath error,  " + sb.toString());
            return "";
        } catch (Exception e) {
            Log2.errorThrowable(TAG, e);
            return "";
        }
    }

    /**
     * Uses the home that prefers the external cache, unlike getCatchImage, which uses the internal
     * files dir.
     */
    public static String getSDImage() {
        return getThirdDirPath(getHomePath(true), CATCH_IMAGE);
    }
}

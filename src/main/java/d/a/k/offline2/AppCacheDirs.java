/*
 * Resolves the app's cache directories: a root under the home path, a camera directory beneath it,
 * and named subdirectories such as backup and offline that are created on demand. Each directory
 * getter runs the one-time root setup first.
 */
package d.a.k.offline2;

import android.text.TextUtils;

import com.talvetra.biz.util.AppDirUtils;

import d.a.n.log.Log2;

import java.io.File;
import java.io.IOException;

/**
 * 应用缓存目录
 */
@SuppressWarnings("unused")
public class AppCacheDirs {

    /** 根目录文件 */
    public static String rootDir;
    /** 相机目录文件 */
    public static String cameraDir = "camera";

    /**
     * 初始化根目录和相机目录，已初始化时直接返回
     */
    public static void initRootDir() throws Exception {
        // A non-empty rootDir means setup already ran, which also keeps cameraDir from being
        // nested under the root a second time.
        if (!TextUtils.isEmpty(rootDir)) {
            return;
        }
        rootDir = AppDirUtils.getThirdDirPath(AppDirUtils.getHomePath(true), "mk");
        cameraDir = AppDirUtils.getThirdDirPath(rootDir, cameraDir);
    }

    /**
     * Returns null when root setup throws; otherwise returns the directory under rootDir, even if
     * mkdirs fails.
     */
    public static File getDirectory(String name) {
        File dir;
        try {
            AppCacheDirs.initRootDir();
        } catch (Exception e) {
            Log2.errorThrowable("biz", e);
            return null;
        }
        dir = new File(AppCacheDirs.rootDir, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * An empty .nomedia file makes Android's media scanner skip the directory; returns true
     * whenever no exception is thrown.
     */
    public static boolean ensureNoMedia(File dir) {
        File noMedia;
        try {
            noMedia = new File(dir, ".nomedia");
            if (!noMedia.exists()) {
                noMedia.createNewFile();
            }
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 获取备份目录
     */
    public static File getBackupDir() throws IOException {
        return getDirectory("backup");
    }

    public static File getOfflineDir() {
        File dir = getDirectory("offline");
        if (dir != null && dir.exists()) {
            ensureNoMedia(dir);
        }
        return dir;
    }
}

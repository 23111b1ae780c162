package app.core.device.util;

import java.io.File;

public class FileUtils {

    /** True when the directory exists afterwards, creating it and its parents if needed. */
    public static boolean ensureDirExists(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }
}

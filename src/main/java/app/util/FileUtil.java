package app.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtil {

    private FileUtil() {
    }

    /**
     * Copies src to dst, creating dst's folder; an existing dst is kept unless overwrite is set.
     */
    public static void copyFile(String src, String dst, boolean overwrite) throws IOException {
        File target = new File(dst);
        if (target.exists() && !overwrite) return;
        File parent = target.getParentFile();
        if (parent != null) parent.mkdirs();
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(target)) {
            byte[] buf = new byte[8 * 1024];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        }
    }

    public static void deleteFile(File file) {
        if (file != null && file.exists()) file.delete();
    }
}

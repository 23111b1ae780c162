package app.core.device.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    /** True when the directory exists afterwards, creating it and its parents if needed. */
    public static boolean ensureDirExists(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /** "jpg" or "png" from the stream's first bytes, null for any other content. */
    public static String getImageType(InputStream in) throws IOException {
        byte[] head = new byte[4];
        int n = in.read(head);
        if (n >= 2 && (head[0] & 0xff) == 0xff && (head[1] & 0xff) == 0xd8) {
            return "jpg";
        }
        if (n == 4 && (head[0] & 0xff) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') {
            return "png";
        }
        return null;
    }
}

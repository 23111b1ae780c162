package d.a.k.offline;

import d.a.k.offline2.AppCacheDirs;
import offline.model.PackageMeta;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Where offline packages live: one directory per bid under the app cache's offline directory, its config.json
 * read as the package's meta.
 */
public class CacheDirs {

    public static File getBidDir(String bid) {
        return new File(AppCacheDirs.getOfflineDir(), bid);
    }

    public static File getDir(String bid) {
        return getBidDir(bid);
    }

    public static File getPackageDir(String bid) {
        return getBidDir(bid);
    }

    public static void ensureDir(String dir) {
        new File(dir).mkdirs();
    }

    /** The package config in dir, or null when it has none. */
    public static PackageMeta readMeta(String dir) throws IOException {
        File config = new File(dir, "config.json");
        if (!config.exists()) {
            return null;
        }
        try {
            return PackageMeta.parse(new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8));
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }

    /** Bids whose packages must not be served; none are blocked. */
    public static List<String> getBlockedBids() {
        return new ArrayList<>();
    }

    /** Removes the package directory of bid with everything in it. */
    public static void delete(String bid) {
        deleteTree(getBidDir(bid));
    }

    static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }
}

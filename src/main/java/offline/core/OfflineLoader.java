/*
 * Loads a URL while reporting to a LoadCallback, and maps URLs to local files.
 */
package offline.core;

import java.io.File;

public interface OfflineLoader {

    void load(String url, LoadCallback listener);

    File resolveFile(String url);
}

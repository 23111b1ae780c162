// Stand-in for the maker's model-resource SDK (app.core.download, not served by any registry; it fetches the vision
// models from the maker's servers): the store of downloaded model files. Nothing is downloaded, so no model file is
// held and every name resolves to null.
package app.core.download.local;

import java.io.File;

public class FileResolver {
    private static final FileResolver INSTANCE = new FileResolver();

    public static FileResolver getInstance() {
        return INSTANCE;
    }

    public File getFile(String name) {
        return null;
    }

    public File resolveFile(String name) {
        return getFile(name);
    }
}

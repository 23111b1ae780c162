// Stand-in for libpag (Tencent), whose renderer is native (libpag.so) and can't load in a JVM: Load reads and
// decodes nothing, the PAGView stand-in draws nothing.
package org.libpag;

import android.content.res.AssetManager;

public class PAGFile {

    public static PAGFile Load(AssetManager manager, String path) {
        return new PAGFile();
    }
}

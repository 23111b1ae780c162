// Stand-in for the maker's effect engine app holder (renamed package app.engine.xe.app, not served by any registry):
// hands out the recorder config the effect engine was set up with.
package app.engine.xe.app;

import lib.media.core.config.MRConfig;

public class XEngine {
    private static final MRConfig APP = MRConfig.obtain();

    public static MRConfig getApp() {
        return APP;
    }
}

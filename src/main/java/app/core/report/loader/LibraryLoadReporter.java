package app.core.report.loader;

import d.a.n.log.Log2;

/** Told when a native library of the app fails to load. */
public class LibraryLoadReporter {

    public static void onLoadFailed() {
        Log2.warn("LibraryLoadReporter", "native library failed to load");
    }
}

// Stand-in for the maker's camera SDK version constants (com.momo.mcamera, not served by any registry).
package com.momo.mcamera.mask;

public final class VersionType {

    private VersionType() {
    }

    public enum CXSkinVersion {
        DEFAULT, SMOOTH, SMOOTH_WHITE
    }
}

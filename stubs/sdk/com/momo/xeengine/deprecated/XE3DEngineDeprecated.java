// Stand-in for the maker's 3D effect engine (com.momo.xeengine, not served by any registry; native): its
// native library can't load here, so loading does nothing.
package com.momo.xeengine.deprecated;

public class XE3DEngineDeprecated {
    public static void loadLuaEngineSo() {
    }
}

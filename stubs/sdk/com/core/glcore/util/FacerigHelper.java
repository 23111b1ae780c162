// Stand-in for the maker's GL core SDK (com.core.glcore, not served by any registry; native): keeps the registered
// face-rig handler; no face rig runs, so it is never called.
package com.core.glcore.util;

public class FacerigHelper {
    public static FaceRigHandler handler;

    public static void registerFaceRigHandler(FaceRigHandler faceRigHandler) {
        handler = faceRigHandler;
    }

    public static void unregisterFaceRigHandler() {
        handler = null;
    }
}

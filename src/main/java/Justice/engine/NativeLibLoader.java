package justice.engine;

import android.content.Context;

/**
 * 加载native库
 */
public class NativeLibLoader {
    static {
        // The shared C++ runtime loads first and justice_jni last, so the libraries it may link
        // against are already loaded.
        try {
            System.loadLibrary("c++_shared");
            System.loadLibrary("MNN");

            System.loadLibrary("tensorflowlite_jni");

            System.loadLibrary("opencv_core");
            System.loadLibrary("opencv_imgproc");
            System.loadLibrary("iconv");
            System.loadLibrary("zxing_wechat");
            System.loadLibrary("justice_jni");
        } catch (Exception | UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads one native library of the app by its short name, e.g. "mmkv" for libmmkv.so.
     */
    public static void loadLibrary(Context context, String libName) {
        System.loadLibrary(libName);
    }
}

package justice.engine;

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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

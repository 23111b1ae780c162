// Stand-in for China Unicom's one-tap sign-in SDK (not served by any registry): the app's keys and the request timeout.
package vendor.unicom.auth.core.config;

public class SdkConfig {
    public static String appId;
    public static String appKey;
    public static String appName;
    public static String appSignature;
    public static int timeout;
}

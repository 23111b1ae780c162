/*
 * Caches the package name with any suffix after the last ':' removed, and reads the app's version
 * name for that package.
 */
package app.device.util;

public class PackageUtil {
    public static String processName;

    public static String getProcessName() {
        // Computed on the first call and kept for the life of the process; for a name such as
        // "com.app:push", the stored value is "com.app".
        if (null == processName) {
            processName = AppContextHolder.getContext().getPackageName();
            // 去掉 ":" 之后的子进程后缀
            if (processName.contains(":")) {
                processName = processName.substring(0, processName.lastIndexOf(":"));
            }
        }
        return processName;
    }

    /**
     * 获取版本名
     */
    public static String getVersionName() {
        String versionName = "";
        try {
            versionName = AppContextHolder.getContext().getPackageManager().getPackageInfo(getProcessName(),
                    0).versionName;
        } catch (Exception e) {
            // Any lookup failure is printed and yields an empty version name.
            e.printStackTrace();
        }
        return versionName;
    }

}

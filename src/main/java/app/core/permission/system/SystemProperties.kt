package app.core.permission.system

/**
 * Reads ROM build properties (android.os.SystemProperties is hidden API, reached by reflection).
 */
object SystemProperties {

    /** The property's value; null when it can't be read. */
    @JvmStatic
    fun get(key: String): String? = try {
        Class.forName("android.os.SystemProperties")
            .getMethod("get", String::class.java)
            .invoke(null, key) as String?
    } catch (e: Exception) {
        null
    }

    /** The EMUI version from "ro.build.version.emui" (e.g. "EmotionUI_3.1" gives 3.1); 0.0 when absent. */
    @JvmStatic
    fun emuiVersion(): Double =
        get("ro.build.version.emui")?.substringAfter('_')?.toDoubleOrNull() ?: 0.0
}

package app.core.permission.system

/**
 * Reads ROM build properties (android.os.SystemProperties is hidden, so it is reached by
 * reflection); an unreadable property reads as "".
 */
object SystemProperties {

    @JvmStatic
    fun get(key: String): String = try {
        Class.forName("android.os.SystemProperties")
            .getMethod("get", String::class.java)
            .invoke(null, key) as? String ?: ""
    } catch (e: Exception) {
        ""
    }

    /** EMUI version from "EmotionUI_3.1"-style values, 0.0 when the ROM is not EMUI. */
    @JvmStatic
    fun emuiVersion(): Double {
        val value = get("ro.build.version.emui")
        return value.substringAfter('_', "").toDoubleOrNull() ?: 0.0
    }
}

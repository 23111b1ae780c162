package app.core.permission.system

/**
 * Reads an Android system property (ROM name and version keys) through the platform's hidden
 * android.os.SystemProperties; an unreadable key reads as "".
 */
object SystemProperties {
    @JvmStatic
    fun get(key: String): String = try {
        Class.forName("android.os.SystemProperties").getMethod("get", String::class.java).invoke(null, key) as String
    } catch (e: Exception) {
        ""
    }
}

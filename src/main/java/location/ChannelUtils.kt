package location

import android.content.Context
import android.content.pm.PackageManager

object ChannelUtils {

    /**
     * The distribution channel named by the manifest meta-data "CHANNEL"; null when none is set.
     */
    @JvmStatic
    fun getChannel(context: Context): String? = try {
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("CHANNEL")
    } catch (e: Exception) {
        null
    }
}

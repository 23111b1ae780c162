package tasks

import android.content.Context
import app.device.util.AppContextHolder

object ContextHelper {

    val context: Context
        get() = AppContextHolder.context

    /** Keeps the application context, so that no Activity is held. */
    @JvmStatic
    fun execute(context: Context) {
        AppContextHolder.context = context.applicationContext ?: context
    }
}

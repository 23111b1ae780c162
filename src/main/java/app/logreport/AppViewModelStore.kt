/*
 * Acts as an app-wide ViewModelStoreOwner, so the LogUploader view model lives as long as this
 * object rather than one screen. The factory and the store are both built lazily. The factory
 * reads appContext, so appContext must be set before viewModelFactory is first read.
 */
package app.logreport

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.device.util.AppContextHolder

object AppViewModelStore : ViewModelStoreOwner {

    // 使用前需先设置 appContext
    val viewModelFactory: ViewModelProvider.AndroidViewModelFactory by lazy(ViewModelFactoryCreator)

    override val viewModelStore: ViewModelStore by lazy(ViewModelStoreFactory)

    lateinit var appContext: Application

    /** The log uploader the Mio handler sends through, kept in this store (on the app's context). */
    val logUploader = lazy {
        // Fills appContext from AppContextHolder when it is unset, because reading
        // viewModelFactory on the next line needs it.
        if (!::appContext.isInitialized) appContext = AppContextHolder.getAppContext() as Application
        ViewModelProvider(this, viewModelFactory)[LogUploader::class.java]
    }

    private object ViewModelFactoryCreator : () -> ViewModelProvider.AndroidViewModelFactory {
        override fun invoke(): ViewModelProvider.AndroidViewModelFactory {
            return ViewModelProvider.AndroidViewModelFactory.getInstance(appContext)
        }
    }

    private object ViewModelStoreFactory : () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return ViewModelStore()
        }
    }
}

/*
 * Base AndroidViewModel with a lazily created EventHolder for UI events and a lazily created
 * repository. The first read of repository casts the view model to LogUploader, which throws if
 * the subclass does not implement it.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.logreport.LogReportRepository
import app.logreport.LogUploader

/**
 * 基类ViewModel
 * 提供LiveEvent,操作缓存，Repository用于相同类派生使用
 */
abstract class BaseViewModel<R : EmptyMarker>(application: Application) : AndroidViewModel(application) {
    // 观察对象
    val liveEvent: EventHolder by lazy {
        EventHolder()
    }

    @Suppress("UNCHECKED_CAST")
    val repository: R by lazy {
        // 子类须实现LogUploader
        this as LogUploader
        LogReportRepository() as R
    }
}

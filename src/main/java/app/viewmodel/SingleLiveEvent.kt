/*
 * A MutableLiveData that delivers each set value at most once. setValue raises a shared pending
 * flag, and each wrapped observer clears it atomically before forwarding. An observer that
 * subscribes later therefore does not receive the value again.
 */
package app.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 用于仅仅使用一次观察数据
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T?>) {
        // Observe the internal MutableLiveData

        super.observe(owner, object : Observer<T> {
            override fun onChanged(t: T) {
                // compareAndSet lets only one wrapped observer win for each value. With several
                // observers, only the first one to run receives it.
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t)
                }
            }
        })
    }

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

}

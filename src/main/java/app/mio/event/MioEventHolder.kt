/*
 * Holds shared Mio state: the event handler, which falls back to a default when none was assigned,
 * and one lock with a condition. MioDataRepository takes that lock around every database access.
 */
package app.mio.event

import com.talvetra.miolibrary.event.AbstractHandleEvent
import com.talvetra.miolibrary.event.MioHandleEventDefaultImpl
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

class MioEventHolder {

    companion object{
        @JvmStatic
        lateinit var mioHandleEvent: AbstractHandleEvent

        @JvmStatic
        val mioEventLock = ReentrantLock()
        @JvmStatic
        val eventCondition: Condition = mioEventLock.newCondition()

        // 未设置时使用默认实现
        @JvmStatic
        fun obtainMioHandleEvent(): AbstractHandleEvent {
            if(!::mioHandleEvent.isInitialized){
                mioHandleEvent = MioHandleEventDefaultImpl()
            }
           return mioHandleEvent
        }
    }

}

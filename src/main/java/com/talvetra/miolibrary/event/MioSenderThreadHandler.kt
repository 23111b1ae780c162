/*
 * Handler that moves event persistence onto its looper's thread. Default events collect in
 * `allEventsList` and are written to the database in one `insertAll`, either when the list reaches
 * `batchSize` or after `interval` ms with no new default event. Immediate events skip the buffer
 * and go straight to `MioEngine.mioHandleEvent.handleEvent`, which stores and uploads them.
 * `sendEvent` and `sendImmediatelyEvent` may be called from any thread, since they only post
 * messages. The list itself is touched only by `handleMessage` running on the looper.
 */
package com.talvetra.miolibrary.event

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.mio.config.MioConfig
import app.mio.entity.MioDataEntity
import app.mio.store.MioDataRepository
import com.talvetra.miolibrary.engine.MioEngine
import kotlin.concurrent.withLock

class MioSenderThreadHandler(looper : Looper) : Handler(looper) {
    companion object {
        // 发一般事件日志
        const val MIO_HANDLER_MSG_DEFAULT_TYPE = 1101
        // 发高优先级事件日志
        const val MIO_HANDLER_MSG_IMMEDIATELY_TYPE = 1102
        const val MIO_HANDLER_MSG_DEFEND_TYPE = 1103
    }

    val allEventsList: MutableList<MioDataEntity> = mutableListOf<MioDataEntity>()

    private fun insertDbWithList() {
        if (allEventsList.isNotEmpty()) {
            // `tempList` is the same list object, not a copy. Clearing it is safe only because
            // `insertAll` has returned before `clear` runs.
            val tempList = allEventsList
            MioEngine.mioEventLock.withLock {
                // The signal is sent while the lock is held, so the woken waiter cannot continue
                // until the insert finishes and the lock is released.
                MioEngine.eventCondition.signal()
                try {
                    MioDataRepository.getDao().insertAll(tempList)
                } catch (e : Exception) {
                    (e.message ?: "insertMioDataList error!!").log()
                }
            }
            // The buffer is cleared even when the insert threw, so a failed batch is logged and
            // dropped rather than retried.
            allEventsList.clear()
        }
    }


    override fun handleMessage(msg: Message) {

        // If `obj` is not a `MioDataEntity`, it yields null, and the default and immediate cases
        // then ignore the message.
        val mioEvent = if (msg.obj != null && msg.obj is MioDataEntity) {
            msg.obj as MioDataEntity
        } else {
            null
        }

        when (msg.what) {
            MIO_HANDLER_MSG_DEFAULT_TYPE    -> if (mioEvent != null) {
                "sender send MIO_HANDLER_MSG_DEFAULT_TYPE".log()
                allEventsList.add(mioEvent)
                //达到批量条数立即写入数据库，否则延迟写入
                removeMessages(MIO_HANDLER_MSG_DEFEND_TYPE)
                if (allEventsList.size >= MioConfig.Builder().configLazy.value.batchSize) {
                    insertDbWithList()
                } else {
                    sendEmptyMessageDelayed(MIO_HANDLER_MSG_DEFEND_TYPE, MioConfig.Builder().configLazy.value.interval)
                }
            }
            MIO_HANDLER_MSG_IMMEDIATELY_TYPE         -> if (mioEvent != null) {
                //插入数据库
                MioEngine.mioHandleEvent.handleEvent(mioEvent)
            }
            // This fires only from the delayed message scheduled above, flushing a partial batch.
            MIO_HANDLER_MSG_DEFEND_TYPE -> {
                "sender send MIO_HANDLER_MSG_DEFEND_TYPE".log()
                insertDbWithList()
            }
        }
    }

    /**
     * 发送默认事件事件[MioDataEntity]到后台线程
     */
    fun sendEvent(mioDataEntity: MioDataEntity) {
        val msg = Message.obtain()
        msg.what = MIO_HANDLER_MSG_DEFAULT_TYPE
        msg.obj = mioDataEntity
        sendMessage(msg)
    }

    /**
     * 优先上传重要数据
     */
    fun sendImmediatelyEvent(mioDataEntity: MioDataEntity) {
        val msg = Message.obtain()
        msg.what = MIO_HANDLER_MSG_IMMEDIATELY_TYPE
        msg.obj = mioDataEntity
        sendMessage(msg)
    }

}

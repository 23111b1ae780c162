/*
 * Default event consumer, which persists entities and uploads them through
 * `AppViewModelStore.logUploader`. Both paths hold `MioEngine.mioEventLock`, so inserts, uploads
 * and deletes here never interleave with other holders of that lock, such as the sender handler's
 * batch insert. A single event is written to the database first and removed only after a
 * successful upload. A failed upload therefore leaves the event stored for a later
 * `handleEventFromDb` pass.
 */
package com.talvetra.miolibrary.event

import app.mio.entity.MioDataEntity
import app.mio.store.MioDataRepository
import com.talvetra.miolibrary.engine.MioEngine
import app.logreport.AppViewModelStore
import kotlin.concurrent.withLock

class MioHandleEventDefaultImpl : AbstractHandleEvent {

    /**
     * 消化数据，直接上传log
     */
    override fun handleEvent(mioDataEntity: MioDataEntity): Boolean {
        return handleEvenNoneLock(mioDataEntity)
    }

    /**
     * 消化库中数据
     * 返回-1异常或上传失败，0空数据，其他是数据大小
     */
    override fun handleEventFromDb(limit : Int) : Int {
        return handleEventFromDbNoneLock(limit)
    }

    /**
     * 插入数据
     * 上传数据，上传成功数据库删除
     */
    private fun handleEvenNoneLock(mioDataEntity: MioDataEntity): Boolean {
        MioEngine.mioEventLock.withLock{
            try {
                //插入数据库
                MioDataRepository.insertMioData(mioDataEntity)
                // The upload is wrapped in a one-element list because the uploader takes a list.
                val uploadResult = AppViewModelStore.logUploader.value.uploadLogs(mutableListOf(mioDataEntity))
                if (uploadResult) {
                    MioDataRepository.deleteMioData(mioDataEntity)
                }
            } catch (e : Exception) {
                (e.message ?: "handleEvent error!!").log()
                // False is returned only when an exception is thrown. A false upload result still
                // ends in true, with the row kept in the database.
                return false
            }
        }
        return true
    }
    /**
     * 消化事件
     * 返回上传成功数，空数据返回0，异常或上传失败返回-1
     */
    private fun handleEventFromDbNoneLock(limit: Int): Int {

        MioEngine.mioEventLock.withLock {
            try{
                // Reads at most `limit` rows. For example, with a limit of 50 and 30 stored rows,
                // it uploads 30 and returns 30 on success.
                val mioDataEntities = MioDataRepository.getAllMioData(limit)
                // Returning 0 here separates an empty table from a failure (-1).
                if (mioDataEntities.isEmpty()) return 0

                val uploadResult = AppViewModelStore.logUploader.value.uploadLogs(mioDataEntities)
                if (uploadResult) {
                    //成功删除
                    MioDataRepository.deleteAll(mioDataEntities)
                    return mioDataEntities.size
                }
            } catch (e : Exception) {
                (e.message ?: "handleDbEvent error!!").log()
                return -1
            }
            // This is reached when the upload returns false. The rows stay in the database and the
            // result is -1, the same as for an exception.
            return -1
        }
    }

}

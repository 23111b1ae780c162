/*
 * Wraps the record store behind the shared Mio lock, so reads, inserts and deletes of stored
 * events never overlap. Each method takes the lock and hands the work to the store. Any exception
 * is logged under the Mio tag instead of being rethrown, and the lock is released in finally, so
 * callers see no failures.
 */
package app.mio.store

import app.cache.db.RecordStore
import app.mio.entity.MioDataEntity
import app.mio.event.MioEventHolder
import d.a.n.log.Log2

object MioDataRepository {

    /**
     * The store is created on first use. JvmName gives its generated getter a JVM name that does
     * not clash with the public getDao function.
     */
    @get:JvmName("daoValue") private val dao by lazy(DaoFactory)

    private object DaoFactory : () -> RecordStore {
        override fun invoke(): RecordStore {
            return RecordStore()
        }
    }

    val instance: MioDataRepository? = null

    private fun logeInfo(msg: String) = Log2.error("Mio", msg)

    fun getDao(): RecordStore {
        return dao
    }


    /**
     * The expireTime value is passed straight to queryRecords. If the query throws, the result
     * stays the empty list it started as.
     */
    fun getAllMioData(expireTime : Int): List<MioDataEntity> {
        var mioDataEntitys: List<MioDataEntity> = emptyList()

        MioEventHolder.mioEventLock.lock()
        try {
            mioDataEntitys = getDao().queryRecords(expireTime)
        } catch (e: Exception) {
            logeInfo(e.message ?: "getAllMioData error!!")
        } finally {
            MioEventHolder.mioEventLock.unlock()
        }

        return mioDataEntitys
    }

    fun insertMioData(mioDataEntity: MioDataEntity) {

        MioEventHolder.mioEventLock.lock()
        try {
            getDao().insert(mioDataEntity)
        } catch (e: Exception) {
            logeInfo(e.message ?: "insertMioData error!!")
        } finally {
            MioEventHolder.mioEventLock.unlock()
        }

    }


    /**
     * A failed delete is only logged, so the entity may still be stored after this returns.
     */
    fun deleteMioData(mioDataEntity: MioDataEntity) {


        MioEventHolder.mioEventLock.lock()
        try {
            getDao().delete(mioDataEntity)
        } catch (e: Exception) {
            logeInfo(e.message ?: "deleteMioData error!!")
        } finally {
            MioEventHolder.mioEventLock.unlock()
        }

    }


    /**
     * Removes the whole batch while holding the lock once, rather than taking it once for each
     * entity.
     */
    fun deleteAll(mioDataEntitys: List<MioDataEntity>) {

        MioEventHolder.mioEventLock.lock()
        try {
            getDao().deleteAll(mioDataEntitys)
        } catch (e: Exception) {
            logeInfo(e.message ?: "deleteAll error!!")
        } finally {
            MioEventHolder.mioEventLock.unlock()
        }

    }


}

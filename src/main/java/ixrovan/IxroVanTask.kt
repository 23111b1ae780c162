/*
 * Runs the photo scan in the background: it lists MediaStore images whose MIME type is image/jpeg,
 * image/png or image/jpg, newest first, then decides for each path whether it shows a person,
 * reusing the ObjectBox record when one exists and running FaceChecker otherwise. Progress and
 * positive paths go to the IxroVanDispatcher singleton, which throttles and posts them. The cursor
 * and query live in fields so stopTask, run on cancel or error, can close them, and the stopped
 * flag ends the loop between paths.
 */
package ixrovan

import android.content.Context
import android.database.Cursor
import android.graphics.BitmapFactory
import android.provider.MediaStore
import app.core.store.BoxStoreHolder
import app.face.check.FaceChecker
import com.talvetra.biz.pop.db.bean.PeopleJuticeBean
import com.talvetra.biz.pop.db.bean.PeopleJuticeBean_
import d.a.n.log.Log2
import common.thread.PoolManager
import common.thread.task.BaseTask
import io.objectbox.query.Query
import io.objectbox.query.QueryBuilder
import java.io.File

class IxroVanTask(context: Context) : BaseTask<Context, Unit, Boolean>(context) {

    private var cursor: Cursor? = null
    private var query: Query<PeopleJuticeBean>? = null
    /**
     * Set in onPreExecute and cleared on success or stop; the controller reads it to decide
     * whether start must build a new task.
     */
    var running = false

    /**
     * Built only when the first path without a stored record needs checking, so a scan where every
     * path is cached never creates a FaceChecker.
     */
    private val predictorLazy = lazy {
        FaceChecker()
    }

    override fun doInBackground(vararg params: Context): Boolean? {
        val paths = ArrayList<String>()
        // Clears the flag that start's reset set; while it is set, updateProcess and updateResult
        // drop their input.
        IxroVanDispatcher.Holder.instance.finished = false
        //查询所有图片
        try {
            val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val cursor = params[0].contentResolver.query(uri, null, MediaStore.Images.Media.MIME_TYPE + " =? or " + MediaStore.Images.Media.MIME_TYPE + " =? or " + MediaStore.Images.Media.MIME_TYPE + " =?", arrayOf("image/jpeg", "image/png", "image/jpg"), MediaStore.Images.Media.DATE_MODIFIED + " desc")
            this.cursor = cursor
            if (cursor != null) {
                var count = 0
                cursor.moveToFirst()
                // On an empty cursor isAfterLast is already true, so no paths are collected.
                while (!cursor.isAfterLast) {
                    val path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
                    count++
                    paths.add(path)
                    // Reports the growing total while listing, e.g. 1, 2, 3 for three images,
                    // subject to the dispatcher's one-second throttle.
                    IxroVanDispatcher.Holder.instance.updateProcess(totalPics = count)
                    Log2.debug("IxroVanTask", "total count index=" + count + " ,path=" + path)
                    cursor.moveToNext()
                }
            }
        } catch (t: Throwable) {
            Log2.error("IxroVanTask", "searchPhoto t=>" + t)
        } finally {
            // Closes the cursor field, because the local cursor declared inside the try is not in
            // scope here.
            cursor?.close()
        }
        Log2.debug("IxroVanTask", "total count finish")
        val boxStore = BoxStoreHolder.boxStore!!
        val peopleJuticeBeanBox = boxStore.boxFor(PeopleJuticeBean::class.java)
        //过滤是否属于人像
        if (paths.isNotEmpty()) {
            for ((index, filePath) in paths.withIndex()) {
                if (stopped) break
                try {
                    Log2.debug("IxroVanTask", "justice index=" + index + " ,filePath=" + filePath)
                    // Path comparison ignores case, so a record stored for a path differing only
                    // in letter case is reused.
                    query = peopleJuticeBeanBox.query()
                            .equal(PeopleJuticeBean_.path, filePath, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                            .build()
                    val dbResult: PeopleJuticeBean? = query?.findFirst()
                    query?.close()
                    if (dbResult != null) {//有记录
                        val file = File(filePath)
                        if (!file.exists()) {//文件不存在则删除记录
                            Log2.debug("IxroVanTask", "justice dbResult file not exists")
                            peopleJuticeBeanBox.remove(dbResult)
                        } else if (dbResult.isPeoplePic) {//是人像图片
                            Log2.debug("IxroVanTask", "justice dbResult isPeoplePic")
                            IxroVanDispatcher.Holder.instance.updateResult(dbResult.path)
                        } else {
                            Log2.debug("IxroVanTask", "justice dbResult not isPeoplePic")
                        }
                    } else {
                        val isPeolePic = predictorLazy.value.isValidImage(BitmapFactory.decodeFile(filePath))
                        if (isPeolePic) {
                            Log2.debug("IxroVanTask", "justice predict success")
                            IxroVanDispatcher.Holder.instance.updateResult(filePath)
                        } else {
                            Log2.debug("IxroVanTask", "justice predict fail")
                        }
                        // The verdict, positive or not, is stored so later scans skip the check
                        // for this path.
                        peopleJuticeBeanBox.put(PeopleJuticeBean(path = filePath, isPeoplePic = isPeolePic))
                    }
                } catch (t: Throwable) {
                    Log2.error("IxroVanTask", "justicePhoto t=>" + t)
                } finally {
                    query?.close()
                    // Every handled path moves justicePic: after the fifth path it reads 5.
                    IxroVanDispatcher.Holder.instance.updateProcess(justicePics = index + 1)
                }
            }
        }
        Log2.debug("IxroVanTask", "justice finish")
        paths.clear()
        return true
    }

    override fun onPreExecute() {
        running = true
        IxroVanDispatcher.Holder.instance.finish(false)
    }

    override fun onSuccess(v: Boolean) {
        running = false
        IxroVanDispatcher.Holder.instance.finish(true)
        Log2.debug("IxroVanTask", "onTaskSuccess")
    }

    override fun onError(e: Exception) {
        PoolManager.clear()
        Log2.debug("IxroVanTask", "onTaskError e=>$e")
        stopTask()
    }

    override fun onCancelled() {
        stopTask()
    }

    /**
     * Shared by the cancel and error paths: it sets stopped so the loop exits before its next
     * path, and finish(false) only posts if the dispatcher is not already finished, as it is after
     * the controller's reset.
     */
    fun stopTask() {
        stopped = true
        cursor?.close()
        query?.close()
        running = false
        IxroVanDispatcher.Holder.instance.finish(false)
        Log2.debug("IxroVanTask", "task cancel")
    }

}

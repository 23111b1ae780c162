/*
 * Builds a face model when constructed and uses it to accept or reject photos. If the model folder
 * is missing, a bundled zip is copied from assets into the files folder and unpacked first. Unpack
 * and build failures are only logged, so faceModel can stay null. isValidImage runs the model on
 * one bitmap and parses its JSON reply, and hasValidPhoto decodes files in order and returns true
 * at the first accepted one.
 */
package app.face.check

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Pair
import app.device.util.AppContextHolder
import app.filter.preset.v2.AppStorage
import app.util3.AppUtils
import app.util5.FileUtil
import com.galravan.mdlog.MDLog
import com.google.gson.Gson
import com.talvetra.biz.pop.media.justicepeople.bean.ProtraitCheckResult
import com.talvetra.justice.Justice
import java.io.File

class FaceChecker {
    var faceModel: Justice? = null
    init {
        var path = AppContextHolder.context.filesDir.absolutePath + "/KachaFace"
        // Unpack the bundled model archive when the model folder is missing.
        if (!AppUtils.isFileExists(path)){
            FileUtil.copyAsset(AppContextHolder.context, "KachaFace.zip",  File(AppStorage.getFilesDir(), "KachaFace.zip"))
            val zipPath = File(AppStorage.getFilesDir(), "KachaFace.zip").absolutePath
            val targetPath = AppStorage.getFilesDir()!!.absolutePath
            try {
                FileUtil.unzip(zipPath, targetPath, false)
            }catch (e: Exception){
                MDLog.printErrStackTrace("momo FileUtil", e)
            }
        }
        val config = ArrayList<android.util.Pair<String, String>>()
        config.add(android.util.Pair.create("KachaFace", path))

        try {
            faceModel = Justice(config)
        } catch (e: Exception) {
            MDLog.printErrStackTrace("momo FaceChecker", e)
        }
    }


    fun isValidImage(image: Bitmap): Boolean{
        val result = faceModel?.predict(image)
        val predictBean = Gson().fromJson(result, ProtraitCheckResult::class.java)
        Gson().toJson(predictBean)
        // Passes only on a zero error code together with the expected image label.
        return predictBean.e_c == 0 && predictBean.image_info?.label == "2-53"
    }

    fun hasValidPhoto(photos: List<File>): Boolean{
        for (p in photos){
            // Anything thrown while decoding or checking a file is swallowed, so that file just
            // counts as rejected.
            try {
                val bitmap = BitmapFactory.decodeFile(p.absolutePath)
                if (isValidImage(bitmap))
                    return true
            }catch (e : Throwable){}
        }
        return false
    }
}

/*
 * Lets an activity pick images from the device. requestPermissionsAndPick checks the storage
 * permissions and shows an explanation dialog when they are missing. It then passes a
 * PermissionRequestCallback that opens an album screen with request code 101. The host activity
 * must forward its results to onPickResult, which turns the returned Uri into a File, appends it
 * to selectedFiles and passes that list to the callback set with setCallback. searchPhoto
 * separately reads a page of MediaStore image paths on the IO dispatcher.
 */
package app.dialog

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.MediaStore

import com.dd.base.utils.PermissionDialog

import app.albums.upload.UploadUtils
import app.device.PermissionDesc
import d.a.n.log.Log2
import app.util3.PermissionRequest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.io.File

import kotlin.jvm.internal.Ref

class AlbumMultiSelectHelper {

    /**
     * This same list object is handed to the callback. It is cleared at the start of each
     * permission request, so files accumulate across picks until the next request.
     */
    val selectedFiles = arrayListOf<File>()

    private var callback: ((List<File>) -> Unit)? = null

    /**
     * Stored by requestPermissionsAndPick and used for the Uri conversion in onPickResult; it is
     * still null if onPickResult runs before any request.
     */
    private var activity: Activity? = null

    fun onPickResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // 101 is the request code that PermissionRequestCallback uses when it starts
                // either album activity.
                101 -> {
                    val file = UploadUtils.uriToFile(data?.data, activity)
                    selectedFiles.run { add(file) }
                    callback?.invoke(selectedFiles)
                }
            }
        }
    }

    @SuppressLint("Range")
    suspend fun searchPhoto(context: Context, index: Int, max: Int): ArrayList<String> {
        return withContext(Dispatchers.IO) {
            val files = arrayListOf<String>()
            try {
                val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                val selection = MediaStore.Images.Media.MIME_TYPE + " =? or " +
                        MediaStore.Images.Media.MIME_TYPE + " =? or " +
                        MediaStore.Images.Media.MIME_TYPE + " =?"
                val selectionArgs =
                    arrayOf("image/jpeg", "image/png", "image/jpg")
                val sortOrder: String = MediaStore.Images.Media.DATE_MODIFIED + " desc"
                context.contentResolver.query(uri, null, selection, selectionArgs, sortOrder)?.use { it.run {
                    // Rows are sorted by most recently modified, so index is an offset into that
                    // order. The row at index is added without a size check.
                    moveToPosition(index)
                    files.add(getString(getColumnIndex(MediaStore.Images.ImageColumns.DATA)))
                    var i = 1
                    // i counts the paths added and starts at 1 for the first row. Later rows whose
                    // file length is 0, meaning missing or empty, are skipped. With max = 3 the
                    // result holds the row at index plus at most two non-empty files.
                    while (moveToNext() && i < max) {
                        val path = getString(getColumnIndex(MediaStore.Images.ImageColumns.DATA))
                        val length = File(path).length()
                        if (length > 0) {
                            files.add(path)
                            i++
                        }
                    }
                } }
            } catch (t: Throwable) {
                Log2.error("biz", "searchPhoto t=>${t}")
            }
            files
        }
    }

    fun requestPermissionsAndPick(activity: Activity, isAlbum: Boolean = false, targetUser: String = "") {
        this.activity = activity
        selectedFiles.clear()
        val granted =
            PermissionRequest.checkPermissions(activity, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)
        // Holds the explanation dialog so the callback can dismiss it. The dialog is shown only
        // when the permissions are missing; otherwise element stays null.
        val dialog = Ref.ObjectRef<PermissionDialog?>()
        if (!granted) {
            dialog.element = PermissionDialog(activity, PermissionDesc.PERMISSION_DESC_STORAGE).apply { show() }
        }
        PermissionRequest(activity).run {
            addPermission(WRITE_EXTERNAL_STORAGE)
            addPermission(READ_EXTERNAL_STORAGE)
            start(PermissionRequestCallback(dialog, activity, isAlbum, targetUser))
        }
    }

    fun setCallback(callBack: ((List<File>) -> Unit)) {
        this.callback = callBack
    }

}

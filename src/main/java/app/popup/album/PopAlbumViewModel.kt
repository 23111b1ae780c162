/*
 * Holds the paging and permission state for an album screen. requestStoragePermission shows an
 * explanation dialog only when storage access is missing, then starts the permission request in
 * every case. StoragePermissionCallback closes that dialog and reports a single Boolean. loadPhoto
 * fetches the next page of num paths from AlbumMultiSelectHelper inside viewModelScope and appends
 * it to photoList, which observers read.
 */
package app.popup.album

import android.Manifest
import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.device.PermissionDesc
import app.dialog.AlbumMultiSelectHelper
import app.util3.PermissionCallback
import app.util3.PermissionRequest
import com.dd.base.utils.PermissionDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/*
 * ViewModel：管理相册页面的状态
 */
class PopAlbumViewModel : ViewModel() {
    // 状态变量
    var extraText: String? = null
    var cursorKey: String? = null

    // 分页相关
    var offset = 0
    /**
     * Page size that is passed to searchPhoto and added to offset after each page.
     */
    val num = 50
    /**
     * Becomes false once a page comes back shorter than num, and after that loadPhoto does
     * nothing.
     */
    var mIsHasMore = true


    // LiveData
    val photoList = MutableLiveData<ArrayList<String>>()

    // 数据仓库
    val repository by lazy {
        AlbumMultiSelectHelper()
    }

    // 请求权限
    fun requestStoragePermission(activity: Activity, callback: (Boolean) -> Unit) {
        val hasPermission = PermissionRequest.hasPermissions(
            activity,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        // A shared holder lets the callback dismiss the dialog later. It stays null when
        // permission was already held.
        val dialogRef = Ref.ObjectRef<PermissionDialog>()
        if (!hasPermission) {
            val dialog = PermissionDialog(
                activity,
                PermissionDesc.PERMISSION_DESC_STORAGE
            )
            dialogRef.element = dialog
            dialog.show()
        }
        // The request runs even when permission is already held, so the callback is always the one
        // place that decides what happens next.
        PermissionRequest(activity).apply {
            addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            addPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
        }.request(StoragePermissionCallback(dialogRef, callback))
    }

    fun loadPhoto(context: Context) {
        if (mIsHasMore) {
            viewModelScope.launch {
                val result: ArrayList<String> = repository.searchPhoto(context, offset, num)
                // For example, 50 results keep paging on, while 37 results mark the end.
                mIsHasMore = result.size >= num
                // The offset moves forward by num, not by the number of results, so offsets go 0,
                // 50, 100.
                offset += num
                if (photoList.value != null) {
                    val list = photoList.value
                    list?.addAll(result)
                    // The same list is assigned back so that observers are notified of the
                    // appended items.
                    photoList.value = list
                } else {
                    photoList.value = result
                }
            }
        }
    }

    // 权限回调处理
    class StoragePermissionCallback(
        private val dialogRef: Ref.ObjectRef<PermissionDialog>,
        private val callback: (Boolean) -> Unit
    ) : PermissionCallback {

        /**
         * The explanation dialog is dismissed first. Then the caller gets true only when every
         * requested permission was granted.
         */
        override fun onGranted(permissions: MutableList<String>?, allGranted: Boolean) {
            dialogRef.element?.dismiss()
            if (allGranted) {
                callback(true)
            } else {
                callback(false)
            }
        }

        /**
         * Any denial, permanent or not, is reported to the caller as false.
         */
        override fun onDenied(permissions: MutableList<String>?, permanentlyDenied: Boolean) {
            dialogRef.element?.dismiss()
            callback(false)
        }
    }
}

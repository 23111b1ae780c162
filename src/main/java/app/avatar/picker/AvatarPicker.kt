/*
 * Drives an avatar pick from permission request through optional cropping to upload. A caller sets
 * context plus a fragment and/or activity as host, calls requestStoragePermission or
 * requestCameraPermission, and forwards the host's results to onActivityResult. Codes 101 (album)
 * and 103 (recorder) lead to startCrop, which either launches a crop intent under code 102 or
 * resolves the picked Uri into a file and uploads at once; code 102 uploads the cropped file.
 * uploadImage reports through onImageReady and onUploadResult and then clears both host
 * references, so the host must be set again before the next pick.
 */
package app.avatar.picker

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.dd.base.utils.PermissionDialog
import com.dd.base.utils.ProgressDialog
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.media.album.PopSingleSelectAlbumActivity
import com.talvetra.biz.pop.media.avatar.AvatarRecorderActivity
import app.analytics.LogEventUtils
import app.albums.upload.ImageFileResolver
import app.albums.upload.ImageUploadUtil
import app.device.PermissionDesc
import app.dialog.NormalPopDialog
import d.a.n.log.Log2
import app.storage2.StorageDirUtils
import app.storage2.StorageFolder
import app.util3.AppUtils
import app.util3.PermissionCallback
import app.util3.PermissionRequest
import java.io.File

class AvatarPicker {

    /**
     * Read by the lazy progressDialog and by the crop-handler lookup; both request methods
     * overwrite it with their argument.
     */
    var context: Context? = null
    /**
     * Either or both hosts may be set; every non-null host starts the same activity with the same
     * request code.
     */
    var fragment: Fragment? = null
    var activity: Activity? = null
    var onImageReady: ((File?) -> Unit)? = null
    var onUploadResult: ((String, File?) -> Unit)? = null

    /**
     * Built on first use from context as it is then, so context must already be non-null; later
     * changes to context do not replace it.
     */
    val progressDialog: ProgressDialog by lazy {
        ProgressDialog(context!!)
    }
    /**
     * Holds the crop target first and may then be swapped for the file resolved from the picked
     * Uri; uploadImage sends whatever it holds.
     */
    var imageFile: File? = null

    fun startCrop(data: Intent?, mUseUri: Boolean) {
        try {
            // The name is the current time in milliseconds, so a time of 1234567890123 gives
            // 1234567890123.jpg in the avatar thumbnail folder.
            imageFile = File(
                StorageDirUtils.resolveDirectory(StorageFolder.TALVETRA_AVATAR_THUMB),
                System.currentTimeMillis().toString() + ".jpg"
            )
            imageFile?.createNewFile()
        } catch (e: Exception) {
            // After a failure imageFile may still be a File object with no file behind it, so the
            // exists check below skips all further work.
            Log2.error("biz", "createImageFile=>" + e.message)
        }

        if (imageFile?.exists() == true) {
            var croppedUri: Uri? = null
            croppedUri = data?.data

            val intent = Intent("com.android.camera.action.CROP")
            intent.setDataAndType(croppedUri, "image/*")
            // The extras ask for a square 1:1 crop written as JPEG into imageFile, with no bitmap
            // returned in the result intent.
            intent.putExtra("crop", "true")
            intent.putExtra("aspectX", 1)
            intent.putExtra("aspectY", 1)

            // 裁剪图片保存路径
            intent.putExtra("output", Uri.fromFile(imageFile))
            // onActivityResult always passes false, so on API 24 and above every crop started from
            // there carries both grant flags.
            if (Build.VERSION.SDK_INT >= 24 && !mUseUri) {
                // 添加这一句表示对目标应用临时授权该Uri所代表的文件
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
            intent.putExtra("return-data", false)
            // Cropping needs a picked Uri, an activity that resolves the intent and non-zero flags
            // on the result; any other case falls through to direct use.
            if (croppedUri != null) {
                var hasModuleToHandle = false
                context?.packageManager?.let {
                    hasModuleToHandle = intent.resolveActivity(it) != null
                }

                if (hasModuleToHandle && data?.flags != 0) {
                    fragment?.startActivityForResult(intent, 102)
                    activity?.startActivityForResult(intent, 102)
                    // Returning here keeps the fallback below from also uploading; the cropped
                    // file comes back under code 102.
                    return
                }
            }

            // No crop activity available: use the picked image directly
            var uri: Uri? = data?.data
            val resolveContext: Context? = activity ?: fragment?.context
            // imageFile now points at the resolved file instead of the empty crop target; a null
            // or zero-length result skips the upload.
            imageFile = ImageFileResolver.resolve(uri, resolveContext)
            if ((imageFile?.length() ?: 0L) > 0L) {
                uploadImage()
            }
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled results are dropped for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            101 -> startCrop(data, false)
            // The crop app has already written into imageFile, so only the upload remains.
            102 -> uploadImage()
            103 -> startCrop(data, false)
        }
    }

    fun requestStoragePermission(mContext: Context) {
        context = mContext
        var dialog: PermissionDialog? = null
        // The explanatory dialog appears only while a permission is missing, and each callback
        // outcome dismisses it.
        if (!PermissionRequest.hasPermissions(
                mContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            dialog = PermissionDialog(mContext, PermissionDesc.PERMISSION_DESC_STORAGE)
            dialog.show()
        }
        val permissionRequest = PermissionRequest(mContext).apply {
            addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            addPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        // The request runs even when everything is already granted, because the callback is what
        // opens the album.
        permissionRequest.start(
            AlbumPermissionCallback(dialog, this@AvatarPicker, mContext)
        )
    }

    fun requestCameraPermission(mContext: Context) {
        context = mContext
        var dialog: PermissionDialog? = null
        // Same flow as the storage request, with CAMERA added to both the check and the request.
        if (!PermissionRequest.hasPermissions(
                mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
        ) {
            dialog = PermissionDialog(mContext, PermissionDesc.PERMISSION_DESC_CAMERA_AND_STORAGE)
            dialog.show()
        }
        val permissionRequest = PermissionRequest(mContext).apply {
            addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            addPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
            addPermission(Manifest.permission.CAMERA)
        }
        permissionRequest.start(
            CameraPermissionCallback(dialog, this@AvatarPicker, mContext)
        )
    }

    fun uploadImage() {
        // With no imageFile nothing is uploaded, but the hosts are still cleared below.
        imageFile?.let {
            progressDialog.show()
            ImageUploadUtil.uploadImage(
                it, {
                    progressDialog.dismiss()
                    onUploadResult?.invoke(it, imageFile)
                }, {
                    progressDialog.dismiss()
                    AppUtils.showToast(R.string.upload_fail)
                    // Failure reports an empty string and a null file.
                    onUploadResult?.invoke("", null)
                }
            )
            // Fires as soon as the upload has been started, before either upload callback.
            onImageReady?.invoke(imageFile)
        }
        fragment = null
        activity = null
    }

    /**
     * Once every storage permission is granted, opens the single-select album with toOut set to
     * true under code 101 for each host.
     */
    class AlbumPermissionCallback(
        private val dialog: PermissionDialog?,
        private val picker: AvatarPicker,
        private val context: Context
    ) : PermissionCallback {

        override fun onGranted(permissionList: List<String>, all: Boolean) {
            dialog?.dismiss()
            // On a partial grant, only a toast is shown, and the event is logged only when the
            // host is a fragment.
            if (all) {
                if (picker.fragment != null) {
                    val intent = Intent(
                        picker.fragment?.activity,
                        PopSingleSelectAlbumActivity::class.java
                    )
                    intent.putExtra("toOut", true)
                    picker.fragment?.startActivityForResult(intent, 101)
                    LogEventUtils.logEvent("2-16")
                }
                if (picker.activity != null) {
                    val intent = Intent(
                        picker.activity,
                        PopSingleSelectAlbumActivity::class.java
                    )
                    intent.putExtra("toOut", true)
                    picker.activity?.startActivityForResult(intent, 101)
                }

            } else {
                AppUtils.showToast(com.talvetra.biz.pop.R.string.avatar_need_sdcard)
                picker.fragment?.run {
                    LogEventUtils.logEvent("2-17")
                }
            }
        }

        override fun onDenied(permissionList: List<String>, never: Boolean) {
            dialog?.dismiss()
            // never means the system will not ask again; the settings dialog appears only when
            // context is a FragmentActivity, and its confirm action casts context to Activity.
            if (never) {
                val fragmentActivity = context as? FragmentActivity
                fragmentActivity?.supportFragmentManager?.let {
                    NormalPopDialog(
                        "权限设置",
                        "该应用需要您的存储权限协助你上传头像、发送图片，以及将您在应用内保存的图片保存到相册",
                        "去设置",
                        onConfirm = {
                            PermissionRequest.openAppSettings(
                                context as Activity,
                                permissionList
                            )
                        },
                    ).show(it)
                }
            } else {
                AppUtils.showToast(com.talvetra.biz.pop.R.string.avatar_need_sdcard)
            }
            // The denial event is logged for both kinds of denial, but only when a fragment is the
            // host.
            picker.fragment?.run {
                LogEventUtils.logEvent("2-17")
            }

        }
    }

    /**
     * Mirrors the album callback but opens AvatarRecorderActivity under code 103, building the
     * intent from the request's context rather than from the host.
     */
    class CameraPermissionCallback(
        private val dialog: PermissionDialog?,
        private val picker: AvatarPicker,
        private val context: Context
    ) : PermissionCallback {

        override fun onGranted(permissionList: List<String>, all: Boolean) {
            dialog?.dismiss()
            if (all) {
                picker.fragment?.run {
                    val intent = Intent(this@CameraPermissionCallback.context, AvatarRecorderActivity::class.java)
                    startActivityForResult(intent, 103)
                    LogEventUtils.logEvent("2-20")
                }
                picker.activity?.run {
                    val intent = Intent(this@CameraPermissionCallback.context, AvatarRecorderActivity::class.java)
                    startActivityForResult(intent, 103)
                }
            } else {
                // A partial grant only shows a toast, plus the event for a fragment host.
                AppUtils.showToastText("请设置完整权限")
                picker.fragment?.run {
                    LogEventUtils.logEvent("2-19")
                }
            }
        }

        override fun onDenied(permissionList: List<String>, never: Boolean) {
            dialog?.dismiss()
            // Same settings dialog path as for storage, with text that mentions the camera.
            if (never) {
                val fragmentActivity = context as? FragmentActivity
                fragmentActivity?.supportFragmentManager?.let {
                    NormalPopDialog(
                        "权限设置",
                        "该应用需要您的相机与存储权限协助你上传头像、发送图片，以及将您在应用内保存的图片保存到相册",
                        "去设置",
                        onConfirm = {
                            PermissionRequest.openAppSettings(
                                context as Activity,
                                permissionList
                            )
                        },
                    ).show(it)
                }
            } else {
                AppUtils.showToastText("获取权限失败")
            }
            picker.fragment?.run {
                LogEventUtils.logEvent("2-19")
            }
        }
    }
}

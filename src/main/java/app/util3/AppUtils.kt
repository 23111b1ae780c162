/*
 * Gathers app-wide helpers as top-level functions, plus the AppUtils object, which mostly forwards
 * to them so Java callers get static methods. Several helpers share mutable top-level state:
 * appContext is set once by init, sharedPrefs is opened lazily by the first preference call,
 * lastClickTime and lastClickId drive click debouncing, and sdkConfig lives in AppUtils and is
 * read by CommonParams and toNetError. encryptString and decryptString wrap aesEncrypt and
 * aesDecrypt and interleave the IV and ciphertext hex in a fixed layout, so the two must change
 * together. Other groups send toasts to the main thread, control the keyboard, capture and save
 * bitmaps, share to WX with a 32 KB thumbnail cap and set launcher badges.
 */
package app.util3

import android.app.Activity
import android.app.AppOpsManager
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.IBinder
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.core.permission.PermissionUtils
import app.device.util.Md5Util
import app.display.DensityUtils
import app.device.util.AppContextHolder
import app.dialog.ActivityTracker
import d.a.n.log.Log2
import app.net.error.ApiException
import app.net.retrofit.RetrofitConfig
import app.net.retrofit.RetrofitFactory
import d.a.d.a.share.ShareHelper.ShareParams
import app.threadpool.AppThreadPool
import app.toast.ShowToastResTask
import app.toast.ShowToastTask
import app.toast.AppToast
import app.util.RoundRectOutline
import coil.Coil
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.huawei.agconnect.AGCRoutePolicy
import com.talvetra.hdata.android.Coded
import com.talvetra.mdp.netlib.bean.ApiResponseEntity
import com.talvetra.mdp.netlib.util.NetError
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.PrintWriter
import java.io.StringWriter
import java.io.UnsupportedEncodingException
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.Arrays
import java.util.Locale
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * Holds the application context, never an Activity; init writes it only while it is still null.
 */
var appContext: Context? = null

var cachedContext: Context? = null

/**
 * Only the first call with a non-null context has any effect; later calls keep the context already
 * stored, even if it came from a different context.
 */
fun init(context: Context?) {
    if (context != null && appContext == null) {
        appContext = context.applicationContext
    }
}

/**
 * Closes each non-null argument in order and swallows IOException so one failed close does not
 * skip the rest; any other exception propagates and stops the loop.
 */
inline fun closeAll(vararg closeables: Closeable?) {
    val len = closeables.size
    var i = 0
    while (i < len) {
        val c = closeables[i]
        if (c != null) {
            try {
                c.close()
            } catch (ignored: IOException) {
            }
        }
        i++
    }
}

inline fun closeSafely(closeable: Closeable?) {
    closeAll(closeable)
}

/**
 * Behaves the same as closeSafely; it wraps the single argument in a one-element array and runs
 * the same loop inline.
 */
inline fun closeSingle(closeable: Closeable?) {
    val closeables = arrayOf(closeable)
    val len = closeables.size
    var i = 0
    while (i < len) {
        val c = closeables[i]
        if (c != null) {
            try {
                c.close()
            } catch (ignored: IOException) {
            }
        }
        i++
    }
}

/**
 * Null is a no-op and an IOException on close is swallowed, so the caller never sees a close
 * failure.
 */
fun closeStream(stream: InputStream?) {
    if (stream != null) {
        try {
            stream.close()
        } catch (e: IOException) {
            securityLog("IOUtil")
        }
    }
}

fun closeStream(stream: OutputStream?) {
    if (stream != null) {
        try {
            stream.close()
        } catch (e: IOException) {
            securityLog("IOUtil")
        }
    }
}

/**
 * Reads ActivityTracker.currentKey and looks it up in ActivityTracker.records; it yields null when
 * there is no current key or no record for it.
 */
val topActivity: Activity?
    get() {
        var ac: Activity? = null
        val tempKey = ActivityTracker.currentKey
        if (tempKey != null) {
            val record = ActivityTracker.records[tempKey]
            if (record != null) {
                ac = record.activity
            }
        }
        return ac
    }

/**
 * Takes the window token rather than the View; flag 0 hides the keyboard however it was shown.
 */
fun hideKeyboard(activity: Activity, view: IBinder) {
    val imm =
        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view, 0)
}

/**
 * The view is made focusable before requestFocus because focus cannot move to a view that is not
 * focusable, and the keyboard needs a focused target; SHOW_FORCED keeps it up until it is hidden
 * explicitly.
 */
fun showKeyboard(activity: Activity, view: View) {
    view.isFocusable = true
    view.isFocusableInTouchMode = true
    view.requestFocus()
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(view, InputMethodManager.SHOW_FORCED, null)
}

/**
 * Returns early when either argument is null, so callers can pass a receiver that was never
 * created.
 */
fun unregisterLocalReceiver(context: Context?, broadcastReceiver: BroadcastReceiver?) {
    context ?: return
    broadcastReceiver ?: return
    LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcastReceiver)
}

/**
 * Builds a Retrofit proxy for the interface clazz from the shared RetrofitFactory instance; each
 * call goes through create again.
 */
fun <T> getService(clazz: Class<T>): T {
    return RetrofitFactory.instance.retrofit.create(clazz)
}

/**
 * Decodes the whole stream with the named charset in 4 KB chunks until read returns -1; the stream
 * is left open for the caller to close, and an unknown charset name throws.
 */
inline fun readStream(stream: InputStream, charset: String): String {
    val writer = StringWriter()
    val buffer = CharArray(4 * 1024)
    var n = 0
    val rd = InputStreamReader(stream, charset)
    while (-1 != rd.read(buffer).also { n = it }) {
        writer.write(buffer, 0, n)
    }
    return writer.toString()
}

/**
 * The RoundRectOutline only shapes the outline; clipToOutline must also be set, or the view still
 * draws past the rounded corners.
 */
fun addRoundedCornerToView(v: View, left: Int, top: Int, right: Int, bottom: Int, radius: Int) {
    v.outlineProvider = RoundRectOutline(left, top, right, bottom, radius)
    v.clipToOutline = true
}

/**
 * Undoes encryptString: it takes the IV hex back out of fixed slices, joins the rest as ciphertext
 * hex and decrypts with key. It returns an empty string on null or empty input, on a key shorter
 * than 16 bytes, on a string too short to slice, and on any decrypt failure.
 */
fun decryptString(str: String?, key: ByteArray?): String {
    var result = ""
    if (str == null || TextUtils.isEmpty(str) || key == null || key.size < 16) return result
    // IV 的十六进制串与密文的十六进制串交错存放
    val iv = try {
        // IV hex comes from [6,12), [16,26) and [32,48), 6 + 10 + 16 = 32 hex chars, so 16 bytes;
        // a string shorter than 48 chars throws here and iv becomes empty.
        str.substring(6, 12) + str.substring(16, 26) + str.substring(32, 48)
    } catch (e: Exception) {
        e.message
        ""
    }
    val pass = try {
        // Ciphertext hex is [0,6) + [12,16) + [26,32) + everything from 48 on; for a 64-char input
        // that is 6 + 4 + 6 + 16 = 32 chars, that is, one AES block.
        str.substring(0, 6) + str.substring(12, 16) + str.substring(26, 32) + str.substring(48)
    } catch (e: Exception) {
        e.message
        ""
    }
    if (TextUtils.isEmpty(iv) || TextUtils.isEmpty(pass)) {
        return result
    }
    val randomHex = hexToBytes(iv)
    if (!TextUtils.isEmpty(pass) && key.size >= 16 && randomHex.size >= 16) {
        try {
            val passHex = aesDecrypt(hexToBytes(pass), key, randomHex)
            // When hexToBytes or aesDecrypt fails, passHex is empty and this yields an empty
            // string, not an exception.
            result = String(passHex, charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.message
        }
    }
    return result
}

/**
 * Turns a hex string into bytes two characters at a time, upper-casing first so a-f and A-F both
 * parse. Null or empty input gives an empty array, a non-hex character gives an empty array, and
 * an odd trailing character is ignored because the size is length / 2.
 */
fun hexToBytes(hexString: String?): ByteArray {
    hexString ?: return ByteArray(0)
    return if (TextUtils.isEmpty(hexString)) {
        ByteArray(0)
    } else {
        val uppering: String
        try {
            uppering = hexString.uppercase(Locale.ENGLISH)
        } catch (e: Throwable) {
            e.message
            return ByteArray(0)
        }

        val bytes = ByteArray(uppering.length / 2)
        try {
            val byteArray = uppering.toByteArray(charset("UTF-8"))

            for (i in bytes.indices) {
                val temp1 = byteArrayOf(byteArray[i * 2])
                // Example "1F": '1' decodes to 1 and shifted left 4 gives 0x10; '0xF' below gives
                // 15; 0x10 xor 0x0F makes 0x1F. The xor acts as an OR here because the two nibbles
                // never overlap.
                val b0 = (java.lang.Byte.decode("0x" + String(temp1, charset("UTF-8"))).toInt() shl 4).toByte()
                val temp2 = byteArrayOf(byteArray[i * 2 + 1])
                val b1 = java.lang.Byte.decode("0x" + String(temp2, charset("UTF-8")))
                bytes[i] = (b0.toInt() xor b1.toInt()).toByte()
            }

            bytes
        } catch (e: UnsupportedEncodingException) {
            e.message
            ByteArray(0)
        } catch (e: NumberFormatException) {
            e.message
            ByteArray(0)
        }
    }
}

/**
 * AES/CBC/PKCS5 decryption with the raw bytes as key. Empty data, a key shorter than 16 bytes, or
 * an IV missing or shorter than 16 bytes all return an empty array, as do the listed JCE
 * exceptions, such as a key not 16, 24 or 32 bytes long or a wrong key that breaks the padding.
 */
fun aesDecrypt(encrytpedData: ByteArray, password: ByteArray, iv: ByteArray?): ByteArray {
    if (encrytpedData.size != 0) {
        if (password.size < 16) {
            return ByteArray(0)
        } else if (iv != null && iv.size >= 16) {
            val secretKeySpec = SecretKeySpec(password, "AES")
            return try {
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                // Mode 2 is Cipher.DECRYPT_MODE.
                cipher.init(2, secretKeySpec, IvParameterSpec(iv))
                cipher.doFinal(encrytpedData)
            } catch (e: NoSuchAlgorithmException) {
                e.message
                ByteArray(0)
            } catch (e: NoSuchPaddingException) {
                e.message
                ByteArray(0)
            } catch (e: InvalidKeyException) {
                e.message
                ByteArray(0)
            } catch (e: InvalidAlgorithmParameterException) {
                e.message
                ByteArray(0)
            } catch (e: IllegalBlockSizeException) {
                e.message
                ByteArray(0)
            } catch (e: BadPaddingException) {
                e.message
                ByteArray(0)
            }
        } else {
            return ByteArray(0)
        }
    } else {
        return ByteArray(0)
    }
}

/**
 * Debounces taps per id through lastClickTime and lastClickId. Tap id 5 at t, then again at t +
 * 300 ms, returns true; the stored time is not updated on a fast tap, so the 800 ms window still
 * counts from the last accepted tap. A different id resets the time to 0, so its first tap is
 * always accepted.
 */
fun isFastDoubleClick(id: Int): Boolean {
    if (lastClickId != id) {
        lastClickTime = 0L
    }
    lastClickId = id
    val time = System.currentTimeMillis()
    val timeD = time - lastClickTime
    // timeD of 0 or less, from a tap in the same millisecond or a clock moved back, counts as not
    // fast and is accepted.
    if (0 < timeD && timeD < 800) {
        return true
    }
    lastClickTime = time
    return false
}

/**
 * Does nothing when no context is available; off the main thread it posts a ShowToastResTask so
 * the toast is always built on the main thread.
 */
fun showToast(resId: Int) {
    if (AppContextHolder.currentContext() == null) {
       return
    }
    if (AppThreadPool.isMainThread()) {
        AppToast.makeText(AppContextHolder.currentContext(), resId, Toast.LENGTH_SHORT).show()
    } else {
        AppThreadPool.runOnMainThread(ShowToastResTask(resId))
    }
}


fun showToastText(tip: String?) {
    if (AppContextHolder.currentContext() == null) {
        return
    }
    // Null or empty text shows nothing, which is why tip.orEmpty below never really substitutes
    // the empty string.
    if (TextUtils.isEmpty(tip)) return
    if (AppThreadPool.isMainThread()) {
        AppToast.makeSafeText(AppContextHolder.currentContext(), tip.orEmpty(), Toast.LENGTH_SHORT)
            .show()
    } else {
        AppThreadPool.runOnMainThread(ShowToastTask(tip))
    }
}


/**
 * Null whenever sdkConfig has not been set.
 */
val CommonParams: HashMap<String, String>?
    get() = sdkConfig?.params

inline fun sendLocalBroadcast(context: Context, intent: Intent) {
    Log2.info("biz", "dev-----发送广播 ${intent.action}    ${intent.extras}")
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
}

/**
 * All preference helpers share one SharedPreferences named "config", opened from whichever context
 * reaches them first; commit writes synchronously on the calling thread.
 */
fun putStringPref(context: Context, key: String, value: String) {
    if (sharedPrefs == null) {
        sharedPrefs = context.getSharedPreferences("config", Context.MODE_PRIVATE)
    }
    sharedPrefs!!.edit().putString(key, value).commit()
}

/**
 * Returns defaultValue when the key is absent; the result is typed nullable only because getString
 * is declared that way.
 */
inline fun getStringPref(context: Context, key: String, defaultValue: String): String? {
    if (sharedPrefs == null) {
        sharedPrefs = context.getSharedPreferences("config", Context.MODE_PRIVATE)
    }
    return sharedPrefs!!.getString(key, defaultValue)
}

fun getBooleanPref(context: Context, key: String, defaultValue: Boolean): Boolean {
    if (sharedPrefs == null) {
        sharedPrefs = context.getSharedPreferences("config", Context.MODE_PRIVATE)
    }
    return sharedPrefs!!.getBoolean(key, defaultValue)
}

fun removePref(context: Context, key: String) {
    if (sharedPrefs == null) {
        sharedPrefs = context.getSharedPreferences("config", Context.MODE_PRIVATE)
    }
    sharedPrefs!!.edit().remove(key).commit()
}


inline val isAtLeastM: Boolean
    get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
inline val isBelowO: Boolean
    get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.O
val isAtLeastO: Boolean
    get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

val isAtLeastP: Boolean
    get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

val isAtLeastQ: Boolean
    get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

val isAtLeastR: Boolean
    get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

val isAtLeastS: Boolean
    get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

/**
 * Delegates to the configured errorHandler; without sdkConfig or a handler it returns null instead
 * of converting t.
 */
fun toNetError(t: Throwable?, direct: Boolean): NetError? {
    return if (sdkConfig?.errorHandler != null) {
        sdkConfig!!.errorHandler!!.handle(t, direct)
    } else null
}

/**
 * Returns data only when the entity reports success and carries non-null data; otherwise it throws
 * ApiException built from em and ec, so a successful response with null data also throws.
 */
inline fun <T> unwrapResponse(entity: ApiResponseEntity<T>): T {
    if (entity.isSuccessful && entity.data != null) {
        return entity.data
    }
    throw ApiException(entity.em, entity.ec)
}

/**
 * True when at least one activity matches the intent with MATCH_DEFAULT_ONLY, that is, one that
 * startActivity would accept without an explicit component.
 */
inline fun canResolveIntent(intent: Intent, context: Context): Boolean {
    val packageManager = context.packageManager
    val list: List<ResolveInfo> =
        packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
    return list.size > 0

}

/**
 * Same query and result as canResolveIntent; both names are exposed through AppUtils.
 */
inline fun hasActivityForIntent(
    intent: Intent,
    context: Context
): Boolean {
    val packageManager = context.packageManager
    val list: List<ResolveInfo> =
        packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
    return list.size > 0

}

/**
 * A missing file counts as deleted. Children are removed depth-first and the first failure returns
 * false at once, leaving the rest in place; a directory whose listFiles returns null still gets
 * its own delete tried.
 */
fun deleteRecursively(file: File): Boolean {
    if (!file.exists()) {
        return true
    }
    if (file.isDirectory) {
        val files = file.listFiles()
        if (files != null)
            files.forEach {
                if (!deleteRecursively(it)) {
                    return false
                }
            }
    }
    return file.delete()
}


/**
 * Shared by every isFastDoubleClick caller, including all the no-id isFastClick variants.
 */
var lastClickTime = 0L
var lastClickId = 0

/**
 * Reports whether this app may post notifications. On API 26 and above it reaches the notification
 * service through reflection and asks it for this package and uid; if any reflective step fails,
 * result stays true.
 */
fun aNotification(context: Context): Boolean {
    var result = true
    if (Build.VERSION.SDK_INT >= 26) {
        val applicationInfo = context.applicationInfo
        val packageName = context.applicationContext.packageName
        val uid = applicationInfo.uid
        try {
            val obj = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val method = obj.javaClass.getDeclaredMethod("getService")
            method.isAccessible = true
            val service = method.invoke(obj)
            val enabledMethod = service.javaClass
                .getDeclaredMethod("areNotificationsEnabledForPackage", String::class.java, Int::class.javaPrimitiveType)
            enabledMethod.isAccessible = true
            result = enabledMethod.invoke(service, packageName, uid) as Boolean
        } catch (ignored: java.lang.Exception) {
        }
        return result
    }
    // Below API 26 it calls checkOpNoThrow for OP_POST_NOTIFICATION through reflection; 0 is
    // AppOpsManager.MODE_ALLOWED and returns true, while any other mode or a reflection failure
    // returns false.
    val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager?
    val applicationInfo = context.applicationInfo
    val packageName = context.applicationContext.packageName
    val uid = applicationInfo.uid
    try {
        val appOpsClass = Class.forName(AppOpsManager::class.java.name)
        val checkOp = appOpsClass.getMethod(
            "checkOpNoThrow",
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            String::class.java
        )
        val opValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION").get(Int::class.javaObjectType) as Int
        if ((checkOp.invoke(appOps, opValue, uid, packageName) as Int) == 0) {
            return result
        }
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
    return false
}

/**
 * Renders the full stack trace, with causes, into a string through a PrintWriter over a
 * StringWriter.
 */
inline val Exception.stackString: String
    get() {
        val sw = StringWriter()
        val pw = PrintWriter(sw, true)
        this.printStackTrace(pw)
        return sw.toString()
    }

fun securityLog(msg: String): String {
    return "SecurityComp10200300: $msg"
}

fun loginActivityName(context: Context?): String {
    return "com.talvetra.biz.pop.login.LoginActivity"
}

/**
 * Lowercase hex with two chars per byte; append(0x00) adds the character '0', so 0x0A becomes
 * "0a". Null or empty input gives "".
 */
fun toHexString(data: ByteArray?): String {
    if (data != null && data.isNotEmpty()) {
        val sb = StringBuilder()
        for (aData in data) {
            val hex = Integer.toHexString(aData.toInt() and 0xff)
            if (hex.length == 1) {
                // 补0
                sb.append(0x00)
            }
            sb.append(hex)
        }
        return sb.toString()
    }
    return ""
}

inline fun isGranted(permissions: Array<String>): Boolean {
    return true
}

/**
 * Same output as toHexString, but a null array throws inside the try and yields "", just as an
 * empty array does.
 */
fun toHexStringSafe(result: ByteArray?): String {
    try {
        val stringBuilder = StringBuilder()
        for (aResult in result!!) {
            var i = aResult.toInt()
            if (i < 0) {
                i += 256
            }
            if (i < 16) {
                stringBuilder.append("0")
            }
            stringBuilder.append(Integer.toHexString(i))
        }
        return stringBuilder.toString()
    } catch (e: Exception) {
    }
    return ""
}
/**
 * Opens a vendor security screen for this package in a new task; if that fails for any reason it
 * falls back to PermissionUtils.requestOverlayPermission.
 */
fun openMeizuSecurityCenter(context: Context) {
    try {
        val intent = Intent("com.meizu.safe.security.SHOW_APPSEC")
        intent.setClassName("com.meizu.safe", "com.meizu.safe.security.AppSecActivity")
        intent.putExtra("packageName", context.packageName)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    } catch (localActivityNotFoundException: Exception) {
        localActivityNotFoundException.printStackTrace()
        PermissionUtils.requestOverlayPermission(context)
    }
}

/**
 * Writes the bitmap under <external storage or data dir>/Pictures/Cue/picName, replacing any
 * existing file. The format follows the suffix: png gives PNG, jpg or jpeg gives JPEG at quality
 * 100, and any other suffix leaves the file opened but empty. The path is returned whether or not
 * writing succeeded.
 */
fun saveBitmapToPictures(m: Bitmap, picName: String): String {
    val mnt = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)
    var mbaseDir = if (mnt) {
        Environment.getExternalStorageDirectory()
    } else {
        Environment.getDataDirectory()
    }
    val f = File("$mbaseDir/Pictures/Cue")
    // A plain file sitting where the folder should be is deleted so mkdirs can create the folder.
    if (!f.isDirectory) {
        f.delete()
        f.mkdirs()
    }
    if (!f.exists()) {
        f.mkdirs()
    }
    val path = f.path
    val fileName = "/$picName"
    val f1 = File("$path")
    if (!f1.exists()) {
        f1.mkdirs()
    }
// 创建图片文件
    val f2 = File("$path$fileName")
    if (f2.exists()) {
        f2.delete()
    }
    var out: FileOutputStream? = null
    try {
        out = FileOutputStream(f2)
        if ("" != fileName) {
            // Suffix is the text after the last dot, lowercased; a name with no dot or ending in a
            // dot gives "", so nothing is compressed.
            val suffix = if (fileName.lastIndexOf(".") == -1
                || fileName.lastIndexOf(".") + 1 >= fileName.length
            ) "" else fileName.substring(fileName.lastIndexOf(".") + 1).lowercase(Locale.getDefault())
            if ("png" == suffix) {
                m.compress(Bitmap.CompressFormat.PNG, 100, out)
            } else if ("jpg" == suffix || "jpeg" == suffix) {
                m.compress(Bitmap.CompressFormat.JPEG, 100, out)
            }
        }
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
    } finally {
        try {
            out?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    return "${f.path}/$picName"
}

fun getFileUri(context: Context, path: String): Uri? {
    var imageUri: Uri? = null
    val file = File(path)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        try {
            imageUri = FileProvider.getUriForFile(
                context,
                "com.talvetra.biz.pop.fileprovider",
                file
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    } else {
        imageUri = Uri.fromFile(file)
    }

    return imageUri
}

/**
 * Builds a WX message from contentType: 100 is a webpage with targetUrl, 102 is an image from bmp,
 * 101 is text from summary. A missing required value reports onError and returns, and any other
 * type returns silently. The bitmap, if any, also becomes a thumbnail kept under 32 KB, and
 * channel 3 picks the chat scene while every other channel picks the timeline.
 */
fun shareToWeixin(bmp: Bitmap?, wxapi: IWXAPI, mShareParams: ShareParams) {
    val wxMediaMessage: WXMediaMessage.IMediaObject?
    val listener = mShareParams.callback
    val channel = mShareParams.channel
    val contentType = mShareParams.contentType
    if (contentType == 100) {
        val wxmpo: WXMediaMessage.IMediaObject = WXWebpageObject()
        if (!TextUtils.isEmpty(mShareParams.targetUrl)) {
            (wxmpo as WXWebpageObject).webpageUrl = mShareParams.targetUrl
            wxMediaMessage = wxmpo
        }else{
            listener?.apply {
                listener.onError(channel, contentType, "分享的链接不能为空!")
            }

            return
        }
    } else if (contentType == 102) {
        if (bmp != null) {
            wxMediaMessage = WXImageObject(bmp)
        } else{
            listener?.apply {
                listener.onError(channel, contentType, "分享的图片不能为空!")
            }


            return
        }
    } else if (contentType == 101) {
        if (!TextUtils.isEmpty(mShareParams.summary)) {
            val wxmpo = WXTextObject()
            wxmpo.text = mShareParams.summary
            wxMediaMessage = wxmpo
        } else {
            listener?.apply {
                listener.onError(channel, contentType, "分享的文本不能为空!")
            }

            return
        }
    } else {
        return
    }
    // checkArgs is the SDK's own validation; failing it reports "分享参数异常" through the callback.
    if (wxMediaMessage != null && wxMediaMessage.checkArgs()) {
        val msg = WXMediaMessage(wxMediaMessage)
        msg.title = mShareParams.title
        msg.description = mShareParams.summary
        if (bmp != null) {
            var baos: ByteArrayOutputStream
            val imageData: ByteArray
            baos = ByteArrayOutputStream()
            // First pass at quality 100, then lower quality by 10 per pass; the last pass inside
            // the loop uses quality 10 and leaves options at 0.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos)
            var options = 100
            while (baos.size() > 32 * 1024 && options > 0) { // 循环压缩，直到图片不大于32KB或质量降到0
                baos.reset()
                bmp.compress(Bitmap.CompressFormat.JPEG, options, baos)
                options -= 10
            }
            // If quality alone could not reach 32 KB, the image shrinks to 0.9 of its size each
            // pass at the final quality. For example 1000x800 becomes 900x720, then 810x648, until
            // the JPEG fits.
            if (baos.size() > 32 * 1024) {
                baos = ByteArrayOutputStream()
                bmp.compress(Bitmap.CompressFormat.JPEG, options, baos)
                var scaledBmp: Bitmap = bmp
                while (baos.size() > 32 * 1024) {
                    baos.reset()
                    val w = scaledBmp.width
                    val h = scaledBmp.height
                    val matrix = Matrix()
                    val scale = 0.9f
                    matrix.preScale(scale, scale)
                    val aa = Bitmap.createBitmap(scaledBmp, 0, 0, w, h, matrix, true)
                    if (aa.equals(bmp)) {
                    }
                    aa.compress(Bitmap.CompressFormat.JPEG, options, baos)
                    scaledBmp = aa
                }
                imageData = baos.toByteArray()
            } else {
                imageData = baos.toByteArray()
            }
            // bmp is recycled here, after the thumbnail bytes are made, so the caller must not use
            // its bitmap after this call.
            if (!bmp.isRecycled) {
                bmp.recycle()
            }
            if (imageData.size > 32 * 1024) {
                listener?.apply {
                    listener.onError(channel, contentType, "分享的缩略图过大")
                }
                return
            }
            msg.thumbData = imageData
        }
        val req = SendMessageToWX.Req()

        // Transaction is a type tag plus the current millis, such as "image" followed by the time,
        // so it differs from one share to the next.
        req.transaction = mShareParams.contentType.let {
            if (it == 100) {
                "default"
            } else if (it == 102) {
                "image"
            } else if (it == 101) {
                "text"
            } else {
                ""
            }
        }.toString() + System.currentTimeMillis()
        req.message = msg
        req.scene =
            if (mShareParams.channel == 3) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline
        wxapi.sendReq(req)
    } else {
        listener?.apply {
            listener.onError(channel, contentType, "分享参数异常")

        }

    }
}

/**
 * Top-level view of AppUtils.sdkConfig; reads and writes go to that single field.
 */
var sdkConfig: RetrofitConfig?
    get() = AppUtils.sdkConfig
    set(value) { AppUtils.sdkConfig = value }
/**
 * Suspends while Coil loads the URL. Hardware bitmaps are turned off so the result can be drawn
 * into a Canvas or compressed; a failed request or a non-BitmapDrawable result gives null.
 */
suspend fun getBitmap(context: Context, url: String): Bitmap? {
    val request = ImageRequest.Builder(context)
        .data(url)
        .allowHardware(false)
        .build()

    val drawable = Coil.imageLoader(context).execute(request).let {
        (it as? SuccessResult)?.drawable
    }
    return (drawable as? BitmapDrawable)?.bitmap
}

/**
 * Sets the launcher badge count by manufacturer: one branch uses a content provider call, two send
 * broadcasts, and one uses a different provider call. Other manufacturers are a no-op and every
 * exception is swallowed.
 */
fun setBadgeNumber(context: Context, number: Int) {
    try {
        if (Build.MANUFACTURER.lowercase().contains("huawei")) {
            val bundle = Bundle()
            bundle.putString("package", context.packageName) // 包名
            bundle.putString("class",
                loginActivityName(null)) // 意愿显示的第一个Activity
            bundle.putInt("badgenumber", number) //未读消息数
            context.contentResolver.call(
                Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                "change_badge",
                null,
                bundle
            )
        } else if (Build.MANUFACTURER.lowercase().contains("vivo")) {
            val intent = Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM")
            intent.putExtra("packageName", context.packageName)
            intent.putExtra("className",
                loginActivityName(null)) //意愿显示的第一个Activity
            intent.putExtra("notificationNum", number) //未读消息数
            context.sendBroadcast(intent)
        } else if (Build.MANUFACTURER.lowercase().contains("smartisan")) {
            val intent =
                Intent("com.smartisanos.launcher.new_message")
            intent.putExtra("extra_packagename", context.applicationInfo.packageName)
            intent.putExtra("extra_componentname",
                "com.talvetra.momo.android.activity.WelcomeActivity")
            intent.putExtra("extra_message_count", number)
            context.sendBroadcast(intent)
        }else if(Build.MANUFACTURER.equals("oppo", ignoreCase = true)){
            val extra = Bundle()
            extra.putInt("app_badge_count", number)
            extra.putString("app_badge_packageName", context.packageName)
            context.contentResolver.call(
                Uri.parse("content://com.android.badge/badge"),
                "setAppBadgeCount", null, extra
            )
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
/**
 * Draws the view into a fresh ARGB_8888 bitmap of its current size; the view must already be laid
 * out, since a width or height of 0 makes createBitmap throw.
 */
fun captureView(view: View): Bitmap {
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    if (bitmap != null) {
        val c = Canvas(bitmap)
        c.drawColor(Color.TRANSPARENT)
        view.draw(c)
    }
    return bitmap
}
/**
 * Moves 18 contour points outward from the midpoint of point 0 and point 18. Each point's x sits
 * at index i and its y at i + 104, so edgePoints needs at least 123 values and result at least
 * edgePoints.size. Untouched entries are copied through unchanged.
 */
fun applyBulge(result: FloatArray, edgePoints: FloatArray?) {
    if (edgePoints == null || edgePoints.isEmpty()) return

    val pointCount = 18  // 固定点数量
    val halfCount = pointCount / 2
    val minScale = 1.0f

    // 计算中心点
    val pLeft = PointF(edgePoints[0], edgePoints[104])
    val pRight = PointF(edgePoints[18], edgePoints[122])
    val center = PointF(
        (pLeft.x + pRight.x) / 2f,
        (pLeft.y + pRight.y) / 2f
    )

    // 复制原始数据
    System.arraycopy(edgePoints, 0, result, 0, edgePoints.size)

    // 计算最大距离
    val maxDistance = halfCount
    val stepDivisor = halfCount - 1

    // 对每个点应用膨胀效果
    for (i in 0 until pointCount) {
        val lipIdx = i + 104
        val originalPoint = PointF(
            edgePoints[i],
            edgePoints[lipIdx]
        )

        // 计算缩放因子
        val distanceFactor = if (i < halfCount) {
            val distanceFromEnd = i.toFloat()
            1.0f - (distanceFromEnd / stepDivisor)
        } else if (i > halfCount) {
            val distanceFromStart = maxDistance - (i - maxDistance).toFloat()
            1.0f - (distanceFromStart / stepDivisor)
        } else {
            1.0f
        }

        val scale = distanceFactor * 0.12f + minScale

        // 应用缩放
        result[i] = center.x * (1 - scale) + originalPoint.x * scale
        result[i + 104] = center.y * (1 - scale) + originalPoint.y * scale
    }
}

@Throws(GeneralSecurityException::class)
fun aesDecryptWithKey(key: SecretKey?, cipherText: ByteArray): ByteArray {

    if (key == null) {
        throw NullPointerException("key or cipherText must not be null.")
    }

    // Step 1: Extract the IV from the cipherText.
    val iv = Arrays.copyOfRange(cipherText, 1, 17)

    // Step 2: Create the Cipher object for decryption.
    val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
    cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(iv))

    // Step 3: Decrypt the part after the IV and return the result.
    return cipher.doFinal(cipherText, iv.size + 1, cipherText.size - iv.size - 1)
}

/**
 * Shifts each byte in place and also returns the same array: a negative shift moves left, a
 * positive one moves right. Right shifts are arithmetic on the sign-extended int, so 0x80 shr 6
 * gives 0xFE, while 0x40 shr 6 gives 0x01.
 */
fun shiftBytes(bytes: ByteArray?, shift: Int): ByteArray {

    if (bytes == null) {
        throw NullPointerException("bytes must not be null.")
    }

    for (i in bytes.indices) {

        if (shift < 0) {
            bytes[i] = (bytes[i].toInt() shl -shift).toByte()
        } else {
            bytes[i] = (bytes[i].toInt() shr shift).toByte()
        }
    }

    return bytes
}
@Throws(NoSuchAlgorithmException::class, java.security.spec.InvalidKeySpecException::class)
fun deriveKey(key1: ByteArray, key2: ByteArray, key3: ByteArray, salt: ByteArray, iterations: Int): SecretKey {

    if (key1.size != 16 || key2.size != 16 || key3.size != 16) {
        throw IllegalArgumentException("invalid data for generating the key.")
    }

    // Step 1: Shift bytes.
    val shiftedKey1 = shiftBytes(key1.copyOf(), -4)
    // Step 2: XOR key#1 and key#2.
    val buff = xorBytes(shiftedKey1, key2)
    // Step 3: Shift bytes.
    shiftBytes(buff, 6)
    // Step 4: XOR buff and key#3.
    val salted_key = xorBytes(buff, key3)
    // Step 5: Encode the above.
    val encoded_salted_key = toHexString(salted_key)
    // Step 6: Generate the AES key.
    val factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
    val spec = PBEKeySpec(encoded_salted_key.toCharArray(), salt, iterations, 128)
    val tmp = factory.generateSecret(spec)

    return SecretKeySpec(tmp.encoded, "AES")
}

/**
 * Element-wise xor into a new array; the two inputs are left unchanged, and a length mismatch
 * throws.
 */
fun xorBytes(left: ByteArray, right: ByteArray?): ByteArray {

    if (right == null) {
        throw NullPointerException("left or right must not be null.")
    }

    if (left.size != right.size) {
        throw IllegalArgumentException("left and right must be the same length.")
    }

    val buf = ByteArray(left.size)

    for (i in buf.indices)
        buf[i] = (left[i].toInt() xor right[i].toInt()).toByte()

    return buf
}

/**
 * Returns IV || ciphertext with a fresh 16-byte random IV. If aesEncrypt fails it returns an empty
 * array, so the result is just the 16 IV bytes.
 */
fun encryptAESWithBytes(cleartext: ByteArray?, keyBytes: ByteArray?): ByteArray {

    // Step 1: Generate the IV.

    val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }

    // Step 2: Encrypt.

    val cipherText = aesEncrypt(cleartext, keyBytes, iv)

    // Step 3: Create the result (IV || cipherText)

    val result = ByteArray(iv.size + cipherText.size)
    System.arraycopy(iv, 0, result, 0, iv.size)
    System.arraycopy(cipherText, 0, result, iv.size, cipherText.size)

    return result
}

/**
 * Strips all leading slashes and adds exactly one: "//a/b" becomes "/a/b", and "" becomes "/".
 */
fun normalizePath(path: String): String {
    var path = path
    var index = 0
    while (index < path.length && path[index] == '/') {
        index++
    }
    return "/" + path.substring(index)
}

/**
 * Created lazily by the preference helpers and shared by all of them.
 */
var sharedPrefs: SharedPreferences? = null

/**
 * A recognised country code takes priority over the URL. Codes are matched case-sensitively, and
 * AGCRoutePolicy.UNKNOWN is the fallback when neither input matches.
 */
fun resolveServerRegion(countryCode: String?, serviceUrl: String?): AGCRoutePolicy {
    countryCode?.let {
        when (countryCode) {
            "CN" -> return AGCRoutePolicy.CHINA
            "DE" -> return AGCRoutePolicy.GERMANY
            "RU" -> return AGCRoutePolicy.RUSSIA
            "SG" -> return AGCRoutePolicy.SINGAPORE
            else -> {}
        }
    }

    serviceUrl?.let {
        // Substring match, tried in order; the first match wins.
        if (serviceUrl.contains("connect-drcn"))
            return AGCRoutePolicy.CHINA
        else if (serviceUrl.contains("connect-dre"))
            return AGCRoutePolicy.GERMANY
        else if (serviceUrl.contains("connect-drru"))
            return AGCRoutePolicy.RUSSIA
        else if (serviceUrl.contains("connect-dra"))
            return AGCRoutePolicy.SINGAPORE
    }

    return AGCRoutePolicy.UNKNOWN
}

/**
 * A new random IV per call means the same text and key give different output each time. The result
 * is hex of IV and ciphertext mixed, and its length is 32 + 2 * ciphertext bytes, so "hi" (16-byte
 * ciphertext) gives 64 chars.
 */
fun encryptString(str: String?, key: ByteArray?): String {
    if (str == null || TextUtils.isEmpty(str)) {
        return ""
    } else if (key == null || key.size < 16) {
        return ""
    }
    // 16-byte random IV. It is carried inside the output, so decryptString needs
    // only the key.
    val randomIV = ByteArray(16).also { SecureRandom().nextBytes(it) }
    var tmp: ByteArray?
    try {
        tmp = aesEncrypt(str.toByteArray(charset("UTF-8")), key, randomIV)
    } catch (e: UnsupportedEncodingException) {
        e.message
        tmp = ByteArray(0)
    }

    if (tmp != null && tmp.size != 0) {
        val iv = toHexString(randomIV)
        val password = toHexString(tmp)
        if (!TextUtils.isEmpty(iv) && !TextUtils.isEmpty(password)) {
            var result = ""
            // 将 IV 与密文的十六进制串交错拼接
            try {
                // Layout of the result: cipher[0,6) iv[0,6) cipher[6,10) iv[6,16) cipher[10,16)
                // iv[16,32) cipher[16..]. decryptString reads the same slices, so the two must
                // stay in step.
                val p11 = password.substring(0, 6)
                val i1 = iv.substring(0, 6)
                val p21 = password.substring(6, 10)
                val i2 = iv.substring(6, 16)
                val p3 = password.substring(10, 16)
                val i3 = iv.substring(16)
                val p4 = password.substring(16)
                result = p11 + i1 + p21 + i2 + p3 + i3 + p4
            } catch (e: Exception) {
                e.message
            }

            return result
        } else {
            return ""
        }
    } else {
        return ""
    }
}

/**
 * AES/CBC/PKCS5 encryption; output length rounds up to the next whole 16-byte block, so 5 bytes
 * give 16 and 16 bytes give 32. Empty input, a key shorter than 16 bytes or an IV shorter than 16
 * bytes return an empty array, as do the caught JCE exceptions.
 */
fun aesEncrypt(cleartext: ByteArray?, key: ByteArray?, iv: ByteArray): ByteArray {
    return if (cleartext != null && cleartext.isNotEmpty()) {
        if (key == null || key.size < 16) {
            return ByteArray(0)
        } else if (iv.size < 16) {
            return ByteArray(0)
        } else {
            val secretKeySpec = SecretKeySpec(key, "AES")

            try {
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, IvParameterSpec(iv))
                cipher.doFinal(cleartext)
            } catch (e: NoSuchAlgorithmException) {
                e.message
                ByteArray(0)
            } catch (e: NoSuchPaddingException) {
                e.message
                ByteArray(0)
            } catch (e: InvalidKeyException) {
                e.message
                ByteArray(0)
            } catch (e: InvalidAlgorithmParameterException) {
                e.message
                ByteArray(0)
            } catch (e: IllegalBlockSizeException) {
                e.message
                ByteArray(0)
            } catch (e: BadPaddingException) {
                e.message
                ByteArray(0)
            }
        }
    } else {
        return ByteArray(0)
    }
}

/**
 * A null result from Coded.doCommand returns "error"; otherwise the bytes are decoded with the
 * default charset.
 */
fun doCodedCommand(data: ByteArray?): String {
    val result = Coded.doCommand(data, 105) ?: return "error"
    return String(result)
}

// 取当前时间戳的倒数第5位到倒数第2位
fun timestampSuffix(): String {
    val time = System.currentTimeMillis().toString()
    // For "9876543210" this returns "4321"; a value of 5 chars or fewer is returned whole.
    return if (time.length > 5) time.substring(time.length - 5, time.length - 1) else time
}

/**
 * Throws IllegalStateException when permission is missing from the map. A null max value means no
 * limit and passes, while a registered maxSdkVersion below the required one throws
 * IllegalArgumentException: registered 28 against required 30 fails.
 */
fun checkManifestPermission(manifestPermissions: HashMap<String, Int?>, permission: String, maxSdkVersion: Int) {
    if (!manifestPermissions.containsKey(permission)) {
        throw IllegalStateException(
            "Please register permissions in the AndroidManifest.xml file <uses-permission android:name=\"$permission\" />"
        )
    }
    val registeredMaxSdk = manifestPermissions[permission] ?: return
    if (registeredMaxSdk < maxSdkVersion) {
        throw IllegalArgumentException(
            "The AndroidManifest.xml file <uses-permission android:name=\"" + permission +
                    "\" android:maxSdkVersion=\"" + registeredMaxSdk +
                    "\" /> does not meet the requirements, " +
                    if (maxSdkVersion != Int.MAX_VALUE) "the minimum requirement for maxSdkVersion is $maxSdkVersion"
                    else "please delete the android:maxSdkVersion=\"$registeredMaxSdk\" attribute"
        )
    }
}

/** Taps within the isFastDoubleClick window of the last accepted tap, whatever the view. */
fun isFastClick(): Boolean = isFastDoubleClick(View.NO_ID)

fun fastClick(): Boolean = isFastClick()

/**
 * Both receiver forms go through DensityUtils.dip2px; the JvmName keeps the Int and Float versions
 * apart for Java.
 */
fun Int.dpToPx(): Int = DensityUtils.dip2px(toFloat())

@JvmName("floatDpToPx")
fun Float.dpToPx(): Int = DensityUtils.dip2px(this)

fun dpToPx(dp: Float): Int = DensityUtils.dip2px(dp)

fun View.setRoundOutline(left: Int, top: Int, right: Int, bottom: Int, radius: Int) =
    addRoundedCornerToView(this, left, top, right, bottom, radius)

@JvmName("viewCaptureView")
fun View.captureView(): Bitmap = captureView(this)

@JvmName("throwableToNetError")
fun Throwable.toNetError(direct: Boolean): NetError? = toNetError(this, direct)

@JvmName("stringShowToastText")
fun String.showToastText() = showToastText(this)

/**
 * Unlike showToastText, this uses the given context and does not switch threads, so it must be
 * called on the main thread.
 */
fun showToast(context: Context, text: String?) {
    if (!TextUtils.isEmpty(text)) AppToast.makeSafeText(context, text.orEmpty(), Toast.LENGTH_SHORT).show()
}

fun <T> ApiResponseEntity<T>.unwrap(): T = unwrapResponse(this)

fun saveBitmap(bitmap: Bitmap, picName: String): String = saveBitmapToPictures(bitmap, picName)

/**
 * Shares the lazily opened "config" preferences with the other preference helpers and commits
 * synchronously.
 */
fun setBooleanPref(context: Context, key: String, value: Boolean) {
    if (sharedPrefs == null) {
        sharedPrefs = context.getSharedPreferences("config", Context.MODE_PRIVATE)
    }
    sharedPrefs!!.edit().putBoolean(key, value).commit()
}

/** The one `AppUtils` that Kotlin and Java callers name; each member hands on to the functions above. */
object AppUtils {
    /**
     * The only storage for sdkConfig; top-level code reads it through the sdkConfig property and
     * CommonParams.
     */
    @JvmField
    var sdkConfig: RetrofitConfig? = null

    @JvmStatic
    fun getTopActivity(): Activity? = topActivity

    @JvmStatic
    val commonParams: HashMap<String, String>? get() = CommonParams

    @JvmStatic
    val isBelowO: Boolean get() = app.util3.isBelowO

    @JvmStatic
    fun init(context: Context?) = app.util3.init(context)

    @JvmStatic
    fun newBuilderString(value: String?): StringBuilder = StringBuilder().append(value)

    @JvmStatic
    fun fileExists(path: String): Boolean = File(path).exists()

    @JvmStatic
    fun appendTwoStrings(sb: StringBuilder, first: String?, second: String?): String = sb.append(first).append(second).toString()

    @JvmStatic
    fun toNetError(t: Throwable?, direct: Boolean): NetError? = app.util3.toNetError(t, direct)

    @JvmStatic
    fun showToastText(tip: String?) = app.util3.showToastText(tip)

    @JvmStatic
    fun showToast(resId: Int) = app.util3.showToast(resId)

    @JvmStatic
    fun showToast(context: Context, text: String?) = app.util3.showToast(context, text)

    @JvmStatic
    fun showToast(text: String?) = app.util3.showToastText(text)

    @JvmStatic
    fun <T> getService(clazz: Class<T>): T = app.util3.getService(clazz)

    @JvmStatic
    fun <T> unwrapResponse(entity: ApiResponseEntity<T>): T = app.util3.unwrapResponse(entity)

    /**
     * The null check happens here: a null activity throws NullPointerException before showKeyboard
     * runs.
     */
    @JvmStatic
    fun showKeyboard(activity: Activity?, view: View) = app.util3.showKeyboard(activity!!, view)

    /**
     * Both activity and view token must be non-null, or the !! throws.
     */
    @JvmStatic
    fun hideKeyboard(activity: Activity?, view: IBinder?) = app.util3.hideKeyboard(activity!!, view!!)

    @JvmStatic
    fun captureView(view: View): Bitmap = app.util3.captureView(view)

    /**
     * A null context throws here instead of returning defaultValue.
     */
    @JvmStatic
    fun getBooleanPref(context: Context?, key: String, defaultValue: Boolean) =
        app.util3.getBooleanPref(context!!, key, defaultValue)

    @JvmStatic
    fun setBooleanPref(context: Context?, key: String, value: Boolean) = app.util3.setBooleanPref(context!!, key, value)

    @JvmStatic
    fun getStringPref(context: Context, key: String, defaultValue: String) =
        app.util3.getStringPref(context, key, defaultValue)

    @JvmStatic
    fun putStringPref(context: Context, key: String, value: String) = app.util3.putStringPref(context, key, value)

    @JvmStatic
    fun removePref(context: Context, key: String) = app.util3.removePref(context, key)

    @JvmStatic
    fun getFileUri(context: Context, path: String): Uri? = app.util3.getFileUri(context, path)

    @JvmStatic
    fun shareToWeixin(bmp: Bitmap?, wxapi: IWXAPI, mShareParams: ShareParams) =
        app.util3.shareToWeixin(bmp, wxapi, mShareParams)

    @JvmStatic
    fun toHexString(data: ByteArray?): String = app.util3.toHexString(data)

    @JvmStatic
    fun openMeizuSecurityCenter(context: Context) = app.util3.openMeizuSecurityCenter(context)

    @JvmStatic
    fun hasActivityForIntent(intent: Intent, context: Context) = app.util3.hasActivityForIntent(intent, context)

    @JvmStatic
    fun isIntentAvailable(intent: Intent, context: Context) = canResolveIntent(intent, context)

    /**
     * These four methods use the shared View.NO_ID entry, so any two of them called within 800 ms
     * block each other.
     */
    @JvmStatic
    fun isFastDoubleClick() = app.util3.isFastClick()

    @JvmStatic
    fun isFastClick() = app.util3.isFastClick()

    @JvmStatic
    fun fastClick() = app.util3.isFastClick()

    @JvmStatic
    fun checkSelfFast() = app.util3.isFastClick()

    /**
     * Inverse of isFastDoubleClick for a specific id: true when the tap should be handled.
     */
    @JvmStatic
    fun isValidClick(id: Int) = !app.util3.isFastDoubleClick(id)

    @JvmStatic
    fun dpToPx(dp: Float): Int = DensityUtils.dip2px(dp)

    @JvmStatic
    fun dp2px(dp: Float): Int = DensityUtils.dip2px(dp)

    @JvmStatic
    fun dp(dp: Float): Int = DensityUtils.dip2px(dp)

    @JvmStatic
    fun setRoundOutline(v: View, left: Int, top: Int, right: Int, bottom: Int, radius: Int) =
        addRoundedCornerToView(v, left, top, right, bottom, radius)

    /**
     * A null context throws at the !! before any badge branch runs.
     */
    @JvmStatic
    fun setBadgeCount(context: Context?, number: Int) = setBadgeNumber(context!!, number)

    @JvmStatic
    fun md5(text: String): String = Md5Util.md5(text)

    /**
     * Null path gives false without touching the file system.
     */
    @JvmStatic
    fun isFileExists(path: String?) = path != null && File(path).exists()

    @JvmStatic
    fun isDarkMode(context: Context) =
        (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    @JvmStatic
    fun areNotificationsEnabled(context: Context) = aNotification(context)

    /** The small face model is the one picked below Android O (see CartoonModelLoader). */
    @JvmStatic
    fun useSmallFaceModel() = app.util3.isBelowO

    @JvmStatic
    fun saveBitmap(bitmap: Bitmap, picName: String): String = saveBitmapToPictures(bitmap, picName)

    suspend fun loadBitmap(context: Context, url: String): Bitmap? = getBitmap(context, url)
}

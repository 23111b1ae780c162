package app.core

import android.content.Context
import android.os.Build
import android.text.TextUtils
import app.device.util.AppContextHolder
import app.device.util.DeviceInfo
import app.device.util.PackageUtil
import location.ChannelUtils
import com.talvetra.biz.pop.login.UserManager
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.HashMap
import java.util.Locale
import java.util.regex.Pattern

object RequestHeaders {

    val instance: RequestHeaders get() = this

    /**
     * An empty value means the agent hasn't been built yet. userAgent fills it once and returns it
     * from then on.
     */
    var userAgentCache: String = ""

    /**
     * Read once, when the object is initialised. It is empty when there is no login info.
     */
    var sessionId: String? = UserManager.getInstance().loginInfo?.sessionId ?: ""

    fun commonParams(): HashMap<String, String> = HashMap<String, String>().apply {
        this["appVersion"] = app.device.util.PackageUtil.getVersionName()
        this["uid"] = app.user.CurrentUser.getUserId2()
        this["innerVersion"] = "1070"
    }

    fun buildHeaders(ctx: Context) = HashMap<String, String>().apply {
        this["deviceId"] = DeviceInfo.getDeviceId2()
        this["appId"] = "3001"
        this["User-Agent"] = userAgent(ctx)

        // A null session id still sends the header, with an empty value.
        this["SESSIONID"] = sessionId ?: ""
    }


    /**
     * The result has the form "Kacha/<name> Android/<code> (<model>; Android <release>; Gapps 0|1;
     * <lang>_<country>; <channel>; <manufacturer>)".
     */
    fun userAgent(ctx: Context): String {

        if (TextUtils.isEmpty(userAgentCache)) {
            val userAgentBuilder = StringBuffer()
            userAgentBuilder.append("Kacha/").append(PackageUtil.getVersionName())
            // Falls back to -1 when the package lookup fails.
            val versionCode = try {
                AppContextHolder.getContext().packageManager
                    .getPackageInfo(PackageUtil.getPackageName(), 0).versionCode
            } catch (e: Exception) {
                e.printStackTrace()
                -1
            }
            userAgentBuilder.append(" ").append("Android/").append(versionCode)
            userAgentBuilder.append(" ").append("(")

            val model = Build.MODEL

            // Strips ampersands, full-width and CJK punctuation ranges, the quote pairs ‘’ and “”,
            // and whitespace from the model name.
            val regex = "&|[\uff00-\uffef]|[\ufe30-\uffa0]|[\u3000-\u303f]|‘’|“”|\\s*|\t|\r|\n";

            val regexOptimize = Pattern.compile(regex)
            val userModel = regexOptimize.matcher(model).replaceAll("")

            userAgentBuilder.append("$userModel;")
            userAgentBuilder.append(" ").append("Android " + Build.VERSION.RELEASE + ";")

            userAgentBuilder.append(" ");
            var hasGoogleMap = 0;
            try {
                // Gapps is 1 only when this class can be loaded; otherwise it stays 0.
                Class.forName("com.google.android.maps.MapActivity");
                hasGoogleMap = 1;
            } catch (th: Throwable) {
            }
            userAgentBuilder.append("Gapps " + hasGoogleMap + ";");

            userAgentBuilder.append(" ")
            userAgentBuilder.append("${Locale.getDefault().language}_${Locale.getDefault().country};")
            userAgentBuilder.append(" ");
            // part of the channel after its first "c", otherwise "1"
            val channelSuffix = ChannelUtils.getChannel(ctx.applicationContext).let {
                if (it != null) {
                    val spl = it.split(Regex("c")).toTypedArray()
                    // For example, "abc12" gives "12" and "xyz" gives "1".
                    if (spl.size >= 2) it.substring(spl[0].length + 1) else "1"
                } else "1"
            }
            userAgentBuilder.append("$channelSuffix;")
            userAgentBuilder.append(" ");
            var manufacturer: String? = null
            if (TextUtils.isEmpty(manufacturer)) {
                manufacturer = Build.MANUFACTURER
                if (TextUtils.isEmpty(manufacturer)) {
                    manufacturer = "unknow manufacturer"
                }
                // A manufacturer containing control characters is URL-encoded; if encoding fails,
                // a fixed fallback string is used.
                if (DeviceInfo.hasControlChars(manufacturer)) {
                    manufacturer = try {
                        URLEncoder.encode(
                            manufacturer,
                            "UTF-8"
                        )
                    } catch (e: Exception) {
                        "momo"
                    }
                }
            }
            userAgentBuilder.append(manufacturer)
            userAgentBuilder.append(")")

            try {
                userAgentCache = String(userAgentBuilder.toString().toByteArray(), StandardCharsets.UTF_8)
            } catch (e: Exception) {
                userAgentCache = userAgentBuilder.toString()
            }
        }
        return userAgentCache
    }
}

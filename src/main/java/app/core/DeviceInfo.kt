/*
 * Gathers device identifiers. buildDeviceInfo first starts OaidHelper with setOaid as its
 * callback. It then wraps the current oaid in an ItemList and saves a JSON map to KvStore; the map
 * holds channel, model, OS, ROM id, oaid and device id. buildUserAgent builds a user-agent string
 * from the version code, inner version, model, OS release, language, brand and channel. Each step
 * swallows its exceptions, so callers get null or an empty string instead.
 */
package app.core

import android.content.Context
import android.os.Build
import android.webkit.WebSettings
import app.device.ItemList
import app.device.NameValue
import app.device.util.DeviceInfo as DeviceUtils
import app.storage.KvStore
import com.dd.base.bean.DevicesMapBean
import com.google.gson.Gson
import java.util.HashMap
import java.util.Locale

object DeviceInfo {

    /**
     * Written only through setOaid. buildDeviceInfo reads whatever it holds at that moment, which
     * is still empty if the helper has not called back yet.
     */
    @JvmField
    var oaid : String = ""

    fun buildDeviceInfo(context: Context, innerVersion: String, channel: String): ItemList? {
        var dev: ItemList?
        try {
            val oaidHelper = OaidHelper.instance
            // The callback is registered before init, so a value delivered during init is not
            // missed.
            oaidHelper.setCallback(::setOaid)
            oaidHelper.init(context)
        } catch (e: Exception) {
        }
        try {
            dev = ItemList()
            val androidId = Build.ID
            val userAgent = buildUserAgent(context, innerVersion, channel)
            var defaultUserAgent: String? = ""
            try {
                defaultUserAgent = WebSettings.getDefaultUserAgent(context)
            } catch (e: Exception) {
            }
            val device =  NameValue()
            device.name = "oaid"
            device.value = oaid
            dev.items.add(device)
            // The same oaid value goes both into the returned list and into this stored map.
            val response =  DevicesMapBean(HashMap<String,String>().apply{
                this["channel"] = channel
                this["model"] =  Build.MODEL
                this["os"] =  "android"
                this["rom"] =  Build.ID
                this["oaid"] =  oaid
                this["device_id"] =  DeviceUtils.getDeviceId2()})
            KvStore.getInstance().putValueSafely(
                "devicesinfomap",
                Gson().toJson(response))
        } catch (e2: Exception) {
            // Any exception while building or storing the list discards it, so callers get null,
            // never a partial list.
            dev = null
        }

        return dev
    }

    fun setOaid(str: String) {
        oaid = str
    }

    fun buildUserAgent(context: Context, innerVersion: String, channel: String): String {
        try {
            val sb = StringBuffer().append("kacha").append("/")
            // Stays empty if the package lookup fails, giving a prefix of "kacha/ Android/...".
            var versionCode = ""
            try {
                versionCode = context.packageManager.getPackageInfo(
                    context.packageName,
                    0
                ).versionCode.toString()
            } catch (th: Exception) {
            }
            // For version code 120, innerVersion "1070", model "M1", release "13", language "en",
            // brand "B" and channel "c1", this gives "kacha/120 Android/1070 (M1; 13; en; B; c1)".
            sb.append(versionCode).append(" ").append("Android").append("/")
                .append(innerVersion).append(" (").append(Build.MODEL).append("; ")
                .append(Build.VERSION.RELEASE).append("; ").append(Locale.getDefault().language)
                .append("; ")
                .append(Build.BRAND).append("; ").append(channel).append(")")
            return sb.toString()
        } catch (th2: Exception) {
            return ""
        }
    }}

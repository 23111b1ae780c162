/*
 * Builds analytics events and hands them to CollectBiDataRepository for upload. Device details
 * come from loadDevicesInfo, which reads a JSON ItemList cached under "devicesinfo" in the
 * key-value store. It regenerates that list when the entry is absent or its oaid is blank. User
 * details come from the "devicesinfomap" entry. Every logging entry point ends in logEvent(eid,
 * eventInfo), which returns at once and does the loading and sending in a launched coroutine.
 */
package app.analytics

import com.dd.base.bean.CollectBiDataBean
import com.dd.base.bean.DevicesMapBean
import app.device.ItemList
import app.device.StringUtils
import com.google.gson.Gson
import com.identifier.sdk.core.SdkInit
import com.identifier.sdk.core.SdkState
import app.storage.KvStore
import app.core.DeviceInfo
import app.device.util.AppContextHolder
import app.logevent.api.CollectBiDataRepository
import location.ChannelUtils
import d.a.n.log.Log2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object LogEventUtils {

    /**
     * Load devices detailed info from MMKV or generate new one
     */
    @JvmStatic
    fun loadDevicesInfo(): ItemList? {
        return try {
            val store = KvStore.KvStoreHolder.instance
            var jsonDevice: String? = ""
            // When mmkv is still null after checkInit, jsonDevice keeps its empty default and
            // control falls to the else branch, which builds fresh info.
            store.checkInit()
            val mmkv = store.mmkv
            if (mmkv != null) {
                jsonDevice = mmkv.decodeString("devicesinfo", "")
            }
            if (StringUtils.isNotEmpty(jsonDevice)) {
                var itemList = Gson().fromJson(jsonDevice, ItemList::class.java)
                for (k in itemList.items) {
                    // The first oaid entry without a value triggers a rebuild of the stored info
                    if (StringUtils.isEqual(k.name, "oaid") && !StringUtils.hasValue(k.value)) {
                        // A missing channel falls back to "Test". "1070" is the same version
                        // string that logEvent sends in extInfo.
                        val channel = (ChannelUtils.getChannel(AppContextHolder.context) ?: "Test")
                        // The rebuilt list replaces the parsed one and is what gets returned; if
                        // buildDeviceInfo gives null, the method returns null and nothing is
                        // stored.
                        itemList = DeviceInfo.buildDeviceInfo(AppContextHolder.context, "1070", channel)
                        itemList?.let {
                            val json = Gson().toJson(it)
                            KvStore.KvStoreHolder.instance.putValueSafely("devicesinfo", json)
                        }
                        break
                    }
                }
                itemList
            } else {
                val context = AppContextHolder.context
                // Double-checked locking on the SdkState class: the outer check skips the lock
                // once the flag is set, and the inner check stops two threads that both saw false
                // from each calling SdkInit.init.
                if (!SdkState.initialized) {
                    synchronized(SdkState::class.java) {
                        if (!SdkState.initialized) {
                            SdkInit.init(context)
                            SdkState.initialized = true
                        }
                    }
                }
                // With no app context the let yields null, so the method returns null without
                // caching anything.
                AppContextHolder.context?.let {
                    val channel = (ChannelUtils.getChannel(it) ?: "Test")
                    var itemList = DeviceInfo.buildDeviceInfo(it, "1070", channel)
                    itemList?.let {
                        val json = Gson().toJson(it)
                        KvStore.KvStoreHolder.instance.putValueSafely("devicesinfo", json)
                    }
                    itemList
                }
            }
        } catch (e: Exception) {
            // Any exception, for example malformed JSON in the store, yields null, and logEvent
            // then sends the event with null device info.
            null
        }
    }

    /**
     * This is a method used to submit log events with an empty eventInfo
     * @param eid The event id
     */
    @JvmStatic
    fun logEvent(eid: String) {
        logEvent(eid, hashMapOf())
    }

    /**
     * Log event with eid
     * @param eid Event Id
     * @param eventInfo Event Info
     */
    @JvmStatic
    fun logEvent(eid: String, eventInfo: HashMap<String, String>) {
        Log2.info("LogEventUtils", "eid= $eid eventInfo = $eventInfo")
        // A fresh scope on the main dispatcher, tied to no caller's lifecycle. logEvent returns
        // immediately, the store reads and JSON parsing run on the main thread, and only the
        // upload moves to IO inside the repository.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val deviceInfo = loadDevicesInfo()

                // A separate try, so an unreadable user map degrades to an empty map instead of
                // dropping the whole event.
                val userInfo: HashMap<String, String> = try {
                    val store = KvStore.KvStoreHolder.instance
                    var jsonDevices: String? = ""
                    store.checkInit()
                    val mmkv = store.mmkv
                    if (mmkv != null) {
                        jsonDevices = mmkv.decodeString("devicesinfomap", "")
                    }
                    if (StringUtils.isNotEmpty(jsonDevices)) {
                        Gson().fromJson(jsonDevices, DevicesMapBean::class.java).info
                    } else {
                        hashMapOf()
                    }
                } catch (e: Exception) {
                    hashMapOf()
                }

                val extInfo = hashMapOf("version" to "1070")
                val items = arrayListOf(
                        CollectBiDataBean(
                                eid,
                                eventInfo,
                                deviceInfo,
                                userInfo,
                                extInfo
                        )
                )
                // The response is not inspected; a network or server exception lands in the catch
                // below and is only logged.
                CollectBiDataRepository.clientCollectBiData(items)
            } catch (e: Throwable) {
                Log2.error("LogEventUtils", e.toString())
            }
        }
    }

    /** The same as logEventWithParams, under the name most callers use. */
    @JvmStatic
    fun logEvent(eid: String, vararg params: Pair<String, String>) {
        // With no pairs, a call like logEvent("x") resolves to the single-argument overload,
        // because Kotlin prefers a non-vararg match.
        logEventWithParams(eid, *params)
    }

    /** A tap on a control, with its event info. */
    @JvmStatic
    fun logClickEvent(eid: String, eventInfo: HashMap<String, String>) {
        logEvent(eid, eventInfo)
    }

    /** An event sent from a scope of its own, like every event here. */
    @JvmStatic
    fun logToScope(eid: String, eventInfo: HashMap<String, String>) {
        logEvent(eid, eventInfo)
    }

    /** A failure the app carries on after; the event id names it. */
    @JvmStatic
    fun logError(eid: String) {
        logEvent(eid)
    }

    @JvmStatic
    fun logEventWithParams(
            eid: String,
            vararg params: Pair<String, String>
    ) {
        // hashMapOf keeps the last value for a repeated key: ("a" to "1", "a" to "2") yields
        // {a=2}.
        logEvent(eid, hashMapOf(*params))
    }
}

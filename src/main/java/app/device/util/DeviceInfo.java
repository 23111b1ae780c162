/*
 * Resolves one device identifier through a chain of sources and keeps it in a static field and in
 * the MMKV-backed KvStore, so later calls in this process and later launches reuse it.
 * getDeviceId2 tries memory, then the stored "device_id", the IMEI from getImei, ANDROID_ID and
 * finally a random UUID, and persists the first non-empty value from the last three. getImei has
 * its own memory and stored cache, and reads the phone id only when READ_PHONE_STATE is granted.
 * getDeviceId and the instance methods all delegate to getDeviceId2.
 */
package app.device.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import app.storage.KvStore;
import d.a.n.log.Log2;

public class DeviceInfo {
    /**
     * Process-wide cache of the resolved id. An empty string means not yet resolved, so the next
     * getDeviceId2 call runs the whole chain again.
     */
    public static String deviceId = "";

    /**
     * Process-wide cache for getImei, with the same rule that an empty string means not yet
     * resolved.
     */
    public static String imei = "";

    public static String cachedInfo;

    /**
     * Single shared instance, returned by both getInstance and getDeviceInfo.
     */
    public static final DeviceInfo instance = new DeviceInfo();

    public static DeviceInfo getInstance() {
        return instance;
    }

    public static DeviceInfo getDeviceInfo() {
        return instance;
    }

    /**
     * The context argument is not used; the id is resolved with the context held by
     * AppContextHolder.
     */
    public static String getDeviceId(Context context) {
        return getDeviceId2();
    }

    /** Reads the device id once at start, so later requests find it cached. */
    public void init(Context context) {
        getDeviceId2();
    }

    public String loadMmuid(Context context) {
        return getDeviceId2();
    }

    /** The device fields sent with login and renewDeviceInfo, the same ones buildDeviceInfo stores. */
    public Map<String, String> buildParams(Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("device_id", getDeviceId2());
        params.put("model", Build.MODEL);
        params.put("os", "android");
        params.put("rom", Build.ID);
        return params;
    }

    public static String getDeviceId2() {
        // Once any source has produced a non-empty id, later calls return it without touching
        // storage or system services.
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        try {
            KvStore kvStore = KvStore.getInstance();
            // The store is initialised before its mmkv field is read. If mmkv is still null, the
            // stored lookup counts as empty and the chain continues.
            kvStore.checkInit();
            MMKV mmkv = kvStore.mmkv;
            deviceId = mmkv == null ? "" : mmkv.decodeString("device_id", "");
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            }
            deviceId = getImei();
            if (!TextUtils.isEmpty(deviceId)) {
                KvStore.getInstance().putValueSafely("device_id", deviceId);
                return deviceId;
            }
            // imei获取不到使用ANDROID_ID
            deviceId = Settings.Secure.getString(AppContextHolder.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            // ANDROID_ID is accepted only when it is non-empty and differs from one fixed value,
            // which is treated like an empty result.
            if (!TextUtils.isEmpty(deviceId) && !TextUtils.equals("9774d56d682e549c", deviceId)) {
                KvStore.getInstance().putValueSafely("device_id", deviceId);
                return deviceId;
            }
            // imei、ANDROID_ID获取不到使用UUID
            deviceId = UUID.randomUUID().toString();
            if (!TextUtils.isEmpty(deviceId)) {
                // A random UUID differs on every call, so persisting it is what keeps the id
                // stable across launches.
                KvStore.getInstance().putValueSafely("device_id", deviceId);
                return deviceId;
            }
        } catch (Exception e) {
            // Any exception leaves the id empty rather than partly set, so the next call retries
            // from the start.
            deviceId = "";
        }
        return deviceId;
    }

    /**
     * The lint warning is suppressed because the permission is checked at runtime before the phone
     * id is read.
     */
    @SuppressLint("MissingPermission")
    public static String getImei() {
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }
        try {
            KvStore kvStore = KvStore.getInstance();
            kvStore.checkInit();
            MMKV mmkv = kvStore.mmkv;
            imei = mmkv == null ? "" : mmkv.decodeString("imei_cache", "");
            if (!TextUtils.isEmpty(imei)) {
                return imei;
            }

            boolean hasPermission = true;
            // Before API 23 permissions are granted at install time, so the check is skipped and
            // hasPermission stays true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int hasPermissionCheck = androidx.core.content.ContextCompat.checkSelfPermission(AppContextHolder.getContext(), Manifest.permission.READ_PHONE_STATE);
                Log2.info("biz", "jdoe hasPermission android.permission.READ_PHONE_STATE :" + hasPermissionCheck);
                // checkSelfPermission returns 0 for PERMISSION_GRANTED. Any other result skips the
                // read, leaving imei empty and uncached, so later calls check again.
                hasPermission = hasPermissionCheck == 0;
            }

            if (hasPermission) {
                imei = ((TelephonyManager) AppContextHolder.getContext().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                // Only non-empty ids are stored under imei_cache, and a null result becomes an
                // empty string so callers never see null.
                if (!TextUtils.isEmpty(imei)) {
                    KvStore.getInstance().putValueSafely("imei_cache", imei);
                }
                if (imei == null) {
                    imei = "";
                }
            }
        } catch (Exception e) {
            imei = "";
        }
        return imei;
    }

    /**
     * Returns true when any char falls outside printable ASCII 32 to 126. For example, "a\tb"
     * gives true for the tab (9), "é" gives true for 233, and "ab c" gives false. Null or empty
     * input gives false.
     */
    public static boolean hasControlChars(String text){
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        final char[] charArray = text.toCharArray();
        for (char c : charArray) {
            final int code = (int) c;
            if (code < 32 || code >= 127) {
                return true;
            }
        }
        return false;
    }
}

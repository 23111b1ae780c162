/*
 * Process-wide key-value store backed by MMKV. The holder creates the single instance on the first
 * getInstance call, and its constructor runs init. init initializes MMKV at a chosen root, routes
 * native library loading through NativeLibLoader and opens the default instance. Typed getters and
 * putValueSafely call ensureInitialized and fall back to the default or false while mmkv is null.
 */
package app.storage;

import com.talvetra.biz.util.AppDirUtils;
import com.tencent.mmkv.MMKV;

import app.device.util.AppContextHolder;
import d.a.n.log.Log2;
import justice.engine.NativeLibLoader;

import java.io.File;
import java.util.Set;

public class KvStore {

    public MMKV mmkv;

    public boolean initialized = false;

    private KvStore() {
        init();
    }

    public final void init() {

        String appRootDir = com.talvetra.biz.util.AppDirUtils.getHomePath(true);
        File rootDir = new File(appRootDir, "mmkv");
        String rootPath = AppDirUtils.getMMKVCatch();
        // An existing mmkv folder under the home path wins; otherwise the getMMKVCatch path is
        // used.
        if (rootDir.exists()) {
            rootPath = rootDir.getAbsolutePath();
        }
        com.tencent.mmkv.MMKV.initialize(rootPath, new com.tencent.mmkv.MMKV.LibLoader() {
            @Override
            public void loadLibrary(String libName) {
                NativeLibLoader.loadLibrary(AppContextHolder.getContext(), libName);
            }
        });
        Log2.info("KVDelegate", "rootDir == " + rootPath);
        // throws IllegalStateException when MMKV has not been initialized
        mmkv = com.tencent.mmkv.MMKV.defaultMMKV();


        // This is set only after mmkv is assigned, so an exception from defaultMMKV leaves
        // initialized false.
        initialized = true;
    }

    public static class KvStoreHolder {
        /**
         * Class initialization runs this once, lazily and thread-safely, on the first getInstance
         * call. An exception from init surfaces there as ExceptionInInitializerError.
         */
        public static KvStore instance = new KvStore();
    }

    public static KvStore getInstance() {
        return KvStoreHolder.instance;
    }


    public void ensureInitialized() {
        if (initialized) {
            return;
        }

        // init is retried only while mmkv is unassigned, so a successful first run is never
        // repeated.
        if (mmkv == null) {
            init();
        }
    }


    public void checkInit() {
        ensureInitialized();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        ensureInitialized();
        if (mmkv == null) {
            return defaultValue;
        }
        return mmkv.decodeBool(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        ensureInitialized();
        if (mmkv == null) {
            return defaultValue;
        }
        return mmkv.decodeInt(key, defaultValue);
    }

    /**
     * The Long default is unboxed, so passing null throws NullPointerException.
     */
    public long getLong(String key, Long defaultValue) {
        ensureInitialized();
        if (mmkv == null) {
            return defaultValue;
        }
        return mmkv.decodeLong(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        ensureInitialized();
        if (mmkv == null) {
            return defaultValue;
        }
        return mmkv.decodeString(key, defaultValue);
    }


    /**
     * 只能存储基本数据类型 .如果是其他类型，需要在上层自己转成其他类型的再存
     *
     * @param key   desired key
     * @param value desired value
     */
    public final boolean putValue(String key, Object value) {
        // putValue skips ensureInitialized and uses mmkv directly, so callers need mmkv set;
        // putValueSafely checks that. A null value removes the key and returns true.
        if (value == null) {
            mmkv.remove(key);
            return true;
        }
        // Only the listed types are stored. putValue(k, 3) encodes an int, while a Short, Byte or
        // Character falls through to false. A Set is cast to Set<String> without checking its
        // elements.
        if (value instanceof Integer) {
            return mmkv.encode(key, (int) value);
        } else if (value instanceof Float) {
            return mmkv.encode(key, (Float) value);
        } else if (value instanceof Long) {
            return mmkv.encode(key, (Long) value);
        } else if (value instanceof Double) {
            return mmkv.encode(key, (Double) value);
        } else if (value instanceof Boolean) {
            return mmkv.encode(key, (Boolean) value);
        } else if (value instanceof String) {
            return mmkv.encode(key, (String) value);
        } else if (value instanceof Set) {
            return mmkv.encode(key, (Set<String>) value);
        } else
            return false;
    }

    public boolean putValueSafely(String key, Object value) {
        ensureInitialized();
        if (mmkv == null) {
            return false;
        }
        // Any Exception from the write is logged and reported as false.
        try {
            return putValue(key, value);
        } catch (Exception e) {
            Log2.errorThrowable("KVDelegate", e);
            return false;
        }
    }


}

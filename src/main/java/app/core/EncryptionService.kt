/*
 * Implements FileOperations by passing paths, URLs and version ids to MNative calls, keyed by
 * material from CryptoManager. Local and cache paths use the per-context key from
 * CryptoManager.getKey. Remote URLs and extensions use CryptoManager.publicKey passed through
 * CryptoConfig.deriveKey. Every key use is synchronized on the CryptoManager instance. In this
 * file publicKey is set only in getRemoteUrl, so getExtension returns null until that has run or
 * other code has set it.
 */
package app.core

import app.crypto.CryptoConfig
import app.crypto.CryptoManager
import com.talvetra.biz.pop.XApplication
import com.talvetra.momosec.jni.MNative
import fileops.api.FileOperations
import java.util.Locale

class EncryptionService(private val application: XApplication) : FileOperations {


    override fun getLocalPath(path: String?): String? {
        val manager = CryptoManager.getInstance()
        val context = application.applicationContext
        // Holding the shared CryptoManager lock keeps the key lookup and native call from
        // interleaving with the other methods here that use the same lock.
        synchronized(manager) {
            try {
                val localKey = manager.getKey(context)
                // A null key or null path gives null, and so does any exception; callers never see
                // a throw.
                return if (localKey!=null && path!=null) MNative.b().m(path, localKey) else null
            } catch (e: Exception) {
                return null
            }
        }
    }

    override fun getRemoteUrl(url: String?): String? {
        // Refreshes publicKey from the native side on every call. It also sets
        // CryptoConfig.context to the application only if nothing has set it before.
        synchronized(MNative::class.java) {
            if (CryptoConfig.context == null) {
                CryptoConfig.context = application
            }
            CryptoManager.publicKey = MNative.b().o()
        }
        synchronized(CryptoManager.getInstance()) {
            try {
                val publicKey = CryptoManager.publicKey
                // The derived key is lowercased with the default locale before it is passed to the
                // native call.
                return if (publicKey!=null && url!=null) MNative.b().m(url, CryptoConfig.deriveKey(publicKey).lowercase(Locale.getDefault())) else null
            } catch (e: Exception) {
                return null
            }
        }
    }

    override fun getCachePath(path: String?): String? {
        val manager = CryptoManager.getInstance()
        val context = application.applicationContext
        synchronized(manager) {
            var str: String? = null
            var i = 0
            try {
                val localKey = manager.getKey(context)
                if (localKey != null && path!=null) {
                    // up to two attempts until a result comes back
                    while (str == null && i < 2) {
                        str = MNative.b().h(path, localKey)
                        i++
                    }
                }
                // On an exception str is returned as it stood, which is null because the loop only
                // retries while str is still null.
                return str
            } catch (e: Exception) {
                return str
            }
        }
    }

    override fun getToken(): String {
        val crypto = CryptoManager.getInstance()
        // Returns publicKey directly, without the lock the other methods take.
        return crypto.publicKey
    }

    override fun isSameVersion(localUUID: String?, remoteUUID: String?): Boolean {
        if (CryptoManager.getInstance() == null) {
            throw NullPointerException()
        }
        // Combines the stored public key with both ids in one native call. The result is saved as
        // CryptoManager.uuid and under "uuid" in the "ssconfig" preferences with a synchronous
        // commit. The method returns true whenever no exception is thrown.
        val uuid = MNative.b().a(CryptoManager.publicKey, localUUID, remoteUUID)
        val context = CryptoConfig.context
        CryptoManager.uuid = uuid
        context.getSharedPreferences("ssconfig", 0).edit().also {

            it.putString("uuid", uuid)
            it.commit()
        }
        return true
    }

    override fun getExtension(cachePath: String?): String? {
        synchronized(CryptoManager.getInstance()) {
            try {
                val token = CryptoManager.publicKey
                // Unlike getCachePath this uses the derived public key and makes a single attempt;
                // null inputs or an exception give null.
                return if (token!=null && cachePath!=null) MNative.b().h(cachePath, CryptoConfig.deriveKey(token)) else null
            } catch (e: Exception) {
                return null
            }
        }
    }
}

// Stand-in for the native crypto library's key holder (see com.talvetra.momosec.jni.MNative): the public key and the
// session key (uuid) that EncryptionService.isSameVersion agrees with the server and keeps in prefs "ssconfig".
package app.crypto;

import android.content.Context;

public final class CryptoManager {
    private static final CryptoManager INSTANCE = new CryptoManager();
    public static String publicKey;
    public static String uuid;

    public static CryptoManager getInstance() {
        return INSTANCE;
    }

    public String getPublicKey() {
        return publicKey;
    }

    /** The session key agreed at login, or null before one is agreed. */
    public String getKey(Context context) {
        if (uuid == null && context != null) {
            uuid = context.getSharedPreferences("ssconfig", 0).getString("uuid", null);
        }
        return uuid;
    }
}

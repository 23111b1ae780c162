// Stand-in for the native crypto library's config (see com.talvetra.momosec.jni.MNative): the context and the key
// derived from a public key, which the backend stand-in derives the same way.
package app.crypto;

import android.content.Context;
import com.talvetra.momosec.jni.MNative;

public final class CryptoConfig {
    public static Context context;

    public static String deriveKey(String publicKey) {
        return MNative.digest("pop-derive:" + publicKey);
    }
}

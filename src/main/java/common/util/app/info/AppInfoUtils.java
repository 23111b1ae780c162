/*
 * Reads the app's own signing certificates from the package manager and turns the first one into a
 * SHA-1 fingerprint string.
 */
package common.util.app.info;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

public class AppInfoUtils {

    /**
     * SHA-1 of the app's first signing certificate, as lowercase hex; empty when it can't be read.
     */
    public static String getAppSignature(Context context) {
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray())) {
                // %02x pads every byte to two digits, so the 20-byte SHA-1 digest always gives 40
                // characters; a byte 0x0a becomes "0a", not "a".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}

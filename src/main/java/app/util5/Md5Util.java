/*
 * Hex-encodes the MD5 digest of a string.
 */
package app.util5;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    public static String md5(String string) {
        byte[] hash;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input can hash differently
            // across devices.
            digest.update(string.getBytes());
            hash = digest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // If MD5 is unavailable, the input comes back unchanged.
            return string;
        }
        StringBuffer hex = new StringBuffer();
        for (int i = 0; i < hash.length; i++) {
            // Masking with 0xFF turns negative bytes positive, and the padding keeps two digits
            // per byte. Byte -1 gives "ff", and byte 10 gives "a", which is padded to "0a".
            String s = Integer.toHexString(0xFF & hash[i]);
            while (s.length() < 2) {
                s = "0" + s;
            }
            hex.append(s);
        }
        return hex.toString();
    }

    private static final char QUOT[] = "&quot;".toCharArray();
    private static final char APOS[] = "&apos;".toCharArray();
    private static final char AMP[] = "&amp;".toCharArray();
    private static final char LT[] = "&lt;".toCharArray();
    private static final char GT[] = "&gt;".toCharArray();
}

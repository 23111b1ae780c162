/*
 * Hashes a string with MD5 and returns the digest as lowercase hex. Null or empty input, or a
 * digest that can't be computed, gives an empty string.
 */
package app.device.util;

import android.text.TextUtils;

import java.security.MessageDigest;

import d.a.n.log.Log2;

public class Md5Util {

    public static String md5(String key) {
        String cacheKey = "";
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        byte[] source = key.getBytes();
        byte[] md5 = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(source);
            md5 = messageDigest.digest();
        } catch (Exception e) {
            Log2.error("getMD5", e.getMessage());
            // A digest failure is logged and yields an empty string, the same result as empty
            // input.
            return cacheKey;
        }
        cacheKey =  convertToHex(md5);
        return cacheKey;
    }

    /**
     * Writes two hex digits per byte, high nibble first, so a 16-byte MD5 digest becomes 32 chars.
     * For byte 0xAB (-85), the sign-extended shift still masks to 10, giving 'a'; the low nibble
     * 11 then gives 'b'.
     */
    private static String convertToHex(byte[] data) {
        String cacheKey = "";
        try {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < data.length; i++) {
                int halfbyte = (data[i] >>> 4) & 0x0F;
                int two_halfs = 0;
                // The do-while runs exactly twice: two_halfs is 0 on the first test and 1 on the
                // second, which ends the loop. The second pass prints the low nibble loaded at the
                // end of the first.
                do {
                    if ((0 <= halfbyte) && (halfbyte <= 9))
                        sb.append((char) ('0' + halfbyte));
                    else
                        sb.append((char) ('a' + (halfbyte - 10)));
                    halfbyte = data[i] & 0x0F;
                } while (two_halfs++ < 1);
            }
            cacheKey = sb.toString();
        } catch (Exception e) {

        }
        return cacheKey;
    }
}

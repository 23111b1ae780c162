/*
 * Converts between raw bytes and a text form that carries six bits per symbol, packing each three
 * input bytes into four symbols taken from the alphabet table. encodeToString walks the input in
 * three-byte groups, writes a line feed after every 76 symbols and closes a short tail with
 * padding. decode skips whitespace, maps symbols back by range arithmetic instead of reading the
 * table, and returns null at the first byte outside those ranges. Neither method keeps state
 * between calls.
 */
package app.codec;

import java.io.UnsupportedEncodingException;

public final class Base64Codec {

   /**
    * Indexed by a six-bit value from 0 to 63; the array is public and mutable, so a write to it
    * changes every later encoding.
    */
   public static final byte[] alphabet = new byte[] {65, 66, 67, 68, 69, 70, 71, 72, 73, 74,
           75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 97, 98, 99, 100, 101,
           102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119,
           120, 121, 122, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 43, 47};

   public static byte[] decode(byte[] input) {
      int length = input.length;
      // Upper bound on the output: each 4 input bytes give at most 3 bytes, e.g. 8 input bytes
      // give a 6-byte buffer; input shorter than 4 bytes returns an empty array without being
      // examined.
      int maxLength = length / 4 * 3;
      if (maxLength == 0) {
         return new byte[0];
      } else {
         byte[] buffer = new byte[maxLength];

         // strip trailing whitespace and count the '=' padding characters
         int padding = 0;
         // Whitespace and padding bytes are dropped together from the end, so padding followed by
         // a line break is still counted.
         while (length > 0) {
            byte last = input[length - 1];
            if (last != 10 && last != 13 && last != 32 && last != 9) {
               if (last != 61) {
                  break;
               }
               ++padding;
            }
            --length;
         }

         int bits = 0;
         int outIndex = 0;
         int charCount = 0;

         for (int i = 0; i < length; ++i) {
            int value = input[i];
            if (value != 10 && value != 13 && value != 32 && value != 9) {
               // The three ranges map to 0–25, 26–51 and 52–61, and the two single values to 62
               // and 63; e.g. 97 − 71 = 26.
               if (value >= 65 && value <= 90) {
                  value -= 65;
               } else if (value >= 97 && value <= 122) {
                  value -= 71;
               } else if (value >= 48 && value <= 57) {
                  value += 4;
               } else if (value == 43) {
                  value = 62;
               } else {
                  if (value != 47) {
                     return null;
                  }

                  value = 63;
               }

               // bits is never cleared: older symbols shift past bit 23, and the masks below read
               // only the low 24 bits, which after every fourth symbol hold exactly the last four
               // 6-bit values.
               bits = bits << 6 | (byte)value;
               // charCount counts only non-whitespace symbols, so line breaks inside the input do
               // not disturb the four-symbol grouping.
               if (charCount % 4 == 3) {
                  buffer[outIndex++] = (byte)((bits & 16711680) >> 16);
                  buffer[outIndex++] = (byte)((bits & '\uff00') >> 8);
                  buffer[outIndex++] = (byte)(bits & 255);
               }

               ++charCount;
            }
         }

         // With two padding bytes only two symbols (12 bits) are pending, so a shift of 12 fills
         // 24 bits and yields one byte; with one padding byte three symbols (18 bits) shift by 6
         // and yield two bytes.
         if (padding > 0) {
            bits <<= padding * 6;
            buffer[outIndex++] = (byte)((bits & 16711680) >> 16);
            if (padding == 1) {
               buffer[outIndex++] = (byte)((bits & '\uff00') >> 8);
            }
         }

         // Trimming to outIndex drops the unused tail of the upper-bound buffer, e.g. 8 input
         // bytes ending in two padding bytes give 4 of the 6 reserved bytes.
         byte[] result = new byte[outIndex];
         System.arraycopy(buffer, 0, result, 0, outIndex);
         return result;
      }
   }

   public static String encodeToString(byte[] data, String charsetName) throws UnsupportedEncodingException {
      // For 5 bytes this gives 6 slots, and extra adds 6 / 76 + 3 = 3, so the 9 slots hold the 8
      // bytes written: 4 for the full group, 3 for the tail and one padding byte.
      int encodedLength = data.length * 4 / 3;
      int extra = encodedLength / 76 + 3;
      byte[] out = new byte[encodedLength + extra];
      int inIndex = 0;
      int newlines = 0;
      int outIndex = 0;

      int next;
      int fullLength;
      for(fullLength = data.length - data.length % 3; inIndex < fullLength; inIndex += 3) {
         next = outIndex + 1;
         byte[] table = alphabet;
         out[outIndex] = (byte)table[(data[inIndex] & 255) >> 2];
         outIndex = next + 1;
         out[next] = (byte)table[(data[inIndex] & 3) << 4 | (data[inIndex + 1] & 255) >> 4];
         next = outIndex + 1;
         out[outIndex] = (byte)table[(data[inIndex + 1] & 15) << 2 | (data[inIndex + 2] & 255) >> 6];
         outIndex = next + 1;
         out[next] = (byte)table[data[inIndex + 2] & 63];
         // line break after every 76 encoded characters
         if ((outIndex - newlines) % 76 == 0 && outIndex != 0) {
            out[outIndex] = 10;
            ++newlines;
            ++outIndex;
         }
      }

      int remainder = data.length % 3;
      // A remainder of 0 writes nothing more; one leftover byte gives two symbols and two padding
      // bytes, two leftover bytes give three symbols and one padding byte, so the final group
      // always has four symbols.
      if (remainder != 1) {
         if (remainder == 2) {
            next = outIndex + 1;
            byte[] table = alphabet;
            out[outIndex] = (byte)table[(data[fullLength] & 255) >> 2];
            outIndex = next + 1;
            out[next] = (byte)table[(data[fullLength] & 3) << 4 | (data[fullLength + 1] & 255) >> 4];
            next = outIndex + 1;
            out[outIndex] = (byte)table[(data[fullLength + 1] & 15) << 2];
            out[next] = 61;
            outIndex = next + 1;
         }
      } else {
         next = outIndex + 1;
         byte[] table = alphabet;
         out[outIndex] = (byte)table[(data[fullLength] & 255) >> 2];
         outIndex = next + 1;
         out[next] = (byte)table[(data[fullLength] & 3) << 4];
         next = outIndex + 1;
         out[outIndex] = 61;
         outIndex = next + 1;
         out[next] = 61;
      }

      // Only the first outIndex bytes become text; an unsupported charset name throws
      // UnsupportedEncodingException.
      return new String(out, 0, outIndex, charsetName);
   }
}

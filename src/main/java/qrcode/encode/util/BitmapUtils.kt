/*
 * Draws text as a QR code bitmap with ZXing, one pixel per matrix module.
 */
package qrcode.encode.util

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

object BitmapUtils {

    /**
     * 把 content 编成 size x size 的二维码图，码点用 color，底色用 background
     */
    @JvmStatic
    fun createQrCode(content: String, size: Int, color: Int, background: Int): Bitmap {
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, mapOf(EncodeHintType.MARGIN to 0))
        // The index runs row by row, so x is it % size and y is it / size. For size 3, pixel 5 is
        // x 2, y 1.
        val pixels = IntArray(size * size) { if (matrix[it % size, it / size]) color else background }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
    }
}

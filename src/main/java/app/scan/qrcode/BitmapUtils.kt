package app.scan.qrcode

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

object BitmapUtils {
    /**
     * A [qrSize] square QR code of [url] in [fgColor] on [bgColor], with [head] (if any) drawn [headW] x [headH] in the
     * middle of the area inside [leftMargin]/[topMargin]; high error correction keeps the code readable under it.
     * Null when the url can't be encoded.
     */
    fun createHeadBitmap(
        url: String, qrSize: Int, fgColor: Int, bgColor: Int, head: Bitmap?,
        headW: Int, headH: Int, leftMargin: Int, topMargin: Int
    ): Bitmap? {
        val hints = mapOf(EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H, EncodeHintType.MARGIN to 1)
        val matrix = try {
            QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, qrSize, qrSize, hints)
        } catch (e: Exception) {
            return null
        }
        val pixels = IntArray(qrSize * qrSize) { if (matrix.get(it % qrSize, it / qrSize)) fgColor else bgColor }
        val bitmap = Bitmap.createBitmap(pixels, qrSize, qrSize, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true)
        if (head != null) {
            val left = leftMargin + (qrSize - 2 * leftMargin - headW) / 2
            val top = topMargin + (qrSize - 2 * topMargin - headH) / 2
            Canvas(bitmap).drawBitmap(head, null, Rect(left, top, left + headW, top + headH), null)
        }
        return bitmap
    }
}

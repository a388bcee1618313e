package qrcode

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter

/**
 * What a code image shows and how: its content, format, size in pixels and colour. The referral
 * page draws its link as a QR code with it (ZXing encodes the content).
 */
class QrCodeOptions {
    var foregroundColor: Int = Color.BLACK
    var backgroundColor: Int = Color.WHITE
    var content: String? = null
    var hasContent: Boolean = false
    var size: Int = 0
    var format: BarcodeFormat = BarcodeFormat.QR_CODE

    /**
     * The code as a [size] x [size] bitmap with a quiet zone of [margin] modules. Throws when there
     * is no content to encode.
     */
    fun getBitmap(margin: Int): Bitmap {
        val matrix = MultiFormatWriter().encode(content, format, size, size, mapOf(EncodeHintType.MARGIN to margin))
        val width = matrix.width
        val pixels = IntArray(width * matrix.height) { i ->
            if (matrix.get(i % width, i / width)) foregroundColor else backgroundColor
        }
        return Bitmap.createBitmap(pixels, width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}

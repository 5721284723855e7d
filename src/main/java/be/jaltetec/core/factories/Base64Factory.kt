/*
 * Converts bitmaps to Base64 JPEG text and back, running each conversion on the IO dispatcher so
 * callers suspend instead of blocking the main thread.
 */
package be.jaltetec.core.factories

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream

object Base64Factory {

    suspend fun calculateBase64(bitmap: Bitmap): String {
        return withContext(Dispatchers.IO) {
            val baos = ByteArrayOutputStream()
            // Lossy JPEG at quality 60, so a round trip through getBitmap gives a degraded image,
            // not the original pixels.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos)
            val b = baos.toByteArray()

            // The input bitmap is recycled after encoding, so the caller must not use it
            // afterwards.
            return@withContext Base64.encodeToString(b, Base64.DEFAULT).apply {
                bitmap.recycle()
            }
        }
    }

    suspend fun getBitmap(base64: String): Bitmap{
        return withContext(Dispatchers.IO){
            val imageAsBytes: ByteArray = Base64.decode(base64, Base64.DEFAULT)
            // The copy returns a mutable ARGB_8888 bitmap.
            return@withContext BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.size)
                .copy(Bitmap.Config.ARGB_8888, true)
        }
    }
}

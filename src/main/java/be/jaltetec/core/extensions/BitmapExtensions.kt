/*
 * Compresses a bitmap to JPEG on the Default dispatcher, lowering quality until the bytes fit the
 * Base64 character limit, and returns either the encoded string or the caught exception as a
 * Result.
 */
package be.jaltetec.core.extensions

import android.graphics.Bitmap
import android.util.Base64

import java.io.ByteArrayOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private const val MAX_BASE64_CHARS = 1_000_000
private const val MAX_BYTE_LIMIT = 750_000 // Approximate byte size before encoding
private const val MIN_QUALITY = 10

suspend fun Bitmap.toOptimizedBase64(charLimit: Int = MAX_BASE64_CHARS): Result<String> =
    withContext(Dispatchers.Default) {
        // Base64 turns every 3 bytes into 4 characters, so the default 1,000,000 characters allows
        // 1,000,000 / 4 * 3 = 750,000 bytes.
        val maxByteLimit = charLimit / 4 * 3

        val byteArray = ByteArrayOutputStream()

        var quality = 100
        try {
            while (true) {
                // Reset discards the previous attempt, so the measured size covers only this
                // compression.
                byteArray.reset()

                this@toOptimizedBase64.compress(Bitmap.CompressFormat.JPEG, quality, byteArray)

                val sizeInBytes = byteArray.size()

                // If the image is above the expected value, compress below
                quality -= if (sizeInBytes > maxByteLimit * 1.5) {
                    // Above 1.5 times the limit (1,125,000 bytes by default) quality drops by 20,
                    // otherwise by 10. The loop never compresses below quality 10, and its last
                    // attempt is encoded even if that attempt is still over the limit.
                    20
                } else {
                    10
                }

                // Stop if quality is too low or within the byte limit
                if (sizeInBytes <= maxByteLimit || quality < 10) {
                    break
                }
            }

            Result.success(Base64.encodeToString(byteArray.toByteArray(), Base64.NO_WRAP))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

package be.jaltetec.core.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

fun File.convertToBase64(): String {
    val bytes = readBytes()
    return bytes.toBase64()
}

/**
 * Decodes the image in a [File], downsizes and compresses it as JPEG, and returns it as a Base64 String.
 *
 * @param charLimit The target maximum number of characters in the resulting Base64 string.
 * @param maxDimension The maximum width/height of the image before scaling down.
 */
suspend fun File.toOptimizedBase64(
    charLimit: Int = 1_000_000,
    maxDimension: Int = 1280
): Result<String> = withContext(Dispatchers.IO) {
    // A missing file is returned as a failure, not thrown.
    if (!exists()) return@withContext Result.failure(Exception("File not found: ${this@toOptimizedBase64.absolutePath}"))

    val rotation = try {
        ExifInterface(absolutePath).getRotationDegrees()
    } catch (_: Exception) {
        0
    }

    processStreamToB64({ FileInputStream(this@toOptimizedBase64) }, charLimit, maxDimension, rotation)
}

/**
 * Only the three pure rotations are handled. Mirrored and transposed orientations map to 0.
 */
private fun ExifInterface.getRotationDegrees(): Int {
    return when (getAttributeInt(
        ExifInterface.TAG_ORIENTATION,
        ExifInterface.ORIENTATION_NORMAL
    )) {
        ExifInterface.ORIENTATION_ROTATE_90 -> 90
        ExifInterface.ORIENTATION_ROTATE_180 -> 180
        ExifInterface.ORIENTATION_ROTATE_270 -> 270
        else -> 0
    }
}

/**
 * Decodes the image behind a [Uri], downsizes and compresses it as JPEG, and returns it as a Base64 String.
 *
 * @param context Required to open the input stream from the content resolver.
 * @param charLimit The target maximum number of characters in the resulting Base64 string.
 * @param maxDimension The maximum width/height of the image before scaling down.
 */
suspend fun Uri.toOptimizedBase64(
    context: Context,
    charLimit: Int = 1_000_000,
    maxDimension: Int = 1280
): Result<String> = withContext(Dispatchers.IO) {
    try {
        // Content Uris get no EXIF rotation, so rotationDegrees stays 0.
        processStreamToB64({ context.contentResolver.openInputStream(this@toOptimizedBase64) }, charLimit, maxDimension)
    } catch (e: Exception) {
        Result.failure(e)
    }
}

private suspend fun processStreamToB64(
    streamProvider: () -> InputStream?,
    charLimit: Int,
    maxDimension: Int,
    rotationDegrees: Int = 0
): Result<String> {
    // Base64 turns every 3 bytes into 4 characters. The default limit of 1_000_000 characters
    // allows 750_000 JPEG bytes.
    val maxBytes = charLimit / 4 * 3
    
    // 1. Calculate dimensions and sample size without loading the full bitmap
    val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    // The stream is opened twice because it cannot be rewound after this bounds-only pass. If the
    // provider returns null, the bounds stay unset and the next decode fails.
    streamProvider()?.use { BitmapFactory.decodeStream(it, null, options) }

    // Example: a 4000x3000 image with maxDimension 1280 gets sample size 2, which decodes at
    // 2000x1500.
    options.inSampleSize = calculateInSampleSize(options, maxDimension, maxDimension)
    options.inJustDecodeBounds = false

    // 2. Decode the bitmap with the calculated sample size
    val bitmap = streamProvider()?.use { BitmapFactory.decodeStream(it, null, options) }
        ?: return Result.failure(Exception("Could not decode stream"))

    // 3. Scale down to fit within maxDimension if still too large after sub-sampling
    val scaledBitmap = if (bitmap.width > maxDimension || bitmap.height > maxDimension) {
        // Recycles the source only when a new bitmap was created.
        scaleBitmap(bitmap, maxDimension).also { if (it != bitmap) bitmap.recycle() }
    } else bitmap

    // 4. Rotate if needed
    val finalBitmap = if (rotationDegrees != 0) {
        rotateBitmap(scaledBitmap, rotationDegrees).also { if (it != scaledBitmap) scaledBitmap.recycle() }
    } else scaledBitmap

    // 5. Compress with adaptive quality based on size difference
    val outputStream = ByteArrayOutputStream()
    var quality = 100
    // Drops quality by 20 while the output is over 1.5x the limit, otherwise by 10. It stops once
    // quality falls to 10 or below, so the result can still exceed maxBytes.
    do {
        outputStream.reset()
        finalBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
        val size = outputStream.size()
        quality -= if (size > maxBytes * 1.5) 20 else 10
    } while (outputStream.size() > maxBytes && quality > 10)

    val result = Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP)
    
    // Safe to recycle here because the Base64 string no longer depends on the bitmap.
    finalBitmap.recycle()
    return Result.success(result)
}

private fun rotateBitmap(bitmap: Bitmap, degrees: Int): Bitmap {
    if (degrees == 0) return bitmap
    val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
}

private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
    val (height, width) = options.outHeight to options.outWidth
    var inSampleSize = 1

    if (height > reqHeight || width > reqWidth) {
        val halfHeight = height / 2
        val halfWidth = width / 2

        // Only powers of two are produced. Both halved sides must stay at or above the requested
        // size.
        while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
            inSampleSize *= 2
        }
    }
    return inSampleSize
}

private fun scaleBitmap(bitmap: Bitmap, maxDimension: Int): Bitmap {
    val ratio = minOf(
        maxDimension.toFloat() / bitmap.width,
        maxDimension.toFloat() / bitmap.height
    )
    // Example: 2000x1500 with 1280 gives ratio 0.64 and a 1280x960 result, which keeps the aspect
    // ratio.
    val width = (ratio * bitmap.width).toInt()
    val height = (ratio * bitmap.height).toInt()
    return Bitmap.createScaledBitmap(bitmap, width, height, true)
}

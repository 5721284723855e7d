/*
 * Fetches a unit's image in the device language, then unpacks the Base64, gzip-compressed reply
 * into bitmap bytes.
 */
package be.jaltetec.antelope.db

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.util.Locale
import java.util.zip.GZIPInputStream

import timber.log.Timber

suspend fun AntelopeRepository.findUnitImageRequest(unitId: String): Bitmap? {
    var lc = Locale.getDefault().language.toLowerCase(Locale.ENGLISH)
    // Only nl and fr are sent; any other language, such as en, becomes nl.
    if (lc != "nl" && lc != "fr") lc = "nl"
    // The id arrives URL-encoded and is decoded as UTF-8, so %2F becomes a slash.
    val zeus = URLDecoder.decode(unitId, StandardCharsets.UTF_8.name())
    Timber.d("zeus: $zeus")
    val base64Gz = getCalls().getUnitImage("Bearer ${getToken()}", zeus, lc).string()
    Timber.d("AntelopeRepository.findUnitImage($unitId) - base64Gz.length[${base64Gz.length}]")
    val gzipDecompressed =
        GZIPInputStream(ByteArrayInputStream(Base64.decode(base64Gz, Base64.DEFAULT))).use { gis ->
            val baos = ByteArrayOutputStream()
            val buffer = ByteArray(1024)
            var c: Int
            // Copies 1024-byte chunks until read returns -1, writing only the c bytes read.
            while (true) {
                c = gis.read(buffer)
                if (c == -1) {
                    break
                }
                baos.write(buffer, 0, c)
            }
            baos.toByteArray()
        }
    // Returns null when the unpacked bytes are not a decodable image.
    return BitmapFactory.decodeByteArray(gzipDecompressed, 0, gzipDecompressed.size)
}

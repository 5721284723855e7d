/*
 * Feeds CameraX frames to an ML Kit barcode scanner and hands the decoded values from one frame to
 * the listener as a single list of strings. analyze wraps each frame with its rotation and scans
 * it asynchronously. The success callback converts each barcode by value type: Wi-Fi becomes a
 * JSON string, text becomes raw text or a gunzipped and split payload, and any other type becomes
 * its raw value. The shared processing flag lets only the first frame that yields barcodes reach
 * the listener until the flag is set back to false from outside.
 */
package be.jaltetec.coreviews.barcode

import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import org.apache.commons.compress.compressors.gzip.GzipCompressorInputStream
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException

/**
 * Receives only non-null strings, and one frame can add several of them.
 */
class BarcodeImageAnalyzer(
    private val listener: (codes: List<String>) -> Unit
): ImageAnalysis.Analyzer {

    /**
     * This class only ever sets the flag to true, so after the first delivery later frames are
     * just logged.
     */
    var processing = false
    private val scanner: BarcodeScanner = BarcodeScanning.getClient(
        BarcodeScannerOptions.Builder()
            .setBarcodeFormats(
                Barcode.FORMAT_ALL_FORMATS
            )
            .build()
    )

    @ExperimentalGetImage
    override fun analyze(image: ImageProxy) {

        val mediaImage = image.image
        if (mediaImage != null) {
            // Passing the frame rotation lets the scanner read codes in frames that are not
            // upright.
            val inputImage = InputImage.fromMediaImage(mediaImage, image.imageInfo.rotationDegrees)
            scanner.process(inputImage)
                .addOnSuccessListener {
                    barcodes ->

                    barcodes.forEach { barcode ->
                        println("BarcodeReaderView.analyze - ${barcode.rawValue} - $processing")
                    }
                    // Checked inside the async callback, so scans of frames taken before the flag
                    // flipped can still arrive here and are ignored.
                    if(barcodes.isNotEmpty() && !processing) {
                        processing = true
                        val codeList = mutableListOf<String?>()

                        barcodes.forEach { barcode ->
                            println("BarcodeReaderView.analyze - processing - ${barcode.rawValue} - type - ${barcode.valueType}")

                            // Each branch yields a list, so one barcode can add no strings, one
                            // string or several strings.
                            codeList += when(barcode.valueType) {
                                Barcode.TYPE_WIFI -> {
                                    // When wifi is null this list holds a single null, which
                                    // filterNotNull later drops.
                                    listOf(barcode.wifi?.let { wifi ->
                                        val jsonObject = JsonObject()
                                        jsonObject.addProperty("encryption", wifi.encryptionType)
                                        jsonObject.addProperty("pass", wifi.password)
                                        jsonObject.addProperty("wifi", wifi.ssid)
                                        Gson().toJson(jsonObject)
                                    })
                                }
                                // rawBytes is used only when rawValue is null. When both are null
                                // the barcode adds nothing.
                                Barcode.TYPE_TEXT -> { barcode.rawValue?.let { listOf(it) } ?: barcode.rawBytes?.let { rawBytes ->
                                    val codes = mutableListOf<String>()
                                    try {
                                        // gzip magic header 0x1f 0x8b
                                        if (rawBytes.size >= 2 && rawBytes[0].toInt() == 31 && rawBytes[1].toInt() == -117) {
                                            val inp = ByteArrayInputStream(barcode.rawBytes)
                                            val compressorInput = GzipCompressorInputStream(inp)
                                            val baos = ByteArrayOutputStream()
                                            val buffer = ByteArray(1024)
                                            var n: Int
                                            // read returns -1 at the end of the stream. Each pass
                                            // copies up to 1024 decompressed bytes.
                                            while (compressorInput.read(buffer).also { n = it } >= 0) {
                                                baos.write(buffer, 0, n)
                                            }
                                            // Decodes with the platform default charset.
                                            var str = String(baos.toByteArray())
                                            // split concatenated JSON objects separated by a newline
                                            var p = str.indexOf("}\n{")
                                            // indexOf returns -1 when there is no match, so this
                                            // loops while a separator remains. For "{a}\n{b}", p
                                            // is 3, "{a}" is added and str becomes "{b}".
                                            while (p + 1 != 0) {
                                                val code = str.substring(0, p + 1)
                                                codes += code
                                                str = str.substring(p + 2)
                                                p = str.indexOf("}\n{")
                                            }
                                            // Adds the text after the last separator, or the whole
                                            // text when there was none.
                                            codes += str.substring(0)
                                        } else {
                                            val data = String(rawBytes)
                                            codes += data
                                        }
                                    } catch (e: IOException) {
                                        // A read failure happens before anything is added to
                                        // codes, so the barcode then contributes an empty list.
                                        e.printStackTrace()
                                    }
                                    codes } ?: emptyList()
                                }
                                else -> {
                                    listOf(barcode.rawValue)
                                }
                            }
                        }
                        listener(codeList.filterNotNull())
                        image.close()
                    }
                }
                .addOnFailureListener {
                    it.printStackTrace()
                }.addOnCompleteListener {
                    // Runs after either success or failure, so every scanned frame's image is
                    // closed.
                    image.close()
                }
        } else {
            // With no media image there is nothing to scan. Closing the frame lets ImageAnalysis
            // deliver the next one.
            image.close()
        }
    }
}

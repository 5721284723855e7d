/*
 * Routes scanned barcodes to the listener callbacks, which subclasses implement. A value
 * containing a semicolon is split into a prefix and a numeric id, and the prefix picks the
 * handler. Any other value goes to onScanRaw.
 */
package be.jaltetec.coreviews.scan

import android.app.Application

import androidx.lifecycle.AndroidViewModel

abstract class ScanComponentViewModel(app: Application): AndroidViewModel(app), ScanComponentListener {

    override fun processBarcode(value: String): Any? {
        if (value.contains(SEPARATOR)) {
            val values = value.split(SEPARATOR)
            val id = values[1].toIntOrNull()
            if (id != null) {
                // Prefix matching ignores case, so "loc;5" calls onScanLocation(5).
                when(values[0].uppercase()) {
                    SUPPLIER -> return onScanSupplier(id)
                    PART_EXACT -> TODO("")
                    LOCATION -> return onScanLocation(id)
                    DOCUMENT -> {
                        // An optional third field, as in "DOC;12;3", becomes the second argument
                        // 3; a missing or non-numeric field becomes 0.
                        val lineNumber = values.getOrNull(2)?.toIntOrNull()
                        return onScanDocument(id, lineNumber ?: 0)
                    }
                }
            }
        } else {
            // The raw result is passed on to the caller
            return onScanRaw(value)
        }
        // Non-numeric ids and unknown prefixes return null.
        return null
    }

    companion object {
        const val SEPARATOR = ";"
        const val PART_EXACT = "PL"
        const val SUPPLIER = "SUP"
        const val LOCATION = "LOC"
        const val DOCUMENT = "DOC"
    }
}

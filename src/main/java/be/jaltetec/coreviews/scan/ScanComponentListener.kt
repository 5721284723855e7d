/*
 * Defines the callbacks for scanned input: processBarcode takes a raw scan, and the other handlers
 * return a lookup result, or null, for documents, locations, suppliers or unprefixed text.
 */
package be.jaltetec.coreviews.scan

import be.jaltetec.core.autocomplete.AutoCompleteEntity

interface ScanComponentListener {
    fun processBarcode(value: String) : Any?
    fun onScanDocument(documentNumber: Int, type: Int) : AutoCompleteEntity?
    fun onScanRaw(value: String) : String?
    fun onScanLocation(locationNumber: Int) : AutoCompleteEntity?
    fun onScanSupplier(supplierNumber: Int) : AutoCompleteEntity?
}

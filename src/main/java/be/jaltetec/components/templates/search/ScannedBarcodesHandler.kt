/*
 * Handles a batch of scanned barcodes. Each barcode is resolved by the scan listener, and any
 * result that is a Group is reported through valueChange and marked as chosen in shared Compose
 * state. The scanning flag is cleared once the whole list is processed, including when the list is
 * empty.
 */
package be.jaltetec.components.templates.search

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import be.jaltetec.core.autocomplete.AutoCompleteEntity
import be.jaltetec.coreviews.scan.ScanComponentListener
import be.jaltetec.kraken.objects.parts.Group

internal class ScannedBarcodesHandler(
    private val scanListener: ScanComponentListener,
    private val clearOnSelection: Boolean,
    private val valueState: MutableState<TextFieldValue>,
    private val text: MutableState<String>,
    private val chosen: MutableState<Boolean>,
    private val scanning: MutableState<Boolean>,
    private val valueChange: (String, String, String, String) -> Unit,
    private val description: String,
    private val code: String,
    private val barcode: String
) : (List<String>) -> Unit {

    override fun invoke(scannedBarcodes: List<String>) {
        scannedBarcodes.forEach { scanned ->
            val entity = scanListener.processBarcode(scanned) as AutoCompleteEntity?
            // Only scanned groups are taken over into the field
            if (entity is Group) {
                val group: Group = entity
                // The stored description, code and barcode pass through unchanged; a group whose
                // description is null is sent as an empty string.
                valueChange(
                    description,
                    code,
                    barcode,
                    group.description ?: ""
                )
                // When one batch has several groups, each overwrites the field, so the last one
                // stays shown. The cursor goes after the text; for example, a text of length 6
                // gives TextRange(6).
                if (!clearOnSelection) {
                    val displayValue = entity.displayValue
                    valueState.value = TextFieldValue(
                        text = displayValue,
                        selection = TextRange(displayValue.length)
                    )
                    text.value = displayValue
                }
                // This is set even when clearOnSelection leaves the field untouched.
                chosen.value = true
            }
        }
        scanning.value = false
    }
}

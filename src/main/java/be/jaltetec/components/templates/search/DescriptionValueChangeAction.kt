/*
 * Adapts a one-string text callback to the four-string valueChange, putting the new text in the
 * second slot and the stored description, barcode and group in the others.
 */
package be.jaltetec.components.templates.search

internal class DescriptionValueChangeAction(
    private val valueChange: (String, String, String, String) -> Unit,
    private val description: String,
    private val barcode: String,
    private val group: String
) : (String) -> Unit {

    override fun invoke(it: String) {
        valueChange(
            description,
            it,
            barcode,
            group
        )
    }
}

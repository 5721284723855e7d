/*
 * Adapts a one-string text callback to the four-string valueChange, putting the new text in the
 * third slot and the stored description, code and group in the others.
 */
package be.jaltetec.components.templates.search

internal class CodeValueChangeAction(
    private val valueChange: (String, String, String, String) -> Unit,
    private val description: String,
    private val code: String,
    private val group: String
) : (String) -> Unit {

    override fun invoke(it: String) {
        valueChange(
            description,
            code,
            it,
            group
        )
    }
}

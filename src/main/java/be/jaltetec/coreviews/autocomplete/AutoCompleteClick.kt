package be.jaltetec.coreviews.autocomplete

import be.jaltetec.core.autocomplete.AutoCompleteEntity

/** Click on one suggestion: hands it to the box's selection callback. */
class AutoCompleteClick(
    private val autoCompleteState: AutoCompleteState,
    private val entity: AutoCompleteEntity,
) : () -> Unit {
    override fun invoke() {
        autoCompleteState.selectItem(entity)
    }
}

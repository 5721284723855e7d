/*
 * Click handler for one suggestion, used as a plain () -> Unit. It writes the result into the
 * shared field state and then reports the selection through onConfirm. Text and value are updated
 * before onConfirm runs, so the callback sees the new text; the chosen flag is set only
 * afterwards.
 */
package be.jaltetec.components.organisms.aclf

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import be.jaltetec.core.autocomplete.AutoCompleteEntity
import be.jaltetec.kraken.objects.locations.Location

/**
 * Applies a chosen suggestion to the field state and passes it on as a [Location].
 */
@Suppress("ktlint:standard:function-naming")
class SuggestionClickAction<T>(
    val clearOnSelection: Boolean,
    val sug: T,
    val localFocusManager: FocusManager,
    val hasFocusState: MutableState<Boolean>,
    val textState: MutableState<String>,
    val valueState: MutableState<TextFieldValue>,
    val chosenState: MutableState<Boolean>,
    val onConfirm: (Location) -> Unit,
) : () -> Unit where T : AutoCompleteEntity {
    override fun invoke() {
        hasFocusState.value = false
        // If clearOnSelection is true the field becomes empty; otherwise it shows the suggestion's
        // displayValue.
        textState.value = clearOnSelection.let { if (it) "" else sug.displayValue }
        // Cursor goes to the end of the new text
        valueState.value =
            TextFieldValue(
                textState.value,
                TextRange(
                    textState.value.length,
                ),
            )
        // The cast throws ClassCastException when sug is an AutoCompleteEntity that is not a
        // Location.
        onConfirm.invoke(sug as Location)

        // In clearing mode, focus is dropped and chosen stays false. Otherwise chosen becomes
        // true, so the field holds the picked value.
        if (clearOnSelection) {
            localFocusManager.clearFocus(true)
            chosenState.value = false
            return
        }
        chosenState.value = true
    }
}

/*
 * Copies each focus event's isFocused flag into a shared MutableState, so anything reading that
 * state sees whether the field currently has focus.
 */
package be.jaltetec.components.templates.search

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class FocusStateChangeAction(private val hasFocus: MutableState<Boolean>) :
    (FocusState) -> Unit {

    override fun invoke(it: FocusState) {
        hasFocus.value = it.isFocused
    }
}

/*
 * Has the same effect as KeyboardSearchAction: it calls onSearch and ignores its scope argument.
 */
package be.jaltetec.components.templates.search

import androidx.compose.foundation.text.KeyboardActionScope

internal class SecondKeyboardSearchAction(private val onSearch: () -> Unit) :
    (KeyboardActionScope) -> Unit {

    override fun invoke(keyboardActions: KeyboardActionScope) {
        onSearch()
    }
}

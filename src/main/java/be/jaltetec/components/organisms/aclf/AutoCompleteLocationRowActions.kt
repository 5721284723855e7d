/*
 * Renders the trailing buttons of an autocomplete location field and builds their click handlers
 * from MutableState holders the caller passes in. The class is called as a composable. When
 * enabled, it lays out a row with a scan button, shown only if a listener is present, followed by
 * a clear button. The scan handler only sets scanningState to true. The clear handler resets the
 * value, focus and chosen flags, then calls onClear, and empties textState last.
 */
package be.jaltetec.components.organisms.aclf

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import be.jaltetec.components.organisms.actf.ComposableSingletons
import be.jaltetec.coreviews.scan.ScanComponentListener

/**
 * Trailing actions of the location field: an optional scan button and a clear button,
 * shown only while the field is enabled.
 */
@Suppress("ktlint:standard:function-naming")
class AutoCompleteLocationRowActions(
    val enabled: Boolean,
    val scanListener: ScanComponentListener?,
    val scanningState: MutableState<Boolean>,
    val onClear: () -> Unit,
    val textState: MutableState<String>,
    val valueState: MutableState<TextFieldValue>,
    val hasFocusState: MutableState<Boolean>,
    val chosenState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // When disabled nothing is emitted, so both buttons are absent rather than shown greyed
        // out.
        if (enabled) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The listener only decides whether the scan button appears; nothing here calls
                // it.
                if (scanListener != null) {
                    // remember with no keys keeps the first lambda across recompositions, so it
                    // keeps the scanningState instance from the first composition even if a
                    // different one is passed later.
                    val onClick =
                        remember {
                            scanClickAction(
                                scanningState,
                            )
                        }
                    IconButton(
                        onClick,
                        content = ComposableSingletons.scanIcon,
                    )
                }

                // This lambda is rebuilt on every recomposition. Because textState is cleared
                // after onClear, onClear can still read the previous text.
                IconButton(
                    onClick =
                        clearAction(
                            onClear,
                            textState,
                            valueState,
                            hasFocusState,
                            chosenState,
                        ),
                    content = ComposableSingletons.clearIcon,
                )
            }
        }
    }
}

/** The scan button only opens the scanner; the scan itself goes to the listener. */
private fun scanClickAction(scanningState: MutableState<Boolean>): () -> Unit = { scanningState.value = true }

/**
 * Empties the field and keeps it focused; chosen is reset before onClear runs, the text after it.
 */
private fun clearAction(
    onClear: () -> Unit,
    textState: MutableState<String>,
    valueState: MutableState<TextFieldValue>,
    hasFocusState: MutableState<Boolean>,
    chosenState: MutableState<Boolean>,
): () -> Unit = {
    valueState.value = TextFieldValue("", selection = TextRange(textState.value.length))
    hasFocusState.value = true
    chosenState.value = false
    onClear()
    textState.value = ""
}

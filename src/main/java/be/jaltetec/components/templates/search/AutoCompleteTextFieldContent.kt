/*
 * Renders an outlined text field with an optional barcode-scan dialog and a popup list of matching
 * suggestions, laid out inside a caller-supplied ConstraintLayout scope. Text, selection, focus,
 * chosen flag, measured size and dialog visibility live in remembered states that the handler
 * factories read and write, so typing, scanning and picking a suggestion all feed the same states
 * and report through valueChange. The scope is reset at the start and its helpers hash is compared
 * at the end, so onHelpersChanged fires only when this pass changed the constraints.
 */
package be.jaltetec.components.templates.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.constraintlayout.compose.ConstraintLayoutScope

import be.jaltetec.components.organisms.actf.AutoCompletePlacement
import be.jaltetec.components.organisms.actf.AutoCompletePositionProvider
import be.jaltetec.core.autocomplete.AutoCompleteEntity
import be.jaltetec.coreviews.R
import be.jaltetec.coreviews.barcode.SelectableBarcodeReaderViewDialog
import be.jaltetec.coreviews.scan.ScanComponentListener
import be.jaltetec.ext.simpleVerticalScrollbar

/**
 * Both the typed text and the selectable TextFieldValue are kept because suggestion filtering
 * reads the plain string while the field needs selection data; description, code and barcode are
 * only forwarded to the handlers.
 */
@Composable
@Suppress("LongMethod")
private fun AutoCompleteTextFieldContent(
    scope: ConstraintLayoutScope,
    onHelpersChanged: () -> Unit,
    clear: Boolean,
    onClear: () -> Unit,
    scanListener: ScanComponentListener?,
    enabled: Boolean,
    isError: Boolean,
    allSuggestions: List<AutoCompleteEntity>,
    valueText: String,
    clearOnSelection: Boolean,
    scanActionOnChar: Char?,
    valueLabel: String,
    valueIcon: ImageVector,
    valueChange: (String, String, String, String) -> Unit,
    description: String,
    code: String,
    barcode: String
) {
    // Remember the helpers hash so a change during this pass can be reported afterwards
    val helpersHashCode = scope.helpersHashCode
    // Reset runs after the hash is captured, so refs and constraints created below start from an
    // empty scope on every recomposition.
    scope.reset()
    with(scope) {
        // Destructuring yields exactly two references: one for the text field and one for the
        // suggestion list.
        val (value, suggestionsList) = createRefs()
        val hasFocusState = remember { mutableStateOf(false) }
        val chosenState = remember { mutableStateOf(false) }
        // States are remembered without keys, so valueText only seeds the first composition; a
        // later change to valueText does not overwrite what the user typed.
        val textState = remember { mutableStateOf(valueText) }
        val valueState = remember { mutableStateOf(TextFieldValue(valueText, TextRange.Zero)) }

        // Clearing happens during composition, so onClear must let the caller drop the flag; while
        // clear stays true, each recomposition wipes the text again.
        if (clear) {
            textState.value = ""
            valueState.value =
                TextFieldValue(
                    "",
                    TextRange(textState.value.length)
                )
            // Resetting the chosen flag lets the suggestion popup appear again once new text
            // matches.
            chosenState.value = false
            onClear()
        }

        val focusManager = LocalFocusManager.current
        val sizeState = remember { mutableStateOf(IntSize.Zero) }
        val barcodeVisibleState = remember { mutableStateOf(false) }

        // The dialog is composed only while a scan listener exists and the visibility flag is set;
        // the trailing icon receives that flag.
        if (scanListener != null && barcodeVisibleState.value) {
            // The result handler is rebuilt on each pass so it captures the current description,
            // code and barcode, while the dismiss handler only touches a state object and is
            // remembered.
            val onBarcodeResult = barcodeResultHandler(
                scanListener,
                clearOnSelection,
                valueState,
                textState,
                chosenState,
                barcodeVisibleState,
                valueChange,
                description,
                code,
                barcode
            )
            val onBarcodeReaderDismissByUser = remember {
                barcodeDismissHandler(
                    barcodeVisibleState
                )
            }
            SelectableBarcodeReaderViewDialog(
                "be.jaltetec.ox",
                onBarcodeResult,
                onBarcodeReaderDismissByUser
            )
        }

        // When disabled, the field is also made read-only.
        OutlinedTextField(
            value = valueState.value,
            onValueChange = onValueChangeHandler(
                scanActionOnChar,
                scanListener,
                clearOnSelection,
                valueState,
                textState,
                chosenState,
                valueChange,
                description,
                code,
                barcode
            ),
            modifier = Modifier
                .constrainAs(value, remember { AutoCompletePlacement })
                .padding(top = dimensionResource(id = R.dimen.small))
                .onFocusChanged(remember { hasFocusUpdater(hasFocusState) })
                .onSizeChanged(remember { sizeUpdater(sizeState) })
                .testTag("autoComplete"),
            enabled = enabled,
            readOnly = !enabled,
            label = labelContent(valueLabel),
            leadingIcon = leadingIconContent(valueIcon, valueLabel),
            trailingIcon = trailingIconContent(
                enabled,
                scanListener,
                barcodeVisibleState,
                onClear,
                textState,
                valueState,
                hasFocusState,
                chosenState
            ),
            isError = isError
        )

        val popupPositionProvider = AutoCompletePositionProvider(density = LocalDensity.current)

        // The popup shows only while the field has focus, at least one suggestion's filter accepts
        // the current text, and no suggestion has been chosen; if every filter returns false,
        // nothing is drawn.
        if (hasFocusState.value) {
            if (allSuggestions.any { it.filter(textState.value) } &&
                !chosenState.value
            ) {
                Popup(popupPositionProvider = popupPositionProvider) {
                    val listState = rememberLazyListState()
                    // Keyed on the field reference, so the constraints are rebuilt only when that
                    // reference changes.
                    val suggestionsConstraints = remember(value) {
                        createSuggestionsConstraints(value)
                    }
                    LazyColumn(
                        modifier = Modifier
                            .constrainAs(suggestionsList, suggestionsConstraints)
                            .then(
                                Modifier
                                    .width(
                                        with(LocalDensity.current) {
                                            // The list matches the field's measured width,
                                            // converted from pixels: a 720 px field at density 2.0
                                            // gives a 360 dp list.
                                            sizeState.value.width.toDp()
                                        }
                                    )
                                    .heightIn(0.dp, 250.dp)
                                    .background(MaterialTheme.colorScheme.surface)
                                    .simpleVerticalScrollbar(
                                        state = listState,
                                        color = MaterialTheme.colorScheme.primary
                                    )
                            ),
                        state = listState,
                        content = suggestionItems(
                            allSuggestions,
                            textState,
                            clearOnSelection,
                            focusManager,
                            hasFocusState,
                            valueState,
                            chosenState,
                            sizeState,
                            valueChange,
                            description,
                            code,
                            barcode
                        )
                    )
                }
            }
        }

        // A changed hash means this pass altered the constraint helpers, so the caller is notified
        // only in that case.
        if (helpersHashCode != scope.helpersHashCode) {
            onHelpersChanged()
        }
    }
}

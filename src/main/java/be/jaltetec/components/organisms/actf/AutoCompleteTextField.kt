/*
 * Renders a generic autocomplete input: an outlined text field whose text filters a list of
 * entities, shown in a popup under the field, with the chosen entity reported through
 * onValueChange. Text and cursor live in local remembered state. Three routes write a chosen
 * entity into that state in the same way: clicking a suggestion, finishing a camera scan, or
 * typing the scan action character. Each of these routes sets isPopupDismissed from
 * clearOnSelection, while typing, the clear icon and the clear flag reset it to false, so the
 * popup comes back as soon as the user edits again. The popup shows only when the focus-driven
 * isDropdownOpen is true, at least one suggestion matches and the popup is not dismissed.
 */
package be.jaltetec.components.organisms.actf

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.ArrowDropUp
import androidx.compose.material.icons.filled.Dangerous
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import be.jaltetec.core.autocomplete.AutoCompleteEntity
import be.jaltetec.coreviews.R
import be.jaltetec.coreviews.barcode.SelectableBarcodeReaderViewDialog
import be.jaltetec.coreviews.scan.ScanComponentListener

/**
 * T must be an AutoCompleteEntity so the code can call filter and displayValue on each suggestion.
 * valueText only seeds the remembered text on first composition, and later changes to it do not
 * reach the field. The field text then changes only through typing, clearing or a selection.
 */
@Composable
fun <T : AutoCompleteEntity> AutoCompleteTextField(
    valueIcon: ImageVector,
    valueLabel: String,
    valueText: String,
    allSuggestions: List<T>,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isError: Boolean = false,
    itemContent: @Composable (T) -> Unit,
    onValueChange: (T) -> Unit,
    onClear: () -> Unit = {},
    clearOnSelection: Boolean = false,
    clear: Boolean = false,
    keepOpen: Boolean = false,
    scanActionOnChar: Char? = null,
    scanListener: ScanComponentListener?,
) {
    // ConstraintLayout lets the suggestion card be constrained below the text field through the
    // refs created next.
    ConstraintLayout(
        modifier = modifier
    ) {
        // textId anchors the field, and popupId is used by the suggestion card to link its top to
        // the field's bottom.
        val (textId, popupId) = createRefs()

        // control the displaying of the dropdownMenu.
        var isDropdownOpen by remember { mutableStateOf(false) }
        // Set true after a selection when clearOnSelection is set, which hides the popup even
        // while the field stays focused and suggestions still match.
        var isPopupDismissed by remember { mutableStateOf(false) }
        // Plain text copy of the field, read by the filter, the popup condition and the choice
        // between the clear and arrow icons; every write keeps it in step with currentFieldValue.
        var currentText by remember { mutableStateOf(valueText) }

        // Holds the text plus the cursor; each programmatic write puts the cursor at the end, so
        // the text "Apple" gets selection 5.
        var currentFieldValue by remember {
            mutableStateOf(
                TextFieldValue(
                    text = valueText,
                )
            )
        }

        // Runs during composition on every recomposition in which clear is true, resetting text,
        // cursor and dismissal and calling onClear each time.
        if (clear) {
            currentText = ""
            currentFieldValue =
                TextFieldValue(text = currentText, selection = TextRange(currentText.length))
            isPopupDismissed = false
            onClear()
        }

        // Captured here so the suggestion click handler can drop focus after a pick.
        val focusManager = LocalFocusManager.current

        // textFieldSize, is used to match the width of our dropdownMenu with the TextField size
        var textFieldSize by remember { mutableStateOf(IntSize.Zero) }

        // Tag scanning
        var isScanning by remember { mutableStateOf(false) }

        // The dialog is composed only while a listener exists and the scan button has set
        // isScanning; both callbacks reset the flag, which removes the dialog on the next
        // composition.
        if (scanListener != null && isScanning) {
            SelectableBarcodeReaderViewDialog(
                appPackage = "be.jaltetec.ox",
                onScan = { barcodes: List<String> ->
                    isScanning = false
                    // a scanned code selects the matching entity, if the listener knows one
                    @Suppress("UNCHECKED_CAST")
                    (barcodes.firstNotNullOfOrNull { scanListener.processBarcode(it) } as? T)?.let { entity ->
                        isPopupDismissed = clearOnSelection
                        // The first barcode for which processBarcode returns non-null wins; if
                        // that result is not a T, the safe cast gives null and the field stays as
                        // it was.
                        currentText = entity.displayValue
                        currentFieldValue =
                            TextFieldValue(
                                text = currentText,
                                selection = TextRange(currentText.length)
                            )
                        // onValueChange runs after the local state is written, so the field
                        // already shows the entity's displayValue when the caller is told.
                        onValueChange(entity)
                    }
                },
                onClose = { isScanning = false }
            )
        }

        // control the behavior of the TextField & Dropdown when the TextField is disabled
        OutlinedTextField(
            value = currentFieldValue,
            onValueChange = { fieldValue ->
                // typing the scan action character treats the text before it as a scanned code
                if (scanListener != null && scanActionOnChar != null &&
                    fieldValue.text.endsWith(scanActionOnChar)
                ) {
                    // With scanActionOnChar '\n', typing "1234\n" passes "1234" to processBarcode. If no
                    // entity comes back, the field keeps its previous value and the edit,
                    // including the action character, is dropped.
                    @Suppress("UNCHECKED_CAST")
                    (scanListener.processBarcode(fieldValue.text.dropLast(1)) as? T)?.let { entity ->
                        isPopupDismissed = clearOnSelection
                        // The entity's display value replaces the typed code together with the
                        // action character, and the cursor goes after it.
                        currentText = entity.displayValue
                        currentFieldValue =
                            TextFieldValue(
                                text = currentText,
                                selection = TextRange(currentText.length)
                            )
                        onValueChange(entity)
                    }
                } else {
                    // Ordinary edits keep the incoming cursor and selection rather than forcing
                    // the cursor to the end.
                    currentFieldValue = fieldValue
                    currentText = fieldValue.text
                    // Any ordinary edit brings back a popup hidden by clearOnSelection.
                    isPopupDismissed = false
                }
            },
            modifier = Modifier
                .constrainAs(textId) {
                    // The field spans the full width of the layout at its top.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .padding(top = dimensionResource(id = R.dimen.small))
                .onFocusChanged { isDropdownOpen = it.isFocused }
                .onSizeChanged {
                    // Pixel size of the field, converted to dp below to set the suggestion list's
                    // width.
                    textFieldSize = it
                }
                .testTag("autoComplete"),
            enabled = enabled,
            readOnly = !enabled,
            isError = isError,
            label = { Text(valueLabel) },
            leadingIcon = { Icon(valueIcon, contentDescription = valueLabel) },
            trailingIcon = {
                if (enabled) {
                    // Button order is the scan button first when a listener exists, then either
                    // the clear or the arrow button; a disabled field shows neither.
                    Row {
                        scanListener?.let {
                            IconButton(
                                modifier = Modifier.background(
                                    color = Color.Transparent,
                                    shape = CircleShape
                                )
                                    .testTag("autoCompleteScanIcon"),
                                onClick = { isScanning = true }
                            ) {
                                Icon(
                                    imageVector = Icons.Filled.QrCodeScanner,
                                    contentDescription = stringResource(R.string.autocomplete_scan_action)
                                )
                            }
                        }

                        // A non-empty field offers clearing, and an empty one offers the arrow
                        // that toggles the dropdown instead.
                        if (currentText.isNotEmpty()) {
                            // Clearing mirrors the clear flag: empty text, cursor at 0, popup not
                            // dismissed, then onClear.
                            IconButton(
                                modifier = Modifier.background(
                                    color = Color.Transparent,
                                    shape = CircleShape
                                )
                                    .testTag("autoCompleteClearIcon"),
                                onClick = {
                                    currentText = ""
                                    currentFieldValue =
                                        TextFieldValue(
                                            text = currentText,
                                            selection = TextRange(currentText.length)
                                        )
                                    isPopupDismissed = false
                                    onClear()
                                }
                            ) {
                                Icon(
                                    Icons.Filled.Dangerous,
                                    stringResource(R.string.store_cd_clear)
                                )
                            }
                        } else {
                            // Toggling isDropdownOpen here does not change focus, and any later
                            // focus change overwrites the flag through onFocusChanged.
                            IconButton(
                                modifier = Modifier.background(
                                    color = Color.Transparent,
                                    shape = CircleShape
                                )
                                    .testTag("autoCompleteArrowDownIcon"),
                                onClick = { isDropdownOpen = !isDropdownOpen }
                            ) {
                                Icon(
                                    if (isDropdownOpen) Icons.Filled.ArrowDropUp else Icons.Filled.ArrowDropDown,
                                    stringResource(R.string.store_cd_arrow)
                                )
                            }
                        }
                    }
                }
            },
        )

        // Auto complete popup, generate suggestions with filter function.
        val popupPositionProvider = AutoCompletePositionProvider(density = LocalDensity.current)

        // The any call runs each entity's filter against currentText on every recomposition, and
        // the popup composes only if at least one entity matches.
        if (isDropdownOpen && allSuggestions.any { it.filter(currentText) } && !isPopupDismissed) {
            // show suggestions in a popup
            Popup(
                popupPositionProvider = popupPositionProvider,
                content = {
                    val suggestionListState = rememberLazyListState()

                    val filteredSuggestions = remember(currentText, allSuggestions) {
                        // Recomputed only when currentText or the suggestion list instance
                        // changes.
                        allSuggestions.filter { it.filter(currentText) }
                    }
                    Card(
                        modifier = Modifier.defaultMinSize(minHeight = 2.dp)
                            .constrainAs(popupId) {
                                // fillToConstraints between the parent's start and end makes the
                                // card as wide as the layout, and its height follows the content.
                                width = Dimension.fillToConstraints
                                height = Dimension.wrapContent
                                top.linkTo(textId.bottom)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                            }
                            .padding(horizontal = 8.dp),
                        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
                    ) {
                        // Box height depends on the match count: 2 matches give 96 dp, and 5
                        // matches would give 240, capped to 120, so the list scrolls once more
                        // than two and a half rows match.
                        Box(Modifier.requiredHeight(
                            calculateBoundedDisplayItemCount(
                                filteredSuggestions.count(),
                                120
                            ).dp
                        )) {
                            // The list takes the measured text field width, so it lines up with
                            // the field above it.
                            LazyColumn(
                                Modifier.fillMaxWidth()
                                    .width(with(LocalDensity.current) { textFieldSize.width.toDp() }),
                                state = suggestionListState
                            ) {
                                // An explicit iterator lets each row know whether another
                                // suggestion follows, which the background choice below uses.
                                val iterator = filteredSuggestions.iterator()
                                while (iterator.hasNext()) {
                                    val suggestion = iterator.next()
                                    // Read outside the item lambda, so each item captures the
                                    // value for its own position; it is false only for the last
                                    // suggestion.
                                    val hasNextSuggestion = iterator.hasNext()

                                    item {
                                        // A click writes the same state as a scan, then closes the
                                        // dropdown and clears focus unless keepOpen is set; with
                                        // keepOpen the dropdown stays open unless clearOnSelection
                                        // hides it.
                                        val suggestionModifier = Modifier.fillMaxWidth()
                                            .clickable(
                                                onClick = {
                                                    isDropdownOpen = keepOpen
                                                    isPopupDismissed = clearOnSelection
                                                    currentText = suggestion.displayValue
                                                    currentFieldValue =
                                                        TextFieldValue(
                                                            text = currentText,
                                                            selection = TextRange(currentText.length)
                                                        )
                                                    onValueChange(suggestion)
                                                    if (!keepOpen) focusManager.clearFocus()
                                                    // suggestions focus and scroll the list
                                                    suggestionListState.requestScrollToItem(
                                                        index = filteredSuggestions.indexOf(
                                                            suggestion
                                                        )
                                                    )
                                                }
                                            ).testTag("autoCompleteSuggestion")

                                        // Returns a primary-colour background at 12% alpha for
                                        // true and a plain Modifier for false; a gradient between
                                        // two equal colours draws a solid tint.
                                        val itemPredicate: @Composable (Boolean) -> Modifier = {
                                            if (it) Modifier.background(
                                                brush = Brush.linearGradient(
                                                    colors = listOf(
                                                        MaterialTheme.colorScheme.primary.copy(.12f),
                                                        MaterialTheme.colorScheme.primary.copy(.12f)
                                                    )
                                                )
                                            ) else Modifier
                                        }

                                        // Every row except the last gets the tint, because
                                        // hasNextSuggestion is false only for the final item.
                                        Row(
                                            modifier = suggestionModifier
                                                .then(
                                                    itemPredicate(hasNextSuggestion)
                                                )
                                        ) {
                                            // The row's content comes entirely from the caller,
                                            // and this code only adds click handling and the
                                            // background.
                                            itemContent(suggestion)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            )
        }
    }
}

/**
 * Height in dp of the suggestion list: one row height per suggestion, at most [maxHeight].
 */
private fun calculateBoundedDisplayItemCount(itemCount: Int, maxHeight: Int): Int =
    (itemCount * SUGGESTION_ROW_HEIGHT).coerceAtMost(maxHeight)

/**
 * Row height in dp used by the height calculation; with a maxHeight of 120 the list shows at most
 * 2.5 rows before it scrolls.
 */
private const val SUGGESTION_ROW_HEIGHT = 48

/*
 * Provides read-only outlined text fields that behave like a spinner: tapping or focusing the
 * field opens a dialog of options, and picking one reports the choice to the caller. One variant
 * works with plain strings and the other with integer keys into a map, and both share the private
 * dialog. The open flag is local remembered state. Dismissing or selecting closes the dialog and
 * clears view focus, so a later focus gain opens the picker again.
 */
package be.jaltetec.coreviews.outlinedtextfields

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Card
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import be.jaltetec.coreviews.theme.red300

@Composable
fun SpinnerOutlinedTextField(
    value: String?,
    onValueChange: (String?) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    textStyle: TextStyle = LocalTextStyle.current,
    isError: Boolean = false,
    options: List<String>
) {
    // Remembered across recompositions and owned by this field alone; the caller cannot open or
    // close the picker.
    val pickerOpen = remember { mutableStateOf(false) }
    // Captured here because the callbacks need the view to clear focus after the dialog closes.
    val view = LocalView.current
    // Read-only field: tapping or focusing it opens the option picker instead of the keyboard
    OutlinedTextField(
        value = value ?: "",
        onValueChange = {},
        modifier = modifier
            .testTag("SpinnerOutlinedTextFieldInternal")
            .pointerInput(enabled) {
                // Any tap on an enabled field opens the picker, since the field is read-only and
                // never shows a keyboard.
                detectTapGestures {
                    if (enabled) pickerOpen.value = true
                }
            }.onFocusChanged { focusState ->
                if (focusState.isFocused) pickerOpen.value = true
            },
        enabled = enabled,
        readOnly = true,
        textStyle = textStyle,
        label = label,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        isError = isError,
        singleLine = true,
        maxLines = 1,
        colors = if (isError) TextFieldDefaults.outlinedTextFieldColors(
            focusedBorderColor = red300,
            unfocusedBorderColor = red300
        ) else TextFieldDefaults.outlinedTextFieldColors()
    )
    // The dialog is part of the composition only while the flag is true, so setting it false
    // removes it.
    if (pickerOpen.value) {
        // Builds an index-to-label map so the shared dialog can work with Int keys. For example,
        // ["A","B"] becomes {0:"A",1:"B"}, and tapping "B" yields 1, which is turned back into
        // onValueChange("B"). Duplicate labels keep separate indexes.
        val optionsMap = options.mapIndexed { index, s -> index to s }.toMap()
        SpinnerOutlinedTextFieldDialog(
            onDismissRequest = {
                pickerOpen.value = false
                view.clearFocus()
            },
            onOptionSelected = {
                onValueChange(optionsMap[it])
                pickerOpen.value = false
                view.clearFocus()
            },
            options = optionsMap
        )
    }
}

/**
 * Here value is a key into items. The field shows that key's label, or an empty string when
 * the key is null or not in the map.
 */
@Composable
fun SpinnerOutlinedTextField(
    value: Int?,
    onValueChanged: (Int) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    textStyle: TextStyle = LocalTextStyle.current,
    isError: Boolean = false,
    items: Map<Int, String>
) {
    val pickerOpen = remember { mutableStateOf(false) }
    val shown = remember { mutableStateOf(if (value != null) items[value] else "") }
    val view = LocalView.current
    // Keyed on value, so this block runs again whenever the caller passes a new key and resets
    // the shown text. With {1:"Red",2:"Blue"}, value 2 shows "Blue" and value 5 shows "".
    val text = remember(value) {
        shown.value = items[value] ?: ""
        mutableStateOf(
            items[value] ?: ""
        )
    }
    OutlinedTextField(
        value = text.value,
        onValueChange = {},
        modifier = modifier
            .testTag("SpinnerOutlinedTextFieldInternal")
            .pointerInput(enabled) {
                detectTapGestures {
                    if (enabled) pickerOpen.value = true
                }
            }.onFocusChanged { focusState ->
                if (focusState.isFocused) pickerOpen.value = true
            },
        enabled = enabled,
        readOnly = true,
        textStyle = textStyle,
        label = label,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        isError = isError,
        singleLine = true,
        maxLines = 1,
        colors = if (isError) TextFieldDefaults.outlinedTextFieldColors(
            focusedBorderColor = red300,
            unfocusedBorderColor = red300
        ) else TextFieldDefaults.outlinedTextFieldColors()
    )
    if (pickerOpen.value) {
        SpinnerOutlinedTextFieldDialog(
            onDismissRequest = {
                pickerOpen.value = false
                view.clearFocus()
            },
            onOptionSelected = {
                text.value = items[it] ?: ""
                shown.value = items[it]
                onValueChanged(it)
                pickerOpen.value = false
                view.clearFocus()
            },
            options = items
        )
    }
}

/**
 * Lists every option as a tappable card and reports the tapped entry's key. There is no confirm
 * step, because a tap is the selection.
 */
@Composable
private fun SpinnerOutlinedTextFieldDialog(
    dismissButton: (@Composable () -> Unit)? = null,
    onOptionSelected: (Int) -> Unit,
    onDismissRequest: () -> Unit,
    options: Map<Int, String>
) {
    // The confirm button is empty. A tap outside the dialog or a back press goes to
    // onDismissRequest, which closes it without a selection.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {},
        dismissButton = dismissButton,
        title = {
            Column(modifier = Modifier.fillMaxWidth()) {
                // Entries appear in the map's iteration order, which for the string variant is
                // list order.
                options.forEach { entry ->
                    Card(modifier = Modifier
                        .fillMaxWidth()
                        .padding(4.dp)
                        .pointerInput(Unit) {
                            // Tapping the card's padding area selects the entry.
                            detectTapGestures {
                                onOptionSelected(entry.key)
                            }
                        }) {
                        Text(text = entry.value, modifier = Modifier
                            .fillMaxWidth()
                            .padding(8.dp)
                            .pointerInput(Unit) {
                                // The text has its own tap detector so a tap on the label itself
                                // also selects the entry, with the same key as the card.
                                detectTapGestures {
                                    onOptionSelected(entry.key)
                                }
                            })
                    }
                }
            }
        }
    )
}

/*
 * Shows a single-line outlined search field that fills 90% of the available width and has a clear
 * icon at its end. The field keeps no text of its own: it shows the value it is given and passes
 * each edit to onValueChanged. The keyboard's Done action, focus changes and taps on the icon
 * reach the caller only through their callbacks, which do nothing by default.
 */
package be.jaltetec.coreviews.searchbar

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.IconButton
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

/**
 * Typing has no visible effect until the caller feeds the new text back through value.
 */
@Composable
fun TextSearchField(
    modifier: Modifier = Modifier,
    value: String,
    label: String,
    onDone: () -> Unit = {},
    onClearClick: () -> Unit = {},
    onFocusChanged: (FocusState) -> Unit = {},
    onValueChanged: (String) -> Unit
) {
    OutlinedTextField(
        modifier = modifier
            .fillMaxWidth(0.9f)
            .onFocusChanged(onFocusChanged),
        value = value,
        textStyle = MaterialTheme.typography.subtitle1,
        onValueChange = onValueChanged,
        keyboardActions = KeyboardActions(onDone = {
            onDone()
        }),
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done, keyboardType = KeyboardType.Text),
        singleLine = true,
        label = { Text(label)},
        trailingIcon = {
            IconButton(onClick = onClearClick) {
                // The icon does not empty the field itself; only onClearClick can do that. "Clear"
                // is the description that accessibility services read out.
                Icon(
                    Icons.Default.Clear,
                    "Clear"
                )
            }
        })
}

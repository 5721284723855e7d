/*
 * Renders the trailing action buttons of an autocomplete text field, and only while the field is
 * enabled. The caller owns all the state, which is passed in as MutableState and changed in place:
 * the scan button sets the scanning flag, and the clear button resets the text, value, focus and
 * chosen flags.
 */
package be.jaltetec.components.organisms.actf

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import be.jaltetec.coreviews.scan.ScanComponentListener

@Composable
fun AutoCompleteTextFieldRowContent(
    enabled: Boolean,
    scanListener: ScanComponentListener?,
    scanning: MutableState<Boolean>,
    onClear: () -> Unit,
    text: MutableState<String>,
    valueState: MutableState<TextFieldValue>,
    hasFocus: MutableState<Boolean>,
    chosen: MutableState<Boolean>
) {

    // A disabled field emits no Row, so neither button appears.
    if (enabled) {

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ){
            // The scan button is shown only when a listener is supplied.
            if (scanListener != null){
                // Remembered so the click handler survives recomposition
                val scanClick: () -> Unit = remember { { scanning.value = true } }
                IconButton(onClick = scanClick) {
                    Icon(imageVector = Icons.Filled.CameraAlt, contentDescription = "Scan")
                }
            }
            // onClear runs before text is emptied, so the callback still sees the old text, for
            // example "abc".
            IconButton(onClick = {
                valueState.value = TextFieldValue("", selection = TextRange(text.value.length))
                hasFocus.value = true
                chosen.value = false
                onClear()
                text.value = ""
            }) {
                Icon(imageVector = Icons.Filled.Clear, contentDescription = "Clear")
            }
        }
    }
}

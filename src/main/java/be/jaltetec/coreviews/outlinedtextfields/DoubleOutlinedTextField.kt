/*
 * Edits a nullable Double in an outlined text field, keeping the typed text apart from the parsed
 * number. The string-label overload wraps its label in a Text sized to the text style and hands
 * everything else to the composable-label overload. That overload keeps two pieces of remembered
 * state: the last parsed value and the text shown. Each edit is checked against a regex that is
 * built once. The text is rebuilt from the incoming value only when the caller passes a value that
 * differs from the last one parsed.
 */
package be.jaltetec.coreviews.outlinedtextfields

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

/**
 * Unlike the other overload, keyboardType defaults to Text here. The default actions hide the
 * keyboard on Done and move focus down on Next.
 */
@Composable
fun DoubleOutlinedTextField(
    value: Double?,
    onValueChange: (Double?) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: String = "",
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    textStyle: TextStyle = LocalTextStyle.current,
    isError: Boolean = false,
    imeAction: ImeAction = ImeAction.Next,
    keyboardType: KeyboardType = KeyboardType.Text,
    decimalPlaces: Int? = null,
    pattern: String? = null,
    controller: SoftwareKeyboardController? = LocalSoftwareKeyboardController.current,
    focusManager: FocusManager = LocalFocusManager.current,
    actions: KeyboardActions = KeyboardActions(
        onDone = {
            controller?.hide()
        },
        onNext = {
            focusManager.moveFocus(FocusDirection.Down)
        }
    ),
) {
    // onGo is passed as null, and the actions built here carry only Done and Next handlers.
    DoubleOutlinedTextField(value, onValueChange, modifier, enabled, label = {
        Text(
            label,
            fontSize = textStyle.fontSize
        )
    }, leadingIcon, trailingIcon, textStyle, isError, imeAction, keyboardType, controller, focusManager,null, decimalPlaces, pattern, actions)
}

@Composable
fun DoubleOutlinedTextField(
    value: Double?,
    onValueChange: (Double?) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: @Composable (() -> Unit),
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    textStyle: TextStyle = LocalTextStyle.current,
    isError: Boolean = false,
    imeAction: ImeAction = ImeAction.Next,
    keyboardType: KeyboardType = KeyboardType.Decimal,
    controller: SoftwareKeyboardController? = LocalSoftwareKeyboardController.current,
    focusManager: FocusManager = LocalFocusManager.current,
    onGo:(() -> Unit)? = null,
    decimalPlaces: Int? = null,
    pattern: String? = null,
    actions: KeyboardActions = KeyboardActions(
        onDone = {
            controller?.hide()
        },
        onGo = {
            onGo?.invoke()
        },
        onNext = {
            focusManager.moveFocus(FocusDirection.Down)
        }
    ),
) {
    // Holds the last value parsed from typing, so a caller echoing that value back does not reset
    // the text. For example, typing "1." gives 1.0, the caller passes 1.0 back, and the field
    // keeps "1." instead of becoming "1".
    val state = remember { mutableStateOf(value) }
    // The remember block below resets state to value, so dirty returns to false on the next
    // composition. That key change recomputes the text once more from the same value.
    val dirty = value != state.value
    // Rebuild the displayed text when the value differs from the last one typed in; whole numbers are shown without decimals
    val textState = remember(dirty) { state.value = value; mutableStateOf(if (value != null) (if (value %1.0 == 0.0) value.toLong().toString() else value.toString()) else "") }
    // An explicit pattern wins; otherwise the number of decimals limits the input
    val regex = remember {
        // The regex is remembered without keys, so it is built from the pattern and decimalPlaces
        // of the first composition only.
        if (pattern != null) {
            Regex(pattern)
        } else if (decimalPlaces == null) {
            // matches needs the whole text to fit, so partial entries such as "", "-", "." and
            // "-.5" are all accepted while typing.
            Regex("[-]?[\\d]*[.]?[\\d]*")
        } else if (decimalPlaces == 0) {
            Regex("[-]?[\\d]*")
        } else {
            // With decimalPlaces 2, "1.23" passes and "1.234" fails, so that keystroke is dropped.
            Regex("[-]?[\\d]*[.]?[\\d]{0,$decimalPlaces}")
        }
    }
    // In error state the border uses the theme's error color whether the field is focused,
    // unfocused or disabled.
    val colors = if (isError) {
        TextFieldDefaults.outlinedTextFieldColors(
            focusedBorderColor = MaterialTheme.colors.error,
            unfocusedBorderColor = MaterialTheme.colors.error,
            disabledBorderColor = MaterialTheme.colors.error
        )
    } else {
        TextFieldDefaults.outlinedTextFieldColors()
    }
    OutlinedTextField(
        value = textState.value,
        onValueChange = {
            if (it.matches(regex)) {
                // Only text that matches gets here; any other edit is ignored and the field keeps
                // showing its previous text.
                textState.value = it
                // Partial entries such as "-" or "." parse to null, so the caller receives null
                // while the field still shows the typed characters.
                state.value = it.toDoubleOrNull()
                onValueChange(state.value)
            }
        },
        modifier = modifier.testTag("DoubleOutlinedTextFieldInternal"),
        enabled = enabled,
        textStyle = textStyle,
        label = label,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        isError = isError,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = imeAction),
        keyboardActions = actions,
        singleLine = true,
        maxLines = 1,
        colors = colors
    )
}

/*
 * A text field for entering an Int that only lets through text matching a regex. The first
 * overload wraps a plain string label in a Text and hands everything to the second. The second
 * keeps the shown text and the last reported Int in two remembered states. It rebuilds the text
 * only when the caller's value moves away from that Int, and otherwise leaves what the user typed
 * untouched. Each accepted edit is parsed and passed to onValueChange.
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

// example regex pattern : "[-]?[\\d]*[.]?[\\d]{0,5}"

@Composable
fun IntOutlinedTextField(
    value: Int?,
    onValueChange: (Int?) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: String = "",
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    textStyle: TextStyle = LocalTextStyle.current,
    isError: Boolean = false,
    imeAction: ImeAction = ImeAction.Next,
    keyboardType: KeyboardType = KeyboardType.Number,
    maxDecimals: Int? = null,
    regexPattern: String? = null,
    softwareKeyboardController: SoftwareKeyboardController? = LocalSoftwareKeyboardController.current,
    focusManager: FocusManager = LocalFocusManager.current,
    keyboardActions: KeyboardActions = KeyboardActions(
        onDone = {softwareKeyboardController?.hide()},
        onNext = {focusManager.moveFocus(FocusDirection.Down)},
        ),
) {

    // The label is shown at the text style's font size, and onGo is set to null. Its own default
    // keyboardActions has no onGo handler.
    IntOutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        label = { Text(text = label, fontSize = textStyle.fontSize) },
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        textStyle = textStyle,
        isError = isError,
        imeAction = imeAction,
        keyboardType = keyboardType,
        softwareKeyboardController = softwareKeyboardController,
        focusManager = focusManager,
        onGo = null,
        maxDecimals = maxDecimals,
        regexPattern = regexPattern,
        keyboardActions = keyboardActions
    )

}




/**
 * A composable label lets callers supply any content, not only plain text.
 */
@Composable
fun IntOutlinedTextField(
    value: Int?,
    onValueChange: (Int?) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: @Composable (() -> Unit),
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    textStyle: TextStyle = LocalTextStyle.current,
    isError: Boolean = false,
    imeAction: ImeAction = ImeAction.Next,
    keyboardType: KeyboardType = KeyboardType.Number,
    softwareKeyboardController: SoftwareKeyboardController? = LocalSoftwareKeyboardController.current,
    focusManager: FocusManager = LocalFocusManager.current,
    onGo: (() -> Unit)? = null,
    maxDecimals: Int? = null,
    regexPattern: String? = null,
    keyboardActions: KeyboardActions = KeyboardActions(
        onDone = {softwareKeyboardController?.hide()},
        onGo = {onGo?.invoke()},
        onNext = {focusManager.moveFocus(FocusDirection.Down)},
    )

) {

    //this state keeps the current Int value, it does not change when value changes
    // its used to decide if the textfieldValue should be updated or not
    // if the prop 'value' is different from this state, the text field value should change
    // if the prop 'value' and this state are the same, the text field value should remain the same
    val intState = remember { mutableStateOf(value) }

    // This is true only when the caller passes a value other than the last one this field reported
    // or was seeded with.
    val recomposeTextValue = value != intState.value

    //remember(recomposeTextValue) is used to recompose textfieldValue only when it really needs to.
    val textfieldValue = remember(recomposeTextValue){

        // Syncing the stored Int here makes the caller's value and the stored Int compare equal on
        // the next composition.
        intState.value = value

        mutableStateOf(
            if(value != null)
                value.toDouble().let {
                    // An Int converted to Double always has no fractional part, so this takes the
                    // first branch. For example 42 becomes 42.0 and then "42"; null gives an empty
                    // field.
                    if(it % 1.0 == 0.0) it.toInt().toString()
                    else it.toString()
                }
            else
                ""
        )
    }

    // This is remembered with no keys, so the pattern is built from regexPattern and maxDecimals
    // at first composition only.
    val regex =  remember {
        when {
            // A caller-supplied pattern takes precedence over maxDecimals.
            regexPattern != null -> {Regex(regexPattern)}
            maxDecimals == null -> {
                // With no limit given, only whole numbers are accepted, as the value is an Int.
                Regex("[-]?[\\d]*")
            }
            maxDecimals == 0 -> {
                Regex("[-]?[\\d]*")
            }
            else -> {
                // For example, maxDecimals = 2 accepts "-", "12." and "3.25" but not "3.255". The
                // empty string also matches, so clearing the field is allowed.
                Regex("[-]?[\\d]*[.]?[\\d]{0,${maxDecimals}}")
            }
        }
    }

    // An edit that fails the regex is dropped, so the field keeps its previous text.
    OutlinedTextField(
        value = textfieldValue.value,
        onValueChange = {
            if (regex.matches(it)) {
                textfieldValue.value = it
                // Partial or non-integer text such as "", "-" or "1." parses to null, as does a
                // number outside the Int range. Leading zeros are accepted, so "007" becomes 7.
                intState.value = it.toIntOrNull()
                // The reported value equals intState, so when the caller passes it back,
                // recomposeTextValue stays false and the user's exact text, such as "007", is
                // kept.
                onValueChange(intState.value)
            }
        },
        modifier = modifier.testTag("DoubleOutlinedTextFieldInternal"),
        enabled = enabled,
        readOnly = false,
        textStyle = textStyle,
        label = label,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        isError = isError,
        keyboardOptions = KeyboardOptions(
            keyboardType = keyboardType,
            imeAction = imeAction
        ),
        keyboardActions = keyboardActions,
        singleLine = true,
        maxLines = 1,
        colors = if(isError) TextFieldDefaults.outlinedTextFieldColors(
            focusedBorderColor = MaterialTheme.colors.error,
            unfocusedBorderColor = MaterialTheme.colors.error,
            disabledBorderColor = MaterialTheme.colors.error
        ) else TextFieldDefaults.outlinedTextFieldColors()

    )
}

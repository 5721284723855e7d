/*
 * Shows a Date in read-only Material outlined text fields. The user changes it only through picker
 * dialogs that open when a field gains focus. Each confirm passes the picked Date to onValueChange
 * and clears focus, so a later focus opens the pickers again. The text always comes from the date
 * argument, so the caller must store the reported Date and pass it back. The date-and-time field
 * chains a date dialog into a time dialog through remembered flags.
 */
package be.jaltetec.coreviews.outlinedtextfields

import android.util.Log
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import be.jaltetec.core.extensions.toString
import be.jaltetec.core.factories.DialogFactory
import java.util.Date

@Composable
fun DateTimeOutlinedTextField(
    date: Date,
    onValueChange: (Date) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: String = "",
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    isError: Boolean = false,
    format: String = "dd/MM/yyyy HH:mm",
    ) {
    val ctx = LocalContext.current
    val view = LocalView.current
    // showDatePicker and showTimePicker pick which dialog shows, and pickerActive gates both. A
    // full pick runs like this: focus sets showDatePicker and pickerActive true, the date confirm
    // sets showTimePicker true and showDatePicker false, and the time confirm sets all three
    // false.
    val showDatePicker = remember { mutableStateOf(false) }
    val showTimePicker = remember { mutableStateOf(false) }
    val pickerActive = remember { mutableStateOf(false) }
    // Holds the day confirmed in the date dialog until the time dialog closes. The remember has no
    // key, so it does not follow a new date argument by itself, but every dismiss resets it to
    // date.
    val selectedDate = remember { mutableStateOf(date) }

    // The date is picked first, then the time; the value is only reported once the time is confirmed.
    if(pickerActive.value) {
        // This dialog call runs in an effect, so it opens once each time showDatePicker turns
        // on; each callback switches showDatePicker off.
        if (showDatePicker.value) {
            LaunchedEffect(Unit) {
                Log.d("CoreViews", "ChooseDate ${selectedDate.value.toString("dd/MM/yyyy HH:mm")}")
                // The date dialog starts from the date argument, not selectedDate, so each pick
                // begins at the value the caller last passed.
                DialogFactory.showDatePickerDialog(
                    ctx,
                    date,
                    {
                        Log.d("CoreViews", "ChooseDate Confirm ${it.toString("dd/MM/yyyy HH:mm")}")
                        selectedDate.value = it
                        // Clearing focus lets a later focus reopen the flow; the onFocusChanged
                        // handler ignores the unfocused event.
                        view.clearFocus()
                        showTimePicker.value = true
                        showDatePicker.value = false
                    },
                    {
                        view.clearFocus()
                        showTimePicker.value = false
                        showDatePicker.value = false
                        // Dismissing the date dialog ends the flow without calling onValueChange.
                        selectedDate.value = date
                        pickerActive.value = false
                    }
                )
            }
        }
        if (showTimePicker.value) {
            Log.d("CoreViews", "ChooseTime ${selectedDate.value.toString("dd/MM/yyyy HH:mm")}")
            // The time dialog starts from selectedDate, so it opens on the day just confirmed in
            // the date dialog.
            DialogFactory.showTimePickerDialog(
                ctx,
                selectedDate.value,
                remember(onValueChange, view) {
                    {
                        Log.d("CoreViews", "ChooseTime Confirm ${it.toString("dd/MM/yyyy HH:mm")}")
                        // Only this callback reports a value, so cancelling either dialog leaves
                        // the caller's date unchanged.
                        onValueChange(it)
                        selectedDate.value = it
                        view.clearFocus()
                        showTimePicker.value = false
                        showDatePicker.value = false
                        pickerActive.value = false
                    }
                },
                remember(view, date) {
                    {
                        view.clearFocus()
                        showTimePicker.value = false
                        showDatePicker.value = false
                        // Dismissing the time dialog also throws away the day picked in the first
                        // dialog.
                        selectedDate.value = date
                        pickerActive.value = false
                    }
                }
            )
        }
    }
    // onValueChange is a no-op and readOnly is set, so typing never edits the text; the dialogs
    // are the only input path.
    OutlinedTextField(
        value = date.toString(format),
        onValueChange = {},
        modifier = modifier.onFocusChanged {
            if(it.isFocused) {
                // Setting both flags recomposes the function, which brings the date dialog's
                // effect into composition.
                showDatePicker.value = true
                pickerActive.value = true
            }
        },
        enabled = enabled,
        readOnly = true,
        label = { Text(label) },
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        isError = isError,

        singleLine = true,
        maxLines = 1
    )
}

@Composable
fun TimeOutlinedTextField(
    date: Date?,
    onValueChange: (Date) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: String = "",
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    isError: Boolean = false,
    format: String = "HH:mm",
    ) {
    val ctx = LocalContext.current
    val view = LocalView.current
    OutlinedTextField(
        value = date.toString(format),
        onValueChange = {},
        modifier = modifier.onFocusChanged {
            if(it.isFocused) {
                // Unlike the combined field, this opens the dialog straight from the focus
                // callback with no state flags. The possibly null date is handed to the dialog as
                // its start value.
                Log.i("CoreViews", "TimeOutlinedTextField: onFocus2")
                // Confirming or dismissing the time clears focus here.
                DialogFactory.showTimePickerDialog(
                    ctx,
                    date,
                    { newDate ->
                        onValueChange(newDate)
                        view.clearFocus()
                    },
                    {
                        view.clearFocus()
                    }
                )
            }
        },
        enabled = enabled,
        readOnly = true,
        label = { Text(label) },
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        isError = isError,

        singleLine = true,
        maxLines = 1
    )
}

@Composable
fun DateOutlinedTextField(
    date: Date?,
    onValueChange: (Date) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: String = "",
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    isError: Boolean = false,
    format: String = "dd/MM/yyyy",
) {
    val ctx = LocalContext.current
    val view = LocalView.current

    OutlinedTextField(
        value = date.toString(format),
        onValueChange = {},
        modifier = modifier.onFocusChanged {
            if (it.isFocused) {
                Log.i("CoreViews", "DateOutlinedTextField: onFocus2")
                // Works like the time field but with the date dialog; clearing focus in both
                // callbacks lets the next focus reopen it.
                DialogFactory.showDatePickerDialog(
                    ctx,
                    date,
                    { newDate ->
                        onValueChange(newDate)
                        view.clearFocus()
                    },
                    {
                        view.clearFocus()
                    }
                )
            }
        },
        enabled = enabled,
        readOnly = true,
        label = { Text(label) },
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        isError = isError,
        singleLine = true,
        maxLines = 1
    )
}

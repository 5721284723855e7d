/*
 * Shows a bold amount centred above a small one-line label, and when a change callback is given,
 * lets a tap open a dialog to edit the amount. A tap copies the current amount into the edit
 * buffer and sets the clicked flag, which makes the dialog show. Confirm or the keyboard's Done
 * action parses the buffer to an Int, passes it to the callback and closes the dialog; Cancel only
 * closes it. The shown amount always comes from the amount parameter, so an edit appears only
 * after the caller passes a new amount back in.
 */
package be.jaltetec.components.organisms.alv

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AlertDialog
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

@Composable
fun AmountLabelView(
    modifier: Modifier = Modifier,
    amount: String,
    label: String,
    amountSize: TextUnit = 28.sp,
    onAmountChange: ((Int) -> Unit)? = null
) {
    // The clicked flag opens and closes the dialog; it is set by the tap handler and cleared by
    // each dialog button and by Done.
    var clicked by remember { mutableStateOf(false) }
    // Remembered without a key, so it would keep an old value when amount changes; the tap handler
    // resets it to amount before every opening.
    var amountText by remember { mutableStateOf(amount) }
    // Without a callback there is nothing to report to, so no dialog is shown and the layout below
    // is not clickable.
    if (clicked && onAmountChange != null) {
        // Remembered inside the branch, so it is dropped when the dialog closes and starts again
        // from amount on the next opening.
        var state by remember { mutableStateOf(TextFieldValue(amount)) }
        // Input that does not parse as an Int is sent as 0, for example an empty field or "12,5".
        // Tapping outside the dialog does nothing, because onDismissRequest is empty.
        AlertDialog(
            onDismissRequest = {},
            confirmButton = {
                TextButton(onClick = {
                    onAmountChange.invoke(amountText.toIntOrNull() ?: 0)
                    clicked = false
                }) { Text("Aanpassen") }
            },
            dismissButton = {
                TextButton(onClick = { clicked = false }) { Text("Annuleren") }
            },
            title = { Text("Bedrag wijzigen") },
            text = {
                OutlinedTextField(
                    value = state,
                    label = { Text(label) },
                    leadingIcon = { Text("€") },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(onDone = {
                        onAmountChange.invoke(amountText.toIntOrNull() ?: 0)
                        clicked = false
                    }),
                    onValueChange = { v -> amountText = v.text; state = v }
                )
            }
        )
    }

    // Both branches keep the 50 dp minimum width; only the clickable case adds the tap handler.
    ConstraintLayout(
        modifier = if (onAmountChange == null) modifier.widthIn(min = 50.dp)
        else modifier.widthIn(min = 50.dp).clickable { amountText = amount; clicked = true }
    ) {
        val (cAmount, cLabel) = createRefs()
        Text(
            amount,
            modifier = Modifier.constrainAs(cAmount) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                end.linkTo(parent.end)
                // The amount and the label link to each other, so they form a vertical chain
                // between the parent's top and bottom.
                bottom.linkTo(cLabel.top)
                height = Dimension.wrapContent
                width = Dimension.wrapContent
            },
            fontSize = amountSize,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Text(
            label,
            modifier = Modifier.constrainAs(cLabel) {
                // Linking both start and end to the parent centres the label horizontally under
                // the amount, however wide each text is.
                start.linkTo(parent.start)
                top.linkTo(cAmount.bottom)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
                height = Dimension.wrapContent
                width = Dimension.wrapContent
            },
            fontSize = 11.sp,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }

}

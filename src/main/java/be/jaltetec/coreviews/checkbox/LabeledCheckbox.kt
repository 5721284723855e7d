/*
 * Draws a checkbox and its label in one row; while enabled, tapping the label toggles the value
 * just as tapping the box does.
 */
package be.jaltetec.coreviews.checkbox

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LabeledCheckbox(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    checked: Boolean,
    label: String,
    onCheckedChange: ((Boolean) -> Unit),
    isError: Boolean = false
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The checkbox only reports the new value through onCheckedChange, so the caller must hold
        // the state and pass the updated checked back in.
        Checkbox(checked = checked, onCheckedChange = onCheckedChange, enabled = enabled)
        val textModifier = when (enabled) {
            true -> {
                // The label click sends the negated value (checked true sends false), matching
                // what the checkbox itself would report.
                Modifier
                    .clickable { if (enabled) onCheckedChange(!checked) }
                    .padding(start = 4.dp)
            }
            // A disabled label gets no click handler, only the same 4dp gap from the box.
            false -> Modifier.padding(start = 4.dp)
        }
        // Disabled is checked first, so a disabled box with isError set still shows the faded
        // onSurface colour rather than the error colour.
        val color = when {
            !enabled -> {
                MaterialTheme.colors
                    .onSurface
                    .copy(alpha = ContentAlpha.disabled)
            }
            else -> if (isError) {
                MaterialTheme.colors.error
            } else {
                MaterialTheme.colors.onSurface
            }
        }
        Text(
            text = label,
            modifier = textModifier,
            color = color
        )
    }
}

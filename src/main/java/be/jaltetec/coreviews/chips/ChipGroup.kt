/*
 * Draws a horizontally scrollable row of chips, one for each string, in list order. Each chip
 * keeps its own selected flag, and tapping the chip flips it. A selected chip uses the
 * secondaryVariant color and an unselected one uses secondary. When a clear callback is given,
 * every chip also shows a clear icon that passes the chip's own text to that callback.
 */
package be.jaltetec.coreviews.chips

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * An empty list gives an empty row. A null onClear hides the clear icon on every chip.
 */
@Composable
fun ChipGroup(
    modifier: Modifier = Modifier, values: List<String>, onClear: ((String) -> Unit)?
) {
    Row(
        modifier = modifier.horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // No key is given, so each chip's remembered selection is tied to its position. Removing
        // an earlier value moves selection states onto the chips that follow.
        values.forEach { value ->
            Chip(value, onClear)
        }
    }
}

@Composable
private fun Chip(value: String, onClear: ((String) -> Unit)?) {
    // The flag is never reported to callers and resets once the chip leaves composition.
    var isSelected by remember { mutableStateOf(false) }
    val color = if (isSelected) MaterialTheme.colors.secondaryVariant else MaterialTheme.colors.secondary

    Surface(
        modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 8.dp, bottom = 8.dp),
        shape = RoundedCornerShape(16.dp),
        color = color,
        elevation = 8.dp
    ) {
        // The whole row is the tap target, so a tap anywhere outside the icon button toggles
        // selection.
        Row(modifier = Modifier.toggleable(
            value = isSelected, onValueChange = { isSelected = it }),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(value,
                modifier = Modifier.padding(12.dp),
                color = Color.White,
                style = MaterialTheme.typography.body2)

            if (onClear != null) {
                // Only the text is passed back, so a callback cannot tell duplicate values apart.
                IconButton(onClick = { onClear.invoke(value) }) {
                    Icon(Icons.Default.Clear, "Clear")
                }
            }
        }
    }
}

@Composable
@Preview
fun ChipPreview() {
    // The no-op lambda is non-null, so the preview shows the clear icon.
    Chip("Potato" ) { }
}

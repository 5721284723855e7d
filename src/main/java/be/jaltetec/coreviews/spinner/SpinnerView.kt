/*
 * Renders a dropdown selector: a bordered, clickable row shows the current choice and an arrow,
 * and tapping it opens a menu of every item. SpinnerObjectsView turns arbitrary objects into
 * strings with toString and hands them to SpinnerView. The selection is not stored here. The
 * caller owns selectedIndex, receives (index, text) through onChangeSelected, and must pass the
 * new index back before the row shows it. Only the open or closed state of the menu lives inside
 * the composable.
 */
package be.jaltetec.coreviews.spinner

import android.content.res.Configuration
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDownward
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import be.jaltetec.coreviews.R

/**
 * borderColor and textColor are not forwarded, so they keep their gray defaults, and the callback
 * receives the toString text rather than the object.
 */
@Composable
fun SpinnerObjectsView(
    items: List<Any>,
    selectedIndex: Int,
    onChangeSelected: (Pair<Int, String>) -> Unit,
    modifier: Modifier = Modifier,
    isError: Boolean = false
) {
    SpinnerView(
        items = items.map { it.toString() },
        selectedIndex = selectedIndex,
        onChangeSelected = onChangeSelected,
        modifier = modifier,
        isError = isError
    )
}

@Composable
fun SpinnerView(
    items: List<String>,
    selectedIndex: Int,
    onChangeSelected: (Pair<Int, String>) -> Unit,
    modifier: Modifier = Modifier,
    isError: Boolean = false,
    borderColor: Color = Color.Gray,
    textColor: Color = Color.Gray
) {
    // remember keeps this flag across recompositions but not across configuration changes, so
    // rotating the device closes an open menu.
    var expanded by remember { mutableStateOf(false) }
    // An error state replaces borderColor for both the outline and the icon tint. The text color
    // stays the same.
    val stateColor = if (isError) Color.Red else borderColor
    // Clipping to the same shape as the border keeps the click ripple inside the rounded outline.
    Box(
        modifier = modifier
            .clip(TextFieldDefaults.OutlinedTextFieldShape)
            .border(1.dp, stateColor, TextFieldDefaults.OutlinedTextFieldShape)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    expanded = true
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Out-of-range indexes fall back to the placeholder string. For example, with three
            // items, -1 or 3 both show the placeholder.
            val selectedString = if (selectedIndex >= 0 && selectedIndex < items.size) {
                items[selectedIndex]
            } else {
                stringResource(id = R.string.spinner_select_option)
            }
            // The text takes 80% of the row width and leaves the rest for the arrow icon.
            Text(
                text = selectedString,
                modifier = Modifier
                    .fillMaxWidth(0.8f)
                    .padding(16.dp),
                color = textColor
            )
            // The arrow points up while the menu is open. Its null contentDescription leaves it
            // unannounced by accessibility services.
            Icon(
                imageVector = if (!expanded) Icons.Default.ArrowDownward else Icons.Default.ArrowUpward,
                contentDescription = null,
                modifier = Modifier.padding(16.dp),
                tint = stateColor
            )
        }
        // Tapping outside the menu or pressing back closes it without calling onChangeSelected.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier.fillMaxWidth()
        ) {
            // Each entry reports its position together with its text, so duplicate strings remain
            // distinguishable. Tapping the second of ["A","B"] sends Pair(1,"B").
            items.forEachIndexed { index, item ->
                DropdownMenuItem(
                    onClick = {
                        onChangeSelected(Pair(index, item))
                        expanded = false
                    },
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // The orientation is read for each item. Text is centered in landscape and
                    // start-aligned otherwise.
                    val textAlign = if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) TextAlign.Center else TextAlign.Start
                    Text(
                        text = item,
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.colors.onSurface,
                        textAlign = textAlign
                    )
                }
            }
        }
    }
}

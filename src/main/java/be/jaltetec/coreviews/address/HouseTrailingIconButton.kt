/*
 * Draws an error-icon button for a house number field, and a tap shows the label in a short toast.
 * The icon takes the theme's error colour when check is true; otherwise it uses the current
 * content colour at the current content alpha.
 */
package be.jaltetec.coreviews.address

import android.content.Context
import android.widget.Toast
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Error
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class HouseTrailingIconButton(
    private val context: Context,
    private val houseTrailingLabel: String,
    private val check: Boolean
) {
    @Composable
    operator fun invoke() {
        // Keyed on context and label only, since the lambda never reads check, so toggling check
        // recomposes without making a new click handler.
        val onHouseNumberHelp: () -> Unit = remember(context, houseTrailingLabel){
            { HouseTrailingClick(context,houseTrailingLabel) }
        }
        IconButton(onClick = onHouseNumberHelp) {
            // The label doubles as the content description, so screen readers announce the same
            // text the toast shows.
            Icon(
                imageVector = Icons.Default.Error,
                contentDescription = houseTrailingLabel,
                tint = if (check)
                    MaterialTheme.colors.error
                else
                    LocalContentColor.current.copy(LocalContentAlpha.current)
            )
        }
    }
}

/** The house number help: the label has no room beside the field, so a tap shows it as a toast. */
fun HouseTrailingClick(context: Context, houseTrailingLabel: String) {
    Toast.makeText(context, houseTrailingLabel, Toast.LENGTH_SHORT).show()
}

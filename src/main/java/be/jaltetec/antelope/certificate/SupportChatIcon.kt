/*
 * Draws the support agent icon from the Material icon set, tinted to match primary-coloured
 * surfaces, with a string resource as its accessibility label.
 */
package be.jaltetec.antelope.certificate

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SupportAgent
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import be.jaltetec.antelope.R

@Composable
fun SupportChatIcon() {
    // The content description is read aloud by screen readers, and onPrimary follows the active
    // MaterialTheme's colours.
    Icon(
        imageVector = Icons.Default.SupportAgent,
        contentDescription = stringResource(id = R.string.menu_open_support_chat),
        tint = MaterialTheme.colors.onPrimary,
    )
}

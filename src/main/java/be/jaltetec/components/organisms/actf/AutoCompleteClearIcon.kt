/*
 * Draws the clear symbol for the auto complete field, with a localized content description so
 * screen readers can announce the action.
 */
package be.jaltetec.components.organisms.actf

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import be.jaltetec.coreviews.R

@Composable
fun AutoCompleteClearIcon() {
    Icon(
            imageVector = Icons.Default.Clear,
            contentDescription = stringResource(id = R.string.auto_clear)
    )
}

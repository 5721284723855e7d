/*
 * Draws the QR code scanner symbol for the auto complete field, with a localized content
 * description so screen readers can announce scanning.
 */
package be.jaltetec.components.organisms.actf

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import be.jaltetec.coreviews.R

@Composable
fun AutoCompleteScanIcon() {
    Icon(
            imageVector = Icons.Default.QrCodeScanner,
            contentDescription = stringResource(id = R.string.free_scan)
    )
}

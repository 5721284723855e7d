/*
 * Keeps two stored composable lambdas that each draw the default QR-code scanner icon described by
 * the "scan" string.
 */
package be.jaltetec.coreviews.lstf

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import be.jaltetec.coreviews.R

internal object ComposableSingletons {
    val lambda1: @Composable (() -> Unit) =
        @Composable {
            // The description is looked up during composition, so it follows the current locale.
            Icon(
            imageVector = Icons.Default.QrCodeScanner,
            contentDescription = stringResource(R.string.scan)
        )
        }
    /**
     * Draws the same icon as lambda1, as a separate instance.
     */
    val lambda2: @Composable (() -> Unit) =
        @Composable {
            Icon(
            imageVector = Icons.Default.QrCodeScanner,
            contentDescription = stringResource(R.string.scan)
        )
        }


}

/*
 * Supplies one reusable composable lambda that draws the back-arrow icon in the theme's onPrimary
 * color.
 */
package be.jaltetec.antelope.certificate

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable

internal object CertificateActivityLambda1 {
    val lambda1: @Composable () -> Unit = @Composable {
        // A null content description marks the icon as decorative, so accessibility services skip
        // it.
        Icon(
            Icons.Default.ArrowBack,
            contentDescription = null,
            tint = MaterialTheme.colors.onPrimary
        )
    }
}

/*
 * Provides one composable lambda with a RowScope receiver, for a Row-based slot such as a button's
 * content, that shows the certificate_button_device label centered.
 */
package be.jaltetec.antelope.certificate

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import be.jaltetec.antelope.R

internal object CertificateActivityLambda10 {
    val lambda10: @Composable RowScope.() -> Unit = @Composable {
        Text(
                text = stringResource(R.string.certificate_button_device),
                style = TextStyle.Default.copy(fontSize = dimensionResource(id = R.dimen.actions_text_size).value.sp),
                textAlign = TextAlign.Center
        )
    }
}

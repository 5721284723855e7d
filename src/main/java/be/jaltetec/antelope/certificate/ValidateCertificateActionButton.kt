/*
 * Shows the validate certificate label as centred text without click handling; its RowScope
 * receiver restricts calls to a RowScope, such as a Row.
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

@Composable
fun RowScope.ValidateCertificateActionButton() {
    // The dimension's Dp float is applied directly as sp, so an actions_text_size of 14dp gives
    // 14sp, which grows with font scaling.
    Text(
        text = stringResource(id = R.string.certificate_validate_certificate),
        style = TextStyle.Default.copy(
            fontSize = dimensionResource(id = R.dimen.actions_text_size).value.sp,
        ),
        textAlign = TextAlign.Center,
    )
}

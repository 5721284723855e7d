/*
 * Supplies one reusable composable that draws the company button caption; unlike the other labels
 * here, it sets its text color explicitly.
 */
package be.jaltetec.antelope.certificate

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import be.jaltetec.antelope.R

/**
 * Centered label of the company action button on the certificate screen.
 */
internal object ComposableSingletonsCertificateActivityKt31 {
  /**
   * onSecondary is the theme color defined to contrast with the secondary color, so this caption
   * reads well if placed on a secondary-colored surface; font size follows the shared action
   * dimension.
   */
  val lambda9: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.certificate_button_company), color = MaterialTheme.colors.onSecondary, textAlign = TextAlign.Center, style = TextStyle.Default.copy(fontSize = dimensionResource(id = R.dimen.actions_text_size).value.sp))
  }
}

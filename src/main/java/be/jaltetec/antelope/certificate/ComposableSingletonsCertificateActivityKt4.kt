/*
 * Supplies one reusable composable that draws the measurements button caption at the shared action
 * text size.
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

/**
 * Centered label of the measurements action button on the certificate screen.
 */
internal object ComposableSingletonsCertificateActivityKt4 {
  /**
   * Because the style starts from TextStyle.Default rather than the inherited LocalTextStyle,
   * theme typography such as font family does not apply; the style sets only the font size, read
   * from dp as sp.
   */
  val lambda12: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.certificate_button_measurements), textAlign = TextAlign.Center, style = TextStyle.Default.copy(fontSize = dimensionResource(id = R.dimen.actions_text_size).value.sp))
  }
}

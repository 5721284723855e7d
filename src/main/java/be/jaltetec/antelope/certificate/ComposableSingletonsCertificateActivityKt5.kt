/*
 * Supplies one reusable composable that draws the measurements analysis button caption at the
 * shared action text size.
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
 * Centered label of the measurements analysis action button on the certificate screen.
 */
internal object ComposableSingletonsCertificateActivityKt5 {
  /**
   * The dimension is fetched as Dp and its float value turned into sp: a 16dp resource gives 16sp,
   * which then grows with the system font scale, unlike the dp value itself.
   */
  val lambda13: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.certificate_button_measurements_analysis), textAlign = TextAlign.Center, style = TextStyle.Default.copy(fontSize = dimensionResource(id = R.dimen.actions_text_size).value.sp))
  }
}

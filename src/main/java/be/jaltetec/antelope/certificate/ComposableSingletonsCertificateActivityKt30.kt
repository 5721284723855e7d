/*
 * Supplies one reusable composable that draws the signature button caption at the shared action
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
 * Centered label of the signature action button on the certificate screen.
 */
internal object ComposableSingletonsCertificateActivityKt30 {
  /**
   * The RowScope receiver lets it be passed as the content of a Row-based slot such as a button;
   * color is left unset, so Text takes it from the surrounding content color.
   */
  val lambda8: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.certificate_button_signature), textAlign = TextAlign.Center, style = TextStyle.Default.copy(fontSize = dimensionResource(id = R.dimen.actions_text_size).value.sp))
  }
}

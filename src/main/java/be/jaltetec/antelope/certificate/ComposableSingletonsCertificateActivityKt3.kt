/*
 * Supplies one reusable composable that draws the device button caption at the shared action text
 * size.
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
 * Centered label of the device action button on the certificate screen.
 */
internal object ComposableSingletonsCertificateActivityKt3 {
  /**
   * Held in an object property, the lambda is created once and the same instance is handed out
   * every time; resources are still looked up each time it runs.
   */
  val lambda11: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.certificate_button_device), textAlign = TextAlign.Center, style = TextStyle.Default.copy(fontSize = dimensionResource(id = R.dimen.actions_text_size).value.sp))
  }
}

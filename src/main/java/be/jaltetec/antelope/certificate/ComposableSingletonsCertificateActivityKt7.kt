/*
 * Supplies one reusable composable that draws the control information button caption at the shared
 * action text size.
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
 * Centered label of the control information action button on the certificate screen.
 */
internal object ComposableSingletonsCertificateActivityKt7 {
  /**
   * Reading the string inside the composable ties it to the current configuration, so after a
   * locale change the caption is resolved again on the next composition.
   */
  val lambda15: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.certificate_control_information), textAlign = TextAlign.Center, style = TextStyle.Default.copy(fontSize = dimensionResource(id = R.dimen.actions_text_size).value.sp))
  }
}

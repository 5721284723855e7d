/*
 * Supplies one reusable composable that draws the launch information button caption at the shared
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
 * Centered label of the launch information action button on the certificate screen.
 */
internal object ComposableSingletonsCertificateActivityKt6 {
  /**
   * TextAlign.Center centres each line within the Text's own width, which only shows when the
   * caption wraps or the Text is given more width than it needs.
   */
  val lambda14: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.certificate_launch_information), textAlign = TextAlign.Center, style = TextStyle.Default.copy(fontSize = dimensionResource(id = R.dimen.actions_text_size).value.sp))
  }
}

/*
 * Supplies one reusable composable that draws the fuel type button caption from a string resource,
 * sized by the action text dimension shared with the other certificate action labels.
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
 * Centered label of the fuel type action button on the certificate screen.
 */
internal object ComposableSingletonsCertificateActivityKt29 {
  /**
   * The Dp dimension's raw number is reused as sp, so a 14dp resource yields 14sp text that
   * follows the user's font scale.
   */
  val lambda7: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.certificate_button_fuel_type), textAlign = TextAlign.Center, style = TextStyle.Default.copy(fontSize = dimensionResource(id = R.dimen.actions_text_size).value.sp))
  }
}

/*
 * Draws the heading for one group of validation messages, given as a map entry from an int tag to
 * its list of pairs. invoke shows a single h6 text whose label mapTagToCategory picks by matching
 * the tag and reading a string resource.
 */
package be.jaltetec.antelope.certificate.validation

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.CertificatePart

internal class ValidationEntryHeader(private val entry: Map.Entry<Int, List<Pair<Int, String>>>) {
  @Composable
  operator fun invoke(scope: LazyItemScope) {
    // Padding applies to the top edge only, 8 dp; sides and bottom stay at zero.
    val modifier = Modifier.padding(
      top = 8.dp,
    )
    Text(
      text = mapTagToCategory(),
      modifier = modifier,
      style = MaterialTheme.typography.h6
    )
  }

  @Composable
  private fun mapTagToCategory(): String {
    // -1 is the general group, each CertificatePart value gets that part's label, and an unmatched
    // tag shows the unknown category; the first matching branch wins.
    return when (entry.key) {
      -1 -> stringResource(R.string.validations_category_general)
      CertificatePart.ADDRESS.value -> stringResource(R.string.certificate_button_address)
      CertificatePart.FUEL.value -> stringResource(R.string.certificate_button_fuel_type)
      CertificatePart.BOILER.value -> stringResource(R.string.certificate_button_device)
      CertificatePart.MEASUREMENTS.value -> stringResource(R.string.certificate_button_measurements)
      CertificatePart.CONFORMITY.value -> stringResource(R.string.certificate_button_conformity)
      CertificatePart.SIGNATURE.value -> stringResource(R.string.certificate_button_signature)
      CertificatePart.LAUNCH_INFORMATION.value -> stringResource(R.string.certificate_launch_information)
      CertificatePart.CONTROL_INFORMATION.value -> stringResource(R.string.certificate_control_information)
      else -> stringResource(R.string.validations_category_unknown)
    }
  }
}

/*
 * Builds the measurement top bar through the activity's OptionzMenu, with a localized title and
 * the V2 action buttons as alternative options, invoked inline.
 */
package be.jaltetec.antelope.certificate.measurement.v2

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import be.jaltetec.antelope.R

class MeasurementV2TopBarContent(private val activity: MeasurementV2Activity) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {

        activity.OptionzMenu(
            title = stringResource(id = R.string.measurement_activity_title),
            alternativeOptions = { MeasurementV2ActionsContent(activity)() }
        )
    }
}

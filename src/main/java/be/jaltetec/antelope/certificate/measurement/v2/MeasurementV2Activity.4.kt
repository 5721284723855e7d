package be.jaltetec.antelope.certificate.measurement.v2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.BaseComponentActivity
import be.jaltetec.antelope.certificate.boiler.Boiler
import be.jaltetec.antelope.certificate.fuel.FuelTypes

// This file shows part of the class MeasurementV2Activity: the composable that lays out
// the labels of the measurement column, choosing some of them by the certification region and the boiler's fuel.
class MeasurementV2Activity : BaseComponentActivity() {

    @Composable
    fun LabelColumn(modifier: Modifier, boiler: Boiler, model: MeasurementV2ViewModel) {
        // Row count varies with gewest and fuel: gewest "V" with gas fuel gives 13 labels under
        // the spacer, while a null certification with liquid fuel gives 11.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Uses a fixed 20dp height instead of the shared modifier, so this non-breaking-space
            // spacer keeps its size whatever the caller's modifier sets.
            Text(
                text = stringResource(R.string.app_nbsp),
                modifier = Modifier.height(20.dp),
                style = MaterialTheme.typography.body2
            )

            // Every label row gets the caller's modifier, so all rows share the same sizing.
            Text(
                text = stringResource(R.string.measurement_co2),
                modifier = modifier,
                style = MaterialTheme.typography.body2
            )

            Text(
                text = stringResource(R.string.measurement_o2),
                modifier = modifier,
                style = MaterialTheme.typography.body2
            )

            Text(
                text = stringResource(R.string.measurement_co),
                modifier = modifier,
                style = MaterialTheme.typography.body2
            )

            Text(
                text = stringResource(R.string.measurement_eff_lower),
                modifier = modifier,
                style = MaterialTheme.typography.body2
            )

            // Only gewest "V" adds this row; a null certification compares as null and adds
            // nothing.
            if (model.order.certification?.gewest == "V") {
                Text(
                    text = stringResource(R.string.measurement_eff_upper),
                    modifier = modifier,
                    style = MaterialTheme.typography.body2
                )
            }

            // Exactly one chimney-pressure label is always shown: "B" picks the negative-pressure
            // text, and any other gewest, including a null certification, picks the plain one.
            if (model.order.certification?.gewest == "B") {
                Text(
                    text = stringResource(R.string.measurement_negative_pressure_chimney),
                    modifier = modifier,
                    style = MaterialTheme.typography.body2
                )
            } else {
                Text(
                    text = stringResource(R.string.measurement_pressure_chimney),
                    modifier = modifier,
                    style = MaterialTheme.typography.body2
                )
            }

            Text(
                text = stringResource(R.string.measurement_flue_temperature),
                modifier = modifier,
                style = MaterialTheme.typography.body2
            )

            Text(
                text = stringResource(R.string.measurement_ambient_temperature),
                modifier = modifier,
                style = MaterialTheme.typography.body2
            )

            Text(
                text = stringResource(R.string.measurement_nett_flue_temperature),
                modifier = modifier,
                style = MaterialTheme.typography.body2
            )

            // Gas pressure rows need both gewest "V" or "B" and gas fuel; contains(null) is false,
            // so a null certification shows none of them.
            if (listOf("V", "B").contains(model.order.certification?.gewest)) {
                if (boiler.fuel?.type == FuelTypes.GAS.value) {
                    Text(
                        text = stringResource(R.string.measurement_pressure_static),
                        modifier = modifier,
                        style = MaterialTheme.typography.body2
                    )

                    Text(
                        text = stringResource(R.string.measurement_pressure_dynamic),
                        modifier = modifier,
                        style = MaterialTheme.typography.body2
                    )

                    Text(
                        text = stringResource(R.string.measurement_pressure_burner),
                        modifier = modifier,
                        style = MaterialTheme.typography.body2
                    )
                }
            }

            // Liquid-fuel rows depend on the fuel alone, not on gewest; a null fuel hides them.
            if (boiler.fuel?.type == FuelTypes.LIQUID.value) {
                Text(
                    text = stringResource(R.string.measurement_smoke_index),
                    modifier = modifier,
                    style = MaterialTheme.typography.body2
                )

                Text(
                    text = stringResource(R.string.measurement_pressure_pump),
                    modifier = modifier,
                    style = MaterialTheme.typography.body2
                )
            }

            Text(
                text = stringResource(R.string.measurement_water_temperature),
                modifier = modifier,
                style = MaterialTheme.typography.body2
            )
        }
    }

}

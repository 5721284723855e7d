package be.jaltetec.antelope.certificate.measurement.v2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.BaseComponentActivity
import be.jaltetec.antelope.certificate.boiler.Boiler
import be.jaltetec.antelope.certificate.fuel.FuelTypes
import be.jaltetec.core.extensions.toast
import kotlinx.coroutines.launch

class MeasurementV2Activity : BaseComponentActivity() {

    /**
     * Shows the limit values for the first measurement of the given boiler, plus region- and
     * fuel-specific rows, and marks the view model as changed whenever its recompose counter is
     * above zero.
     */
    @Composable
    fun LimitColumn(
        modifier: Modifier,
        boiler: Boiler,
        vm: MeasurementV2ViewModel
    ) {
        // Throws NoSuchElementException if the boiler has no measurements, so callers must pass a
        // boiler with at least one.
        val measurement = boiler.measurements.first()

        val recompose = vm.recompose.collectAsState(0)
        if (recompose.value > 0) {
            // SideEffect runs after every successful recomposition while the counter is above
            // zero, so this block can launch more than once for a single change.
            SideEffect {
                lifecycleScope.launch {
                    vm.apply {
                        isDirty.value = true
                        // The first change after an import is not treated as a user edit: the
                        // dirty flag is cleared again and the import flag is consumed.
                        if (isImporting.value) {
                            isDirty.value = false
                            isImporting.value = false
                        }
                        // Bumped on every pass, including the one that consumes an import.
                        savedData.value = savedData.value + 1
                        validate()
                    }
                }
            }
        }

        val captionStyle = MaterialTheme.typography.caption
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(
                stringResource(R.string.app_limit),
                modifier = Modifier.height(20.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h6
            )
            // A missing limit is shown as an empty string in the formatted text.
            Text(
                stringResource(R.string.measurement_co2_limit, measurement?.grensCO2 ?: ""),
                modifier = modifier,
                style = captionStyle
            )
            Text(
                stringResource(R.string.measurement_o2_limit, measurement?.grensO2 ?: ""),
                modifier = modifier,
                style = captionStyle
            )
            Text(
                stringResource(R.string.measurement_co_limit, measurement?.grensCO ?: ""),
                modifier = modifier,
                style = captionStyle
            )
            Text(
                stringResource(R.string.measurement_eff_lower_limit, measurement?.grensRendement ?: ""),
                modifier = modifier,
                style = captionStyle
            )
            // The upper efficiency limit is only shown for region "V".
            if (vm.order.certification?.gewest == "V") {
                Text(
                    stringResource(R.string.measurement_eff_upper_limit),
                    modifier = modifier,
                    style = captionStyle
                )
            }
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    stringResource(R.string.measurement_pressure_chimney_limit, measurement?.grensDrukSchoorsteen ?: ""),
                    modifier = modifier,
                    style = captionStyle
                )
                // Scans every measurement of every boiler in the certification, but the mandatory
                // check always uses this boiler's stooktoestel.
                val ctx = LocalContext.current
                // True when any measurement of any boiler has a mandatory but incorrect exhaust pressure
                val highChimneyPressure = vm.order.certification?.ketels?.any { ketel ->
                    ketel.measurements.any { m ->
                        m.drukSchoorsteen != null &&
                                m.isExhaustPressureMandatory(vm.order.certification?.gewest, boiler.stooktoestel) &&
                                !m.isExhaustPressureCorrect(vm.order.certification?.gewest)
                    }
                } ?: false
                // The help button only appears for region "B" when some exhaust pressure is
                // mandatory and incorrect.
                if (highChimneyPressure && vm.order.certification?.gewest == "B" &&
                    (recompose.value > 0 || recompose.value <= 0)) {
                    IconButton(
                        onClick = {
                            ctx.toast(
                                ctx.getString(R.string.measurement_b_o_explanation) +
                                        " " +
                                        ctx.getString(R.string.device_label_other)
                            )
                        }
                    ) {
                        // The empty content description gives this icon no spoken label.
                        Icon(painterResource(R.drawable.round_help_outline_24), "",
                            tint = Color.White)
                    }
                }
            }
            Text(
                stringResource(R.string.measurement_flue_temperature_limit),
                modifier = modifier,
                style = captionStyle
            )
            Text(
                stringResource(R.string.measurement_ambient_temperature_limit),
                modifier = modifier,
                style = captionStyle
            )
            Text(
                stringResource(R.string.measurement_nett_flue_temperature_limit, measurement?.grensNettoTemperatuur ?: ""),
                modifier = modifier,
                style = captionStyle
            )
            // Gas pressure limits apply only in regions "V" and "B" and only to gas-fired boilers.
            if (vm.order.certification?.gewest == "V" || vm.order.certification?.gewest == "B") {
                if (boiler.fuel?.type == FuelTypes.GAS.value) {
                    Text(
                        stringResource(R.string.measurement_pressure_static_limit),
                        modifier = modifier,
                        style = captionStyle
                    )
                    Text(
                        stringResource(R.string.measurement_pressure_dynamic_limit),
                        modifier = modifier,
                        style = captionStyle
                    )
                    Text(
                        stringResource(R.string.measurement_pressure_burner_limit),
                        modifier = modifier,
                        style = captionStyle
                    )
                }
            }
            // Smoke index and pump pressure apply only to liquid fuel, in every region.
            if (boiler.fuel?.type == FuelTypes.LIQUID.value) {
                Text(
                    stringResource(R.string.measurement_smoke_index_limit, measurement?.grensRookIndex ?: ""),
                    modifier = modifier,
                    style = captionStyle
                )
                Text(
                    stringResource(R.string.measurement_pressure_pump_limit),
                    modifier = modifier,
                    style = captionStyle
                )
            }
            Text(
                stringResource(R.string.measurement_water_temperature_limit),
                modifier = modifier,
                style = captionStyle
            )
        }
    }

}

package be.jaltetec.antelope.certificate.measurement.v2

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.BaseComponentActivity
import be.jaltetec.antelope.certificate.boiler.Boiler
import be.jaltetec.antelope.certificate.fuel.FuelTypes
import be.jaltetec.antelope.certificate.measurement.Measurement
import be.jaltetec.core.extensions.subtract
import be.jaltetec.coreviews.outlinedtextfields.DoubleOutlinedTextField
import be.jaltetec.coreviews.theme.grey300
import be.jaltetec.coreviews.theme.grey700
import be.jaltetec.coreviews.theme.orange300
import kotlinx.coroutines.launch
import timber.log.Timber

class MeasurementV2Activity : BaseComponentActivity() {
    // Column of input fields for one measurement; tapping the column makes it the current measurement.
    @Composable
    fun MeasurementColumn(
        modifier: Modifier,
        boiler: Boiler,
        measurement: Measurement,
        model: MeasurementV2ViewModel,
        index: Int
    ) {
        // These are the initial values until the model's flows emit. Index 0 counts as current at
        // first, and check starts false, so no mandatory errors are shown.
        val index_current by model.currentMeasurement.collectAsState(0)
        val index_recompose by model.recompose.collectAsState(0)
        val check by model.check.collectAsState(false)
        // The remember has no key, so the state survives recompositions even if a different
        // Measurement is passed in. Only the recompose flag below reloads it.
        val omgevingsTemperatuur = remember {
            mutableStateOf(measurement.omgevingsTemperatuur)
        }
        val drukSchoorsteen = remember {
            mutableStateOf(measurement.drukSchoorsteen)
        }
        val nettoGasTemperatuur = remember {
            mutableStateOf(measurement.nettoGasTemperatuur)
        }
        val gasDrukBranderbed = remember {
            mutableStateOf(measurement.gasDrukBranderbed)
        }
        val rookgasTemperatuur = remember {
            mutableStateOf(measurement.rookgasTemperatuur)
        }
        val rendementLaag = remember {
            mutableStateOf(measurement.rendementLaag)
        }
        val rendementHoog = remember {
            mutableStateOf(measurement.rendementHoog)
        }
        val waterTemperatuur = remember {
            mutableStateOf(measurement.waterTemperatuur)
        }
        val gasDrukTeller = remember {
            mutableStateOf(measurement.gasDrukTeller)
        }
        val rookIndex = remember {
            mutableStateOf(measurement.rookIndex)
        }
        val pompDruk = remember {
            mutableStateOf(measurement.pompDruk)
        }
        val gasDruk = remember {
            mutableStateOf(measurement.gasDruk)
        }
        val co2 = remember {
            mutableStateOf(measurement.co2)
        }
        val co = remember {
            mutableStateOf(measurement.co)
        }
        val o2 = remember {
            mutableStateOf(measurement.o2)
        }
        // The remember blocks below cache their first value and never re-read measurement. While
        // the model's recompose flag is above zero, every field is reloaded from measurement so
        // values set elsewhere become visible. Without this, a column would keep showing what was
        // typed before.
        if (index_recompose > 0) {
            omgevingsTemperatuur.value = measurement.omgevingsTemperatuur
            drukSchoorsteen.value = measurement.drukSchoorsteen
            nettoGasTemperatuur.value = measurement.nettoGasTemperatuur
            gasDrukBranderbed.value = measurement.gasDrukBranderbed
            rookgasTemperatuur.value = measurement.rookgasTemperatuur
            rendementLaag.value = measurement.rendementLaag
            rendementHoog.value = measurement.rendementHoog
            waterTemperatuur.value = measurement.waterTemperatuur
            gasDrukTeller.value = measurement.gasDrukTeller
            rookIndex.value = measurement.rookIndex
            pompDruk.value = measurement.pompDruk
            gasDruk.value = measurement.gasDruk
            co2.value = measurement.co2
            co.value = measurement.co
            o2.value = measurement.o2
            // The reset runs after the composition has been applied, not during it. It clears both
            // recompose and check, so the reload happens on one pass only and the mandatory-field
            // highlighting is switched off again. Removing it would reload the fields on every
            // recomposition and overwrite what the user is typing.
            SideEffect {
                lifecycleScope.launch {
                    model.recompose(0)
                    model.check(false)
                }
            }
        }
        // The error style is used only when a value is outside its limit. It is separate from
        // isError, which marks mandatory or incorrect fields after a check.
        val errorTextStyle =
            TextStyle(
                fontSize = 12.sp,
                color = MaterialTheme.colors.error,
                fontWeight = FontWeight.Bold,
                textDecoration = TextDecoration.Underline,
            )
        val defaultTextStyle =
            TextStyle(
                fontSize = 12.sp,
            )
        // This logs the state that decides the background colour and reload, which helps trace why
        // a column is highlighted.
        Timber.d("MeasurementV2: uuid(${measurement.uuid}) skip(${measurement.overgeslaan}) index(${index}) current(${index_current}) recompose(${index_recompose})")
        // Precedence is skipped and current, then skipped, then current, then default. A skipped
        // measurement keeps a grey shade even when selected, so it stays visibly different from an
        // active orange column.
        val back = if (measurement.overgeslaan && index == index_current) {
            grey300
        } else if (measurement.overgeslaan) {
            grey700
        } else if (index == index_current) {
            orange300
        } else {
            MaterialTheme.colors.surface
        }
        Column(
            modifier = Modifier
                .width(70.dp)
                .background(back)
                .pointerInput(Unit) {
                    // A tap anywhere on the column that is not consumed by a field makes this
                    // column current. pointerInput is keyed on Unit, so the detector is installed
                    // once and not restarted on recomposition.
                    detectTapGestures(
                        onTap = {
                            setCurrentMeasurement(index_current, index, model)
                        }
                    )
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = measurement.title,
                modifier = Modifier
                    .height(20.dp)
                    .fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h6,
            )
            // Every field gets the caller's modifier plus its own focus listener. Layout set by
            // the caller therefore applies to each field, not to the column.
            DoubleOutlinedTextField(
                modifier = modifier.onFocusChanged { focus_state ->
                    Timber.d("MeasurementV2: CO2 focus ${focus_state.isFocused.not()}")
                    // Losing focus makes this column the current measurement. The same rule is
                    // used on every field below, so moving between fields of another column
                    // switches the highlighted column.
                    if (focus_state.isFocused.not()) {
                        setCurrentMeasurement(index_current, index, model)
                    }
                },
                label = stringResource(R.string.measurement_co2_limit, ""),
                value = co2.value,
                onValueChange = {
                    measurement.co2 = it
                    co2.value = it
                    measurement.okCO2 = (measurement.isValueOK(measurement.co2, measurement.grensCO2) == true)
                },
                textStyle = if (measurement.isValueOK(measurement.co2, measurement.grensCO2) == false) {
                    errorTextStyle
                } else {
                    defaultTextStyle
                },
                isError = if (check) (measurement.isCO2Mandatory(model.order.certification?.gewest) && !measurement.isCO2Correct(model.order.certification?.gewest)) else false,
                regex = if (model.order.certification?.gewest == "B") "([\\d]{0,2}(?:\\.\\d{0,1})?|100)" else null,
                enabled = measurement.editable
            )
            DoubleOutlinedTextField(
                modifier = modifier.onFocusChanged { focus_state ->
                    Timber.d("MeasurementV2: O2 focus ${focus_state.isFocused.not()}")
                    if (focus_state.isFocused.not()) {
                        setCurrentMeasurement(index_current, index, model)
                    }
                },
                label = stringResource(R.string.measurement_o2_limit, ""),
                value = o2.value,
                onValueChange = {
                    measurement.o2 = it
                    o2.value = it
                    measurement.okO2 = (measurement.isValueOK(measurement.o2, measurement.grensO2) == true)
                },
                textStyle = if (measurement.isValueOK(measurement.o2, measurement.grensO2) == false) {
                    errorTextStyle
                } else {
                    defaultTextStyle
                },
                isError = if (check) (measurement.isO2Mandatory(model.order.certification?.gewest) && !measurement.isO2Correct(model.order.certification?.gewest)) else false,
                regex = if (model.order.certification?.gewest == "B") "([\\d]{0,2}(?:\\.\\d{0,1})?|100)" else null,
                enabled = measurement.editable
            )
            DoubleOutlinedTextField(
                modifier = modifier.onFocusChanged { focus_state ->
                    Timber.d("MeasurementV2: CO focus ${focus_state.isFocused.not()}")
                    if (focus_state.isFocused.not()) {
                        setCurrentMeasurement(index_current, index, model)
                    }
                },
                label = stringResource(R.string.measurement_co_limit, ""),
                value = co.value,
                onValueChange = {
                    measurement.co = it
                    co.value = it
                    measurement.okCO = (measurement.isValueOK(measurement.co, measurement.grensCO) == true)
                },
                textStyle = if (measurement.isValueOK(measurement.co, measurement.grensCO) == false) {
                    errorTextStyle
                } else {
                    defaultTextStyle
                },
                isError = if (check) (measurement.isCOMandatory() && !measurement.isCOCorrect(model.order.certification?.gewest)) else false,
                regex = if (model.order.certification?.gewest == "B") "([\\d]{0,5}(?:\\.\\d{0,2})?|100000)" else null,
                enabled = measurement.editable
            )
            DoubleOutlinedTextField(
                modifier = modifier.onFocusChanged { focus_state ->
                    Timber.d("MeasurementV2: eff low focus ${focus_state.isFocused.not()}")
                    if (focus_state.isFocused.not()) {
                        setCurrentMeasurement(index_current, index, model)
                    }
                },
                label = stringResource(R.string.measurement_eff_lower_limit, ""),
                value = rendementLaag.value,
                onValueChange = {
                    measurement.rendementLaag = it
                    rendementLaag.value = it
                    measurement.okRendement = (measurement.isValueOK(measurement.rendementLaag, measurement.grensRendement) == true)
                },
                textStyle = if (measurement.isValueOK(measurement.rendementLaag, measurement.grensRendement) == false) {
                    errorTextStyle
                } else {
                    defaultTextStyle
                },
                isError = if (check) (measurement.isEfficiencyHiMandatory() && !measurement.isEfficiencyHiCorrect(model.order.certification?.gewest)) else false,
                regex = if (model.order.certification?.gewest == "B") "([\\d]{0,2}(?:\\.\\d{0,1})?|10[\\d]{1}(?:\\.\\d{0,1})?|110)" else null,
                enabled = measurement.editable
            )
            // The upper efficiency field exists only for gewest "V". It has no limit check, error
            // flag or ok flag, and its label takes no format argument.
            if (model.order.certification?.gewest == "V") {
                DoubleOutlinedTextField(
                    modifier = modifier.onFocusChanged { focus_state ->
                        Timber.d("MeasurementV2: eff high focus ${focus_state.isFocused.not()}")
                        if (focus_state.isFocused.not()) {
                            setCurrentMeasurement(index_current, index, model)
                        }
                    },
                    label = stringResource(R.string.measurement_eff_upper_limit),
                    value = rendementHoog.value,
                    onValueChange = {
                        measurement.rendementHoog = it
                        rendementHoog.value = it
                    },
                    textStyle = defaultTextStyle,
                    enabled = measurement.editable
                )
            }
            val context = LocalContext.current
            DoubleOutlinedTextField(
                modifier = modifier.onFocusChanged { focus_state ->
                    Timber.d("MeasurementV2: druk schoorsteen focus ${focus_state.isFocused.not()}")
                    if (focus_state.isFocused.not()) {
                        setCurrentMeasurement(index_current, index, model)
                    }
                },
                label = stringResource(R.string.measurement_pressure_chimney_limit, ""),
                value = drukSchoorsteen.value,
                onValueChange = {
                    measurement.drukSchoorsteen = it
                    drukSchoorsteen.value = it
                },
                textStyle = if (measurement.isValueOK(measurement.drukSchoorsteen, measurement.grensDrukSchoorsteen) == false) {
                    errorTextStyle
                } else {
                    defaultTextStyle
                },
                isError = if (check) (measurement.isExhaustPressureMandatory(model.order.certification?.gewest, boiler.stooktoestel) && !measurement.isExhaustPressureCorrect(model.order.certification?.gewest)) else false,
                regex = if (model.order.certification?.gewest == "B") "([\\d]{0,2}|100)" else null,
                enabled = measurement.editable
            )
            DoubleOutlinedTextField(
                modifier = modifier.onFocusChanged { focus_state ->
                    Timber.d("MeasurementV2: rookgas focus ${focus_state.isFocused.not()}")
                    if (focus_state.isFocused.not()) {
                        setCurrentMeasurement(index_current, index, model)
                    }
                },
                label = stringResource(R.string.measurement_flue_temperature_limit),
                value = rookgasTemperatuur.value,
                onValueChange = {
                    measurement.rookgasTemperatuur = it
                    rookgasTemperatuur.value = it
                    if (omgevingsTemperatuur.value != null && rookgasTemperatuur.value != null) {
                        // Net flue temperature is derived as flue minus ambient, for example 180.0
                        // - 20.0 = 160.0. It is written both to measurement and to the local
                        // state, and its ok flag is refreshed. It is only recomputed when both
                        // temperatures are non-null, so clearing one of them leaves the previous
                        // net value in place.
                        measurement.nettoGasTemperatuur = subtract(rookgasTemperatuur.value!!, omgevingsTemperatuur.value!!)
                        nettoGasTemperatuur.value = subtract(rookgasTemperatuur.value!!, omgevingsTemperatuur.value!!)
                        measurement.okNettoGas = (measurement.isValueOK(measurement.nettoGasTemperatuur, measurement.grensNettoTemperatuur) == true)
                    }
                },
                textStyle = defaultTextStyle,
                isError = if (check) (measurement.isTempGasMandatory(model.order.certification?.gewest) && !measurement.isTempGasCorrect(model.order.certification?.gewest)) else false,
                regex = if (model.order.certification?.gewest == "B") "([\\d]{0,3}(?:\\.\\d{0,1})?|1000)" else null,
                enabled = measurement.editable
            )
            DoubleOutlinedTextField(
                modifier = modifier.onFocusChanged { focus_state ->
                    Timber.d("MeasurementV2: omgeving focus ${focus_state.isFocused.not()}")
                    if (focus_state.isFocused.not()) {
                        setCurrentMeasurement(index_current, index, model)
                    }
                },
                label = stringResource(R.string.measurement_ambient_temperature_limit),
                value = omgevingsTemperatuur.value,
                onValueChange = {
                    measurement.omgevingsTemperatuur = it
                    omgevingsTemperatuur.value = it
                    if (omgevingsTemperatuur.value != null && rookgasTemperatuur.value != null) {
                        // This is the same derivation as in the flue field, so editing either
                        // temperature keeps the net value in step. A net value typed by hand is
                        // overwritten on the next edit of either temperature.
                        measurement.nettoGasTemperatuur = subtract(rookgasTemperatuur.value!!, omgevingsTemperatuur.value!!)
                        nettoGasTemperatuur.value = subtract(rookgasTemperatuur.value!!, omgevingsTemperatuur.value!!)
                        measurement.okNettoGas = (measurement.isValueOK(measurement.nettoGasTemperatuur, measurement.grensNettoTemperatuur) == true)
                    }
                },
                textStyle = defaultTextStyle,
                isError = if (check) (measurement.isTempAmbientMandatory(model.order.certification?.gewest) && !measurement.isTempAmbientCorrect(model.order.certification?.gewest)) else false,
                regex = if (model.order.certification?.gewest == "B") "([\\d]{0,3}(?:\\.\\d{0,1})?|1000)" else null,
                enabled = measurement.editable
            )
            DoubleOutlinedTextField(
                modifier = modifier.onFocusChanged { focus_state ->
                    Timber.d("MeasurementV2: netto gas focus ${focus_state.isFocused.not()}")
                    if (focus_state.isFocused.not()) {
                        setCurrentMeasurement(index_current, index, model)
                    }
                },
                label = stringResource(R.string.measurement_nett_flue_temperature_limit, ""),
                value = nettoGasTemperatuur.value,
                onValueChange = {
                    measurement.nettoGasTemperatuur = it
                    nettoGasTemperatuur.value = it
                    measurement.okNettoGas = (measurement.isValueOK(measurement.nettoGasTemperatuur, measurement.grensNettoTemperatuur) == true)
                },
                textStyle = if (measurement.isValueOK(measurement.nettoGasTemperatuur, measurement.grensNettoTemperatuur) == false) {
                    errorTextStyle
                } else {
                    defaultTextStyle
                },
                isError = if (check) (measurement.isTempNettMandatory(model.order.certification?.gewest) && !measurement.isTempNettCorrect(model.order.certification?.gewest)) else false,
                regex = if (model.order.certification?.gewest == "B") "([\\d]{0,3}(?:\\.\\d{0,1})?|1000)" else null,
                enabled = measurement.editable
            )
            // The three gas pressure fields are shown only for gas fuel and only in gewest "V" or
            // "B". In other cases their stored values are left untouched and not validated here.
            if (boiler.fuel?.type == FuelTypes.GAS.value) {
                if (model.order?.certification?.gewest in listOf("V", "B")) {
                    DoubleOutlinedTextField(
                        modifier = modifier.onFocusChanged { focus_state ->
                            Timber.d("MeasurementV2: gas druk teller focus ${focus_state.isFocused.not()}")
                            if (focus_state.isFocused.not()) {
                                setCurrentMeasurement(index_current, index, model)
                            }
                        },
                        label = stringResource(R.string.measurement_pressure_static_limit),
                        value = gasDrukTeller.value,
                        onValueChange = {
                            measurement.gasDrukTeller = it
                            gasDrukTeller.value = it
                        },
                        textStyle = defaultTextStyle,
                        isError = if (check) (measurement.isGasPressureStagnationMandatory() && !measurement.isGasPressureStagnationCorrect(model.order.certification?.gewest)) else false,
                        regex = if (model.order.certification?.gewest == "B") "([\\d]{0,2}(?:\\.\\d{0,1})?|100)" else null,
                        enabled = !measurement.overgeslaan
                    )
                    DoubleOutlinedTextField(
                        modifier = modifier.onFocusChanged { focus_state ->
                            Timber.d("MeasurementV2: gas druk op focus ${focus_state.isFocused.not()}")
                            if (focus_state.isFocused.not()) {
                                setCurrentMeasurement(index_current, index, model)
                            }
                        },
                        label = stringResource(R.string.measurement_pressure_dynamic_limit),
                        value = gasDruk.value,
                        onValueChange = {
                            measurement.gasDruk = it
                            gasDruk.value = it
                        },
                        textStyle = defaultTextStyle,
                        isError = if (check) (measurement.isGasPressureOperationMandatory() && !measurement.isGasPressureOperationCorrect(model.order.certification?.gewest)) else false,
                        regex = if (model.order.certification?.gewest == "B") "([\\d]{0,2}(?:\\.\\d{0,1})?|100)" else null,
                        enabled = !measurement.overgeslaan
                    )
                    DoubleOutlinedTextField(
                        modifier = modifier.onFocusChanged { focus_state ->
                            Timber.d("MeasurementV2: branderbed focus ${focus_state.isFocused.not()}")
                            if (focus_state.isFocused.not()) {
                                setCurrentMeasurement(index_current, index, model)
                            }
                        },
                        label = stringResource(R.string.measurement_pressure_burner_limit),
                        value = gasDrukBranderbed.value,
                        onValueChange = {
                            measurement.gasDrukBranderbed = it
                            gasDrukBranderbed.value = it
                        },
                        textStyle = defaultTextStyle,
                        isError = if (check) (measurement.isGasPressureBurnerMandatory() && !measurement.isGasPressureBurnerCorrect(model.order.certification?.gewest)) else false,
                        regex = if (model.order.certification?.gewest == "B") "([\\d]{0,2}(?:\\.\\d{0,1})?|100)" else null,
                        enabled = !measurement.overgeslaan
                    )
                }
            }
            Modifier.focusable(enabled = true)
            // The smoke index and pump pressure fields are shown only for liquid fuel.
            if (boiler.fuel?.type == FuelTypes.LIQUID.value) {
                DoubleOutlinedTextField(
                    modifier = modifier.onFocusChanged { focus_state ->
                        Timber.d("MeasurementV2: rook index focus ${focus_state.isFocused.not()}")
                        if (focus_state.isFocused.not()) {
                            setCurrentMeasurement(index_current, index, model)
                        }
                    },
                    label = stringResource(R.string.measurement_smoke_index_limit, ""),
                    value = rookIndex.value,
                    onValueChange = {
                        measurement.rookIndex = it
                        rookIndex.value = it
                        measurement.okRookIndex = (measurement.isValueOK(measurement.rookIndex, measurement.grensRookIndex) == true)
                    },
                    textStyle = if (measurement.isValueOK(measurement.rookIndex, measurement.grensRookIndex) == false) {
                        errorTextStyle
                    } else {
                        defaultTextStyle
                    },
                    isError = if (check) (measurement.isSmokeIndexMandatory(boiler.fuel?.type) && !measurement.isSmokeIndexCorrect(model.order.certification?.gewest)) else false,
                    regex = if (model.order.certification?.gewest == "B") "[\\d]{0,1}" else null,
                    keyboardType = KeyboardType.Number,
                    enabled = !measurement.overgeslaan
                )
                DoubleOutlinedTextField(
                    modifier = modifier.onFocusChanged { focus_state ->
                        Timber.d("MeasurementV2: pomp druk focus ${focus_state.isFocused.not()}")
                        if (focus_state.isFocused.not()) {
                            setCurrentMeasurement(index_current, index, model)
                        }
                    },
                    label = stringResource(R.string.measurement_pressure_pump_limit),
                    value = pompDruk.value,
                    onValueChange = {
                        measurement.pompDruk = it
                        pompDruk.value = it
                    },
                    textStyle = defaultTextStyle,
                    regex = if (model.order.certification?.gewest == "B") "([\\d]{0,2}(?:\\.\\d{0,1})?|100)" else null,
                    enabled = !measurement.overgeslaan
                )
            }
            DoubleOutlinedTextField(
                modifier = modifier
                    .onFocusChanged { focus_state ->
                        Timber.d("MeasurementV2: waterTemperatuur focus ${focus_state.isFocused.not()}")
                        if (focus_state.isFocused.not()) {
                            setCurrentMeasurement(index_current, index, model)
                        }
                    },
                label = stringResource(R.string.measurement_water_temperature_limit),
                value = waterTemperatuur.value,
                onValueChange = {
                    measurement.waterTemperatuur = it
                    waterTemperatuur.value = it
                },
                textStyle = defaultTextStyle,
                imeAction = ImeAction.Done,
                keyboardType = if (model.order.certification?.gewest == "B") KeyboardType.Number else KeyboardType.Text,
                regex = if (model.order.certification?.gewest == "B") "([\\d]{0,2}|200|1[\\d]{2})" else null,
                enabled = !measurement.overgeslaan
            )
        }
    }
}

package be.jaltetec.antelope.certificate.ci.control

import android.content.res.Configuration
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.BrusselsCertificateControlTypes
import be.jaltetec.antelope.certificate.boiler.bxl.HeatReleaseTypes
import be.jaltetec.antelope.certificate.ci.BoilerRegulationTypes
import be.jaltetec.antelope.certificate.ci.ControlInformation
import be.jaltetec.antelope.certificate.ci.SWWProductionTypes
import be.jaltetec.antelope.utils.enums.YesNo
import be.jaltetec.core.extensions.presentInEmbeddedList
import be.jaltetec.coreviews.checkbox.LabeledCheckbox
import be.jaltetec.coreviews.outlinedtextfields.DoubleOutlinedTextField
import be.jaltetec.coreviews.outlinedtextfields.IntOutlinedTextField
import be.jaltetec.coreviews.rg.RadioGroup
import be.jaltetec.coreviews.utils.size.SizeFactory
import be.jaltetec.coreviews.utils.size.WindowSizeClass

@Composable
@Preview(showSystemUi = true)
fun ControlEvaluationPreview() {
    ControlEvaluation(
        ci = ControlInformation(),
        realm = 1,
        type = BrusselsCertificateControlTypes.PERIODIC.value,
        visit = false,
    )
}

/**
 * Edits the PEB evaluation fields of ci in place. type and heating decide which answers are
 * mandatory. Highlighting only happens when visit is true, and only for a mandatory field whose
 * answer is not correct.
 */
@Composable
fun ControlPEB(
    modifier: Modifier = Modifier,
    ci: ControlInformation,
    realm: Int?,
    type: Int?,
    heating: Int?,
    visit: Boolean,
) {
    // Every field is keyed on ci.realmId, so loading another record discards the remembered values
    // and reads them again from ci; without the key, answers from the previous record would
    // survive. Each editor writes to both ci and this local state: the local copy drives
    // recomposition and ci holds the edited model.
    var bufferTankVolume by rememberSaveable(ci.realmId) { mutableStateOf(ci.bufferTankVolume) }
    var heatExchangerInsulated by rememberSaveable(ci.realmId) { mutableStateOf(ci.heatExchangerInsulated) }
    var waterCirculationSilent by rememberSaveable(ci.realmId) { mutableStateOf(ci.waterCirculationSilent) }
    // -1 stands for no selection, so a null heat release shows no radio button as chosen.
    var heatRelease by rememberSaveable(ci.realmId) { mutableStateOf(ci.heatRelease ?: -1) }
    var bufferTankInsulated by rememberSaveable(ci.realmId) { mutableStateOf(ci.bufferTankInsulated) }
    var boilerControl by rememberSaveable(ci.realmId) { mutableStateOf(ci.boilerControl) }
    var bufferPresent by rememberSaveable(ci.realmId) { mutableStateOf(ci.bufferPresent) }
    var swwInsulated by rememberSaveable(ci.realmId) { mutableStateOf(ci.swwInsulated) }
    var pumpControl by rememberSaveable(ci.realmId) { mutableStateOf(ci.pumpControl) }
    var analysisReport by rememberSaveable(ci.realmId) { mutableStateOf(ci.analysisReport) }
    var swwPresent by rememberSaveable(ci.realmId) { mutableStateOf(ci.swwPresent) }

    Column(modifier = modifier) {
        Text(
            text = stringResource(id = R.string.evaluation_peb_info),
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.h6,
        )

        RadioGroup(
            modifier = Modifier.fillMaxWidth(),
            question = { labelModifier ->
                Text(text = stringResource(id = R.string.evaluation_analysis_report), modifier = labelModifier)
            },
            selected = analysisReport,
            option = {
                ci.analysisReport = it
                analysisReport = it
            },
            isVertical = true,
            options = *arrayOf(
                YesNo.YES.value to stringResource(id = R.string.app_yes),
                YesNo.NO.value to stringResource(id = R.string.app_no),
            ),
        )

        RadioGroup(
            modifier = Modifier.fillMaxWidth(),
            question = stringResource(id = R.string.ci_heat_release),
            isRed = visit && ci.isHeatReleaseMandatory(type, heating) && !ci.isHeatReleaseCorrect(),
            selected = heatRelease,
            isVertical = true,
            isMultiline = true,
            options = *arrayOf(
                HeatReleaseTypes.RADIATOR.value to stringResource(id = R.string.device_label_heat_release_radiator),
                HeatReleaseTypes.SWW.value to stringResource(id = R.string.device_label_heat_release_ecs),
                HeatReleaseTypes.RADIATOR_SWW.value to stringResource(id = R.string.device_label_heat_release_ecs_radiator),
            ),
            option = {
                ci.heatRelease = it
                heatRelease = it
            },
        )

        RadioGroup(
            modifier = Modifier.fillMaxWidth(),
            selected = boilerControl,
            isRed = visit && ci.isBoilerRegulationMandatory(type, heating) && !ci.isBoilerRegulationCorrect(),
            options = *arrayOf(
                BoilerRegulationTypes.AQUA_STATES.value to stringResource(id = R.string.evaluation_aqua_states),
                BoilerRegulationTypes.THERMOSTAT.value to stringResource(id = R.string.evaluation_thermostat),
                BoilerRegulationTypes.GLIDING.value to stringResource(id = R.string.evaluation_gliding),
            ),
            question = { labelModifier ->
                Text(text = stringResource(id = R.string.evaluation_boiler_regulation), modifier = labelModifier)
            },
            isVertical = true,
            isMultiline = true,
            option = {
                ci.boilerControl = it
                boilerControl = it
            },
        )

        RadioGroup(
            modifier = Modifier.fillMaxWidth(),
            selected = pumpControl,
            isRed = visit && ci.isPumpRegulationMandatory(type, heating) && !ci.isPumpRegulationCorrect(),
            options = *arrayOf(
                YesNo.YES.value to stringResource(id = R.string.app_yes),
                YesNo.NO.value to stringResource(id = R.string.app_no),
            ),
            question = { labelModifier ->
                Text(text = stringResource(id = R.string.evaluation_pump_regulation), modifier = labelModifier)
            },
            isVertical = true,
            option = {
                ci.pumpControl = it
                pumpControl = it
            },
        )

        RadioGroup(
            modifier = Modifier.fillMaxWidth(),
            selected = waterCirculationSilent,
            isRed = visit && ci.isWaterCirculationInterruptedMandatory(type, heating) &&
                    !ci.isWaterCirculationInterruptedCorrect(),
            options = *arrayOf(
                YesNo.YES.value to stringResource(id = R.string.app_yes),
                YesNo.NO.value to stringResource(id = R.string.app_no),
            ),
            question = { labelModifier ->
                Text(text = stringResource(id = R.string.evaluation_water_circulation_interrupted), modifier = labelModifier)
            },
            isVertical = true,
            option = {
                ci.waterCirculationSilent = it
                waterCirculationSilent = it
            },
        )

        RadioGroup(
            modifier = Modifier.fillMaxWidth(),
            question = { labelModifier ->
                Text(text = stringResource(id = R.string.evaluation_shared_buffer_tank), modifier = labelModifier)
            },
            selected = bufferPresent,
            option = {
                ci.bufferPresent = it
                bufferPresent = it
            },
            isRed = visit && ci.isSharedBufferTankMandatory(type, heating) && !ci.isSharedBufferTankCorrect(),
            isVertical = true,
            options = *arrayOf(
                YesNo.YES.value to stringResource(id = R.string.app_yes),
                YesNo.NO.value to stringResource(id = R.string.app_no),
            ),
        )

        RadioGroup(
            modifier = Modifier.fillMaxWidth(),
            question = { labelModifier ->
                Text(text = stringResource(id = R.string.evaluation_sww_present), modifier = labelModifier)
            },
            selected = swwPresent,
            option = {
                ci.swwPresent = it
                swwPresent = it
            },
            isRed = visit && ci.isSWWPresentMandatory(type, heating) && !ci.isSWWPresentCorrect(),
            options = *arrayOf(
                YesNo.YES.value to stringResource(id = R.string.app_yes),
                YesNo.NO.value to stringResource(id = R.string.app_no),
            ),
        )

        // Insulation is only asked when hot water is present. The stored answer is not reset when
        // the answer changes to no.
        if (swwPresent == YesNo.YES.value) {
            RadioGroup(
                modifier = Modifier.fillMaxWidth().padding(start = 8.dp),
                question = { labelModifier ->
                    Text(text = stringResource(id = R.string.evaluation_sww_insulated), modifier = labelModifier)
                },
                selected = swwInsulated,
                option = {
                    ci.swwInsulated = it
                    swwInsulated = it
                },
                isRed = visit && ci.isSWWInsulatedMandatory() && !ci.isSWWInsulatedCorrect(),
                isVertical = true,
                options = *arrayOf(
                    YesNo.YES.value to stringResource(id = R.string.app_yes),
                    YesNo.NO.value to stringResource(id = R.string.app_no),
                ),
            )
        }

        // Declared inside the Column, this state is still keyed on ci.realmId, like the fields
        // above.
        var pipesLength by rememberSaveable(ci.realmId) { mutableStateOf(ci.pipesLength) }
        DoubleOutlinedTextField(
            modifier = Modifier.fillMaxWidth(),
            isRed = visit && ci.isPipesLengthMandatory(type, heating) && !ci.isPipesLengthCorrect(),
            input = pipesLength,
            keyboardType = KeyboardType.Decimal,
            inputChange = {
                ci.pipesLength = it
                pipesLength = it
            },
            label = { Text(text = stringResource(id = R.string.evaluation_pipes_length)) },
            regex = "([\\d]{0,3}(?:\\.\\d{0,1})?|1000)",
        )

        var accessoriesNumber by rememberSaveable(ci.realmId) { mutableStateOf(ci.accessoriesNumber) }
        IntOutlinedTextField(
            modifier = Modifier.fillMaxWidth(),
            isRed = visit && ci.isAccessoriesAmountMandatory(type, heating) && !ci.isAccessoriesAmountCorrect(),
            input = accessoriesNumber,
            keyboardType = KeyboardType.Number,
            inputChange = {
                ci.accessoriesNumber = it
                accessoriesNumber = it
            },
            label = { Text(text = stringResource(id = R.string.evaluation_accessories_number)) },
            regex = "([\\d]{0,2}|100)",
        )

        // "-1" is the placeholder for an empty generator list. The list holds ";"-separated codes:
        // 1 or 7 for the yes/no answer, and 2 to 6 for the generator kinds.
        var otherHeatGenerators by rememberSaveable(ci.realmId) { mutableStateOf(ci.otherHeatGenerators ?: "-1") }
        val configuration: Configuration = LocalConfiguration.current
        // On expanded widths the yes/no options are laid out horizontally, and on narrower screens
        // they are stacked.
        val widthSizeClass: WindowSizeClass = SizeFactory.getWidthSizeClass(configuration.screenWidthDp.dp)

        // The yes/no answer is stored as "1" or "7" inside the ";"-separated list of generators
        RadioGroup(
            modifier = Modifier.fillMaxWidth(),
            question = stringResource(id = R.string.control_additional_heat_source),
            isVertical = widthSizeClass != WindowSizeClass.Expanded,
            selected = otherHeatGenerators.split(";")
                .firstOrNull { it.toIntOrNull() in listOf(1, 7) }
                ?.toIntOrNull() ?: -1,
            isRed = visit && ci.isGeneratorsMandatory(type, heating) &&
                    !otherHeatGenerators.presentInEmbeddedList(listOf("1", "7"), false),
            options = *arrayOf(
                1 to stringResource(id = R.string.app_radio_yes),
                7 to stringResource(id = R.string.app_radio_no),
            ),
            option = {
                ci.otherHeatGenerators = it.toString()
                otherHeatGenerators = it.toString()
            },
        )

        // The generator kinds are only offered after a yes ("1") answer.
        if (otherHeatGenerators.presentInEmbeddedList("1")) {
            arrayOf(
                2 to stringResource(id = R.string.evaluation_heat_pump),
                3 to stringResource(id = R.string.evaluation_co_generation),
                4 to stringResource(id = R.string.evaluation_wood_boiler),
                5 to stringResource(id = R.string.evaluation_hot_air),
                6 to stringResource(id = R.string.evaluation_external_heat),
            ).forEach { pair ->
                LabeledCheckbox(
                    modifier = Modifier.height(25.dp),
                    checked = otherHeatGenerators.presentInEmbeddedList(pair.first.toString()),
                    label = pair.second,
                    isError = visit && ci.isGeneratorsMandatory(type, heating) && !ci.isGeneratorsCorrect(),
                    onCheckedChange = { checked ->
                        val value = pair.first.toString()
                        val values = otherHeatGenerators.split(";").filter { it != value && it != "-1" }.toMutableList()
                        if (checked) values.add(value)
                        val joined = values.joinToString(";")
                        ci.otherHeatGenerators = joined
                        otherHeatGenerators = joined
                    },
                )
            }
        }

        // Holds the checked production types as a ";"-separated list, with "-1" meaning none.
        var swwConnected by rememberSaveable(ci.realmId) { mutableStateOf(ci.swwConnected ?: "-1") }
        Text(
            text = stringResource(id = R.string.evaluation_sww_connected),
            modifier = Modifier.fillMaxWidth(),
        )
        arrayOf(
            SWWProductionTypes.INTEGRATED.value to stringResource(id = R.string.evaluation_sww_connected_2),
            SWWProductionTypes.SEPARATED.value to stringResource(id = R.string.evaluation_sww_connected_3),
            SWWProductionTypes.HEAT_EXCHANGER.value to stringResource(id = R.string.evaluation_sww_connected_4),
        ).forEach { pair ->
            LabeledCheckbox(
                modifier = Modifier.height(25.dp),
                checked = swwConnected.presentInEmbeddedList(pair.first.toString()),
                label = pair.second,
                isError = visit && ci.isSWWProductionTypeMandatory(type, heating) &&
                        !ci.isSWWProductionTypeCorrect(),
                onCheckedChange = { checked ->
                    val value = pair.first.toString()
                    val values = swwConnected.split(";").filter { it != value && it != "-1" }.toMutableList()
                    if (checked) values.add(value)
                    val joined = values.joinToString(";")
                    ci.swwConnected = joined
                    swwConnected = joined
                    // The buffer volume only applies to a separated production
                    if (!checked && pair.first == SWWProductionTypes.SEPARATED.value) {
                        ci.bufferTankVolume = null
                        bufferTankVolume = null
                    }
                },
            )
        }

        // The buffer volume and insulation questions only apply when separated production is
        // checked.
        if (swwConnected.presentInEmbeddedList(SWWProductionTypes.SEPARATED.value.toString())) {
            IntOutlinedTextField(
                modifier = Modifier.fillMaxWidth(),
                isRed = visit && ci.isBufferVolumeMandatory() && !ci.isBufferVolumeCorrect(),
                input = bufferTankVolume,
                inputChange = {
                    ci.bufferTankVolume = it
                    bufferTankVolume = it
                },
                label = { Text(text = stringResource(id = R.string.evaluation_buffer_volume)) },
                regex = "([\\d]{0,4}|10000)",
            )

            RadioGroup(
                modifier = Modifier.fillMaxWidth(),
                question = { labelModifier ->
                    Text(text = stringResource(id = R.string.evaluation_buffer_insulated), modifier = labelModifier)
                },
                selected = bufferTankInsulated,
                option = {
                    ci.bufferTankInsulated = it
                    bufferTankInsulated = it
                },
                isRed = visit && ci.isBufferInsulatedMandatory() && !ci.isBufferInsulatedCorrect(),
                options = *arrayOf(
                    YesNo.YES.value to stringResource(id = R.string.app_yes),
                    YesNo.NO.value to stringResource(id = R.string.app_no),
                ),
            )
        }

        // The insulation question only applies when heat exchanger production is checked.
        if (swwConnected.presentInEmbeddedList(SWWProductionTypes.HEAT_EXCHANGER.value.toString())) {
            RadioGroup(
                modifier = Modifier.fillMaxWidth(),
                question = { labelModifier ->
                    Text(text = stringResource(id = R.string.evaluation_heat_exchanger_insulated), modifier = labelModifier)
                },
                selected = heatExchangerInsulated,
                option = {
                    ci.heatExchangerInsulated = it
                    heatExchangerInsulated = it
                },
                isRed = visit && ci.isHeatExchangerInsulatedMandatory() && !ci.isHeatExchangerInsulatedCorrect(),
                options = *arrayOf(
                    YesNo.YES.value to stringResource(id = R.string.app_yes),
                    YesNo.NO.value to stringResource(id = R.string.app_no),
                ),
            )
        }
    }
}

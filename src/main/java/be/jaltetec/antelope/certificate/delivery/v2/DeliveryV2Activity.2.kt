package be.jaltetec.antelope.certificate.delivery.v2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.BaseComponentActivity
import be.jaltetec.coreviews.rg.RadioGroup
import be.jaltetec.coreviews.utils.size.SizeFactory
import be.jaltetec.coreviews.utils.size.WindowSizeClass

class DeliveryV2Activity : BaseComponentActivity() {
    // Wallonia section of the delivery form: a scrolling column of radio groups and
    // text fields bound to the view model's delivery.
    @Composable
    fun WalloniaPart1(
        modifier: Modifier,
        vm: DeliveryV2ViewModel
    ) {
        // Errors stay hidden until the view model emits true. Before that, every isError below is
        // false whatever the values are.
        val check = vm.check.collectAsState(false)
        // This is a shared base. Each padding(...) call below returns a new modifier and leaves
        // this one unchanged.
        val modifierFillMaxWidth = Modifier.fillMaxWidth()
        val drukVoorgeschrevenState = remember { mutableStateOf(vm.delivery.drukVoorgeschreven?.toString() ?: "") }
        var drukVoorgeschreven by drukVoorgeschrevenState
        val drukGemetenState = remember { mutableStateOf(vm.delivery.drukGemeten?.toString() ?: "") }
        var drukGemeten by drukGemetenState
        // Each radio state is read from the delivery only when first composed. After that, the
        // handlers keep the state and the model in step.
        val generatorNietCondenserendState = remember { mutableStateOf(vm.delivery.generatorNietCondenserend) }
        val generatorNietWaterdichtState = remember { mutableStateOf(vm.delivery.generatorNietWaterdicht) }
        val generateurIndividuelState = remember { mutableStateOf(vm.delivery.generateurIndividuel) }
        val koppelingBranderKetelState = remember { mutableStateOf(vm.delivery.koppelingBranderKetel) }
        val toereikendBranderKetelState = remember { mutableStateOf(vm.delivery.toereikendBranderKetel) }
        val drukGemetenStatusState = remember { mutableStateOf(vm.delivery.drukGemetenStatus) }
        val condensatieAfwezigheidState = remember { mutableStateOf(vm.delivery.condensatieAfwezigheid) }
        val ameneeComburantState = remember { mutableStateOf(vm.delivery.ameneeComburant) }
        val absenceCombinaisonsInterditesState = remember { mutableStateOf(vm.delivery.absenceCombinaisonsInterdites) }
        val instructiesAanwezigState = remember { mutableStateOf(vm.delivery.instructiesAanwezig) }
        val configuration = LocalConfiguration.current
        val screenWidth = configuration.screenWidthDp.dp
        // The width class follows the current configuration, so rotating or resizing picks a new
        // layout on the next composition.
        val currentWindowSizeClass = SizeFactory.getWidthSizeClass(screenWidth)

        Column(
            modifier = modifier.fillMaxSize().verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The first group has no top padding, so it sits flush with the top of the column.
            RadioGroup(
                modifier = modifierFillMaxWidth,
                label = stringResource(R.string.delivery_walloon_tab1_burner_boiler),
                value = koppelingBranderKetelState.value,
                onValueChange =
                    remember(vm) {
                        { it: Int ->
                            vm.delivery.koppelingBranderKetel = it
                            // Each handler writes the model first and then the local state. The
                            // model is what the view model sees, and the state write is what
                            // triggers the redraw.
                            koppelingBranderKetelState.value = it
                        }
                    },
                isError = check.value && !listOf(1, 0, 2).contains(koppelingBranderKetelState.value),
                options =
                    arrayOf(
                        1 to stringResource(R.string.app_radio_yes),
                        0 to stringResource(R.string.app_radio_no),
                        2 to stringResource(R.string.app_radio_dna),
                    ),
            )

            RadioGroup(
                modifier = modifierFillMaxWidth.padding(top = dimensionResource(R.dimen.activity_padding)),
                label = stringResource(R.string.delivery_walloon_tab1_adequacy),
                value = toereikendBranderKetelState.value,
                onValueChange =
                    remember(vm) {
                        { it: Int ->
                            vm.delivery.toereikendBranderKetel = it
                            toereikendBranderKetelState.value = it
                        }
                    },
                isError = check.value && !listOf(1, 0, 2).contains(toereikendBranderKetelState.value),
                options =
                    arrayOf(
                        1 to stringResource(R.string.app_radio_yes),
                        0 to stringResource(R.string.app_radio_no),
                        2 to stringResource(R.string.app_radio_dna),
                    ),
            )

            RadioGroup(
                modifier = modifierFillMaxWidth.padding(top = dimensionResource(R.dimen.activity_padding)),
                label = stringResource(R.string.delivery_walloon_tab1_generator_waterproof),
                value = generatorNietWaterdichtState.value,
                onValueChange =
                    remember(vm) {
                        { it: Int ->
                            vm.delivery.generatorNietWaterdicht = it
                            generatorNietWaterdichtState.value = it
                        }
                    },
                isError =
                    check.value &&
                        !listOf(1, 0).contains(generatorNietWaterdichtState.value),
                options = arrayOf(1 to stringResource(R.string.app_radio_yes), 0 to stringResource(R.string.app_radio_dna)),
                showRadioGroupVertical = currentWindowSizeClass == WindowSizeClass.Compact,
            )

            // The pressure fields and their status only show when the value is exactly 1. Hiding
            // them does not clear values already stored in the delivery.
            if (listOf(1).contains(generatorNietWaterdichtState.value)) {
                OutlinedTextField(
                    value = drukVoorgeschreven,
                    modifier = modifierFillMaxWidth,
                    label = { Text(stringResource(R.string.delivery_walloon_tab1_pressure_chimney_dictated)) },
                    onValueChange =
                        remember(vm) {
                            { it: String ->
                                if (it.toString().length <= 50) {
                                    // Empty or non-numeric text stores null in the model, while
                                    // the field still shows exactly what was typed.
                                    vm.delivery.drukVoorgeschreven = it.toDoubleOrNull()
                                    // This writes through the delegate to the remembered
                                    // MutableState. That is why the lambda, remembered once per
                                    // vm, still updates the field on later recompositions.
                                    drukVoorgeschreven = it
                                }
                            }
                        },
                    isError = check.value && drukVoorgeschreven.toString().isBlank(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                )
                OutlinedTextField(
                    value = drukGemeten,
                    modifier = modifierFillMaxWidth,
                    label = { Text(stringResource(R.string.delivery_walloon_tab1_pressure_chimney_measured)) },
                    onValueChange =
                        remember(vm) {
                            { it: String ->
                                if (it.toString().length <= 50) {
                                    vm.delivery.drukGemeten = it.toDoubleOrNull()
                                    drukGemeten = it
                                }
                            }
                        },
                    isError = check.value && drukGemeten.toString().isBlank(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                )
                // Unlike the other groups, this one is also vertical on the middle width class. It
                // is laid out horizontally only on Expanded.
                RadioGroup(
                    modifier = modifierFillMaxWidth.padding(top = dimensionResource(R.dimen.activity_padding)),
                    label = stringResource(R.string.delivery_walloon_tab1_pressure_chimney_respect),
                    value = drukGemetenStatusState.value,
                    onValueChange =
                        remember(vm) {
                            { it: Int ->
                                vm.delivery.drukGemetenStatus = it
                                drukGemetenStatusState.value = it
                            }
                        },
                    isError = check.value && !listOf(1, 0).contains(drukGemetenStatusState.value),
                    options = arrayOf(1 to stringResource(R.string.app_radio_yes), 0 to stringResource(R.string.app_radio_no)),
                    showRadioGroupVertical = currentWindowSizeClass != WindowSizeClass.Expanded,
                )
            }

            RadioGroup(
                modifier = modifierFillMaxWidth.padding(top = dimensionResource(R.dimen.activity_padding)),
                label = stringResource(R.string.delivery_walloon_tab1_generator_condensing),
                value = generatorNietCondenserendState.value,
                onValueChange =
                    remember(vm) {
                        { it: Int ->
                            vm.delivery.generatorNietCondenserend = it
                            generatorNietCondenserendState.value = it
                        }
                    },
                isError =
                    check.value &&
                        !listOf(1, 0).contains(generatorNietCondenserendState.value),
                options = arrayOf(1 to stringResource(R.string.app_radio_yes), 0 to stringResource(R.string.app_radio_dna)),
            )

            // Any value other than 0 shows this sub-question, including a value outside the
            // offered options. The group at 258 works the other way and shows only on exactly 0.
            if (generatorNietCondenserendState.value != 0) {
                // The extra start padding indents this group under the question it depends on.
                RadioGroup(
                    modifier =
                        modifierFillMaxWidth.padding(
                            top = dimensionResource(R.dimen.activity_padding),
                            start = dimensionResource(R.dimen.activity_padding),
                        ),
                    label = stringResource(R.string.delivery_walloon_tab1_generator_suspect),
                    value = condensatieAfwezigheidState.value,
                    onValueChange =
                        remember(vm) {
                            { it: Int ->
                                vm.delivery.condensatieAfwezigheid = it
                                condensatieAfwezigheidState.value = it
                            }
                        },
                    isError =
                        check.value &&
                            !listOf(1, 0).contains(condensatieAfwezigheidState.value),
                    options = arrayOf(1 to stringResource(R.string.app_radio_yes), 0 to stringResource(R.string.app_radio_no)),
                    showRadioGroupVertical = true,
                )
            }

            RadioGroup(
                modifier = modifierFillMaxWidth.padding(top = dimensionResource(R.dimen.activity_padding)),
                label = stringResource(R.string.delivery_walloon_tab1_generator_supply_combustion_air),
                value = ameneeComburantState.value,
                onValueChange =
                    remember(vm) {
                        { it: Int ->
                            vm.delivery.ameneeComburant = it
                            ameneeComburantState.value = it
                        }
                    },
                isError =
                    check.value &&
                        !listOf(1, 0).contains(ameneeComburantState.value),
                options =
                    arrayOf(
                        1 to stringResource(R.string.app_present),
                        0 to stringResource(R.string.app_absent),
                    ),
            )

            RadioGroup(
                modifier = modifierFillMaxWidth.padding(top = dimensionResource(R.dimen.activity_padding)),
                label = stringResource(R.string.delivery_walloon_tab1_generator_connected),
                value = generateurIndividuelState.value,
                onValueChange =
                    remember(vm) {
                        { it: Int ->
                            vm.delivery.generateurIndividuel = it
                            generateurIndividuelState.value = it
                        }
                    },
                isError =
                    check.value &&
                        !listOf(1, 0).contains(generateurIndividuelState.value),
                options =
                    arrayOf(
                        1 to stringResource(R.string.delivery_walloon_tab1_generator_connected_individual),
                        0 to stringResource(R.string.delivery_walloon_tab1_generator_connected_collective),
                    ),
                showRadioGroupVertical = currentWindowSizeClass == WindowSizeClass.Compact,
            )

            // The forbidden-combinations question applies only to the option mapped to 0.
            if (generateurIndividuelState.value == 0) {
                RadioGroup(
                    modifier = modifierFillMaxWidth.padding(top = dimensionResource(R.dimen.activity_padding)),
                    label = stringResource(R.string.delivery_walloon_tab1_generator_collective),
                    value = absenceCombinaisonsInterditesState.value,
                    onValueChange =
                        remember(vm) {
                            { it: Int ->
                                vm.delivery.absenceCombinaisonsInterdites = it
                                absenceCombinaisonsInterditesState.value = it
                            }
                        },
                    isError =
                        check.value &&
                            !listOf(1, 0).contains(absenceCombinaisonsInterditesState.value),
                    options = arrayOf(1 to stringResource(R.string.app_radio_yes), 0 to stringResource(R.string.app_radio_no)),
                    showRadioGroupVertical = currentWindowSizeClass == WindowSizeClass.Compact,
                )
            }

            RadioGroup(
                modifier = modifierFillMaxWidth.padding(top = dimensionResource(R.dimen.activity_padding)),
                label = stringResource(R.string.delivery_walloon_tab1_manual),
                value = instructiesAanwezigState.value,
                onValueChange =
                    remember(vm) {
                        { it: Int ->
                            vm.delivery.instructiesAanwezig = it
                            instructiesAanwezigState.value = it
                        }
                    },
                isError =
                    check.value &&
                        !listOf(1, 0).contains(instructiesAanwezigState.value),
                options =
                    arrayOf(
                        1 to stringResource(R.string.app_present),
                        0 to stringResource(R.string.app_absent),
                    ),
                showRadioGroupVertical = currentWindowSizeClass == WindowSizeClass.Compact,
            )
        }
    }

}

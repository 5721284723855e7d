package be.jaltetec.antelope.certificate.delivery.v2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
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
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource

import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.BaseComponentActivity
import be.jaltetec.antelope.certificate.fuel.FuelTypes
import be.jaltetec.coreviews.rg.RadioGroup

class DeliveryV2Activity : BaseComponentActivity() {

    // Flanders delivery tab 3: electrical, burner, boiler and combustion checks as OK/NOK radio groups.
    // Once the view model's check flag is set, every unanswered group is flagged.
    @Composable
    fun FlandersPart3(modifier: Modifier, vm: DeliveryV2ViewModel) {
        // Until the flow emits, the initial false keeps every group unflagged, so a freshly opened
        // tab shows no errors.
        val checkedState = vm.check.collectAsState(initial = false)
        val padding = Modifier.fillMaxWidth().padding(top = dimensionResource(R.dimen.activity_padding))

        // The field keeps the raw text apart from the parsed number, so a null power shows as an
        // empty field and partly typed input stays visible.
        var ingeregeldVermogenInhoud by remember { mutableStateOf(vm.delivery.ingeregeldVermogenInhoud?.toString() ?: "") }
        // These states are read from vm.delivery only on first composition. Later changes reach
        // both copies only because each selection handler writes the model and the local state
        // together.
        var ingeregeldVermogenRB by remember { mutableStateOf(vm.delivery.ingeregeldVermogen) }
        var safetyGroundingRB by remember { mutableStateOf(vm.delivery.safetyGrounding) }
        var aansluitingsPijpRB by remember { mutableStateOf(vm.delivery.aansluitingsPijp) }
        var verbrandingsAttestRB by remember { mutableStateOf(vm.delivery.verbrandingsAttest) }
        var boilerBereikbaarheidRB by remember { mutableStateOf(vm.delivery.bereikbaarheid) }
        var boilerSwitchRB by remember { mutableStateOf(vm.delivery.boilerSwitch) }
        var safetyLightsRB by remember { mutableStateOf(vm.delivery.safetyLights) }
        var boilerFuseRB by remember { mutableStateOf(vm.delivery.boilerFuse) }
        var safetyAquaRB by remember { mutableStateOf(vm.delivery.safetyAqua) }
        var boilerStabiliteitRB by remember { mutableStateOf(vm.delivery.stabiliteit) }
        var boilerIsolatieRB by remember { mutableStateOf(vm.delivery.isolatie) }
        var boilerMantelRB by remember { mutableStateOf(vm.delivery.mantel) }

        Column(
            modifier = modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(stringResource(R.string.delivery_flanders_tab3_electric_title), style = MaterialTheme.typography.h6)


            // Each group stores 1 for OK and 0 for NOK. Any other value, null included, counts as
            // unanswered, and isMandatory flags it once the check flag is true.
            RadioGroup(
                modifier = padding,
                title = stringResource(R.string.delivery_flanders_tab3_fuse),
                selectedItem = boilerFuseRB,
                onItemSelected = remember(vm) {{
                    vm.delivery.boilerFuse = it
                    boilerFuseRB = it
                }},
                isMandatory = checkedState.value && boilerFuseRB !in listOf(0, 1),
                pairs = arrayOf(1 to stringResource(R.string.app_ok),0 to stringResource(R.string.app_nok))
            )

            RadioGroup(
                modifier = padding,
                title = stringResource(R.string.delivery_flanders_tab3_switch),
                selectedItem = boilerSwitchRB,
                onItemSelected = remember(vm) {{
                    vm.delivery.boilerSwitch = it
                    boilerSwitchRB = it
                }},
                isMandatory = checkedState.value && boilerSwitchRB !in listOf(0, 1),
                pairs = arrayOf(1 to stringResource(R.string.app_ok), 0 to stringResource(R.string.app_nok))
            )

            RadioGroup(
                modifier = padding,
                title = stringResource(R.string.delivery_flanders_tab3_aqua),
                selectedItem = safetyAquaRB,
                onItemSelected = remember(vm) {{
                    vm.delivery.safetyAqua = it
                    safetyAquaRB = it
                }},
                isMandatory = checkedState.value && safetyAquaRB !in listOf(0, 1),
                pairs = arrayOf(1 to stringResource(R.string.app_ok), 0 to stringResource(R.string.app_nok))
            )

            RadioGroup(
                modifier = padding,
                title = stringResource(R.string.delivery_flanders_tab3_lamps),
                selectedItem = safetyLightsRB,
                onItemSelected =  remember(vm) {{
                    vm.delivery.safetyLights = it
                    safetyLightsRB = it
                }},
                isMandatory = checkedState.value && safetyLightsRB !in listOf(0, 1),
                pairs = arrayOf(1 to stringResource(R.string.app_ok), 0 to stringResource(R.string.app_nok))
            )

            RadioGroup(
                modifier = padding,
                title = stringResource(R.string.delivery_flanders_tab3_grounding),
                selectedItem = safetyGroundingRB,
                onItemSelected = remember(vm) {{
                    vm.delivery.safetyGrounding = it
                    safetyGroundingRB = it
                }},
                isMandatory = checkedState.value && safetyGroundingRB !in listOf(0, 1),
                pairs = arrayOf(1 to stringResource(R.string.app_ok), 0 to stringResource(R.string.app_nok))
            )

            Text(
                stringResource(R.string.delivery_flanders_tab3_burner_title),
                style = MaterialTheme.typography.h6,
                modifier = padding
            )

            RadioGroup(
                modifier = padding,
                // Title holds an input for the set power value next to the OK/NOK choice
                title = {
                    Column {
                        Text(stringResource(R.string.delivery_power_input))
                        // A value that does not parse as a Double, such as "12,5" with a comma,
                        // stores null in the model while the text stays on screen.
                        OutlinedTextField(
                            value = ingeregeldVermogenInhoud,
                            onValueChange = {
                                ingeregeldVermogenInhoud = it
                                vm.delivery.ingeregeldVermogenInhoud = it.toDoubleOrNull()
                            },
                            isError = checkedState.value && ingeregeldVermogenInhoud.isEmpty()
                        )
                    }
                },
                selectedItem = ingeregeldVermogenRB,
                onItemSelected = remember(vm) {{
                    vm.delivery.ingeregeldVermogen = it
                    ingeregeldVermogenRB = it
                }},
                isMandatory = checkedState.value && ingeregeldVermogenRB !in listOf(0, 1),
                pairs = arrayOf(1 to stringResource(R.string.app_ok), 0 to stringResource(R.string.app_nok))
            )

            // The connection pipe question only applies to boilers on liquid fuel
            vm.order.certification?.let { cert ->
                cert.ketels?.firstOrNull()?.let { ketel ->
                    ketel.fuel?.let { fuel ->
                        if(fuel.type == FuelTypes.LIQUID.value) {
                            // Shown only when a certification exists, its first boiler exists and
                            // that boiler's fuel type is LIQUID. Only the first boiler is checked.
                            // While hidden, any earlier answer stays in the model and in
                            // aansluitingsPijpRB.
                            RadioGroup(
                                modifier = padding,
                                title = stringResource(R.string.delivery_flanders_tab3_connection_oil),
                                selectedItem = aansluitingsPijpRB,
                                onItemSelected = remember(vm) {{
                                    vm.delivery.aansluitingsPijp = it
                                    aansluitingsPijpRB = it
                                }},
                                isMandatory = checkedState.value && aansluitingsPijpRB !in listOf(0, 1),
                                pairs = arrayOf(1 to stringResource(R.string.delivery_flanders_tab3_connection_one), 0 to stringResource(R.string.delivery_flanders_tab3_connection_two))
                            )
                        }
                    }
                }
            }

            Text(
                stringResource(R.string.delivery_flanders_tab3_boiler_title),
                style = MaterialTheme.typography.h6,
                modifier = padding
            )

            RadioGroup(
                modifier = padding,
                title = stringResource(R.string.delivery_flanders_tab3_boiler_mantle),
                selectedItem = boilerMantelRB,
                onItemSelected = remember(vm) {{
                    vm.delivery.mantel = it
                    boilerMantelRB = it
                }},
                isMandatory = checkedState.value && boilerMantelRB !in listOf(0, 1),
                pairs = arrayOf(1 to stringResource(R.string.app_ok), 0 to stringResource(R.string.app_nok))
            )

            RadioGroup(
                modifier = padding,
                title = stringResource(R.string.delivery_flanders_tab3_boiler_insulation),
                selectedItem = boilerIsolatieRB,
                onItemSelected = remember(vm) {{
                    vm.delivery.isolatie = it
                    boilerIsolatieRB = it
                }},
                isMandatory = checkedState.value && boilerIsolatieRB !in listOf(0, 1),
                pairs = arrayOf(1 to stringResource(R.string.app_ok), 0 to stringResource(R.string.app_nok))
            )

            RadioGroup(
                modifier = padding,
                title = stringResource(R.string.delivery_flanders_tab3_boiler_stability),
                selectedItem = boilerStabiliteitRB,
                onItemSelected = remember(vm) {{
                    vm.delivery.stabiliteit = it
                    boilerStabiliteitRB = it
                }},
                isMandatory = checkedState.value && boilerStabiliteitRB !in listOf(0, 1),
                pairs = arrayOf(1 to stringResource(R.string.app_ok), 0 to stringResource(R.string.app_nok))
            )

            RadioGroup(
                modifier = padding,
                title = stringResource(R.string.delivery_flanders_tab3_boiler_accessibility),
                selectedItem = boilerBereikbaarheidRB,
                onItemSelected = remember(vm) {{
                    vm.delivery.bereikbaarheid = it
                    boilerBereikbaarheidRB = it
                }},
                isMandatory = checkedState.value && boilerBereikbaarheidRB !in listOf(0, 1),
                pairs = arrayOf(1 to stringResource(R.string.app_ok), 0 to stringResource(R.string.app_nok))
            )

            Text(
                stringResource(R.string.delivery_flanders_tab2_combustion),
                style = MaterialTheme.typography.h6,
                modifier = padding
            )

            RadioGroup(
                modifier = padding,
                title = stringResource(R.string.delivery_flanders_tab2_combustion_add),
                selectedItem = verbrandingsAttestRB,
                onItemSelected = remember(vm) {{
                    vm.delivery.verbrandingsAttest = it
                    verbrandingsAttestRB = it
                }},
                isMandatory = checkedState.value && verbrandingsAttestRB !in listOf(0, 1),
                pairs = arrayOf(1 to stringResource(R.string.app_ok), 0 to stringResource(R.string.app_nok))
            )
        }
    }

}

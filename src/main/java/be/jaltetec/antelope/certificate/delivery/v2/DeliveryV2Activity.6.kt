package be.jaltetec.antelope.certificate.delivery.v2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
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
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.BaseComponentActivity
import be.jaltetec.antelope.certificate.fuel.FuelTypes
import be.jaltetec.coreviews.rg.RadioGroup
import be.jaltetec.coreviews.utils.size.SizeFactory

class DeliveryV2Activity : BaseComponentActivity() {

    // Flanders form: OK/NOK questions for ventilation, hydraulics and, for liquid fuel, the fluid section.
    @Composable
    fun FlandersPart2(modifier: Modifier, vm: DeliveryV2ViewModel) {
        // Errors are highlighted only while check is true. The initial false means nothing shows
        // as an error before check emits.
        val check by vm.check.collectAsState(false)
        // This shared modifier gives every group and section title below the same full width and
        // top spacing.
        val rgMod = Modifier
            .fillMaxWidth()
            .padding(top = dimensionResource(id = R.dimen.activity_padding))

        // remember has no key, so each field reads vm.delivery only on first composition. Later
        // changes made to vm.delivery elsewhere do not show here until this composable leaves and
        // re-enters composition.
        var ventilatieHoogCm by remember { mutableStateOf(vm.delivery.ventilatieHoogCm?.toString() ?: "") }
        var beveiligingVoordrukBar by remember { mutableStateOf(vm.delivery.beveiligingVoordrukBar?.toString() ?: "") }
        var ventilatieLaagCm by remember { mutableStateOf(vm.delivery.ventilatieLaagCm?.toString() ?: "") }
        var boilerVeiligheidsklep by remember { mutableStateOf(vm.delivery.boilerVeiligheidsklep) }
        var sanitairExpansievat by remember { mutableStateOf(vm.delivery.sanitairExpansievat) }
        var ventilatieDirect by remember { mutableStateOf(vm.delivery.ventilatieDirect) }
        var beveiligingVeiligheid by remember { mutableStateOf(vm.delivery.beveiligingVeiligheid) }
        var beveiligingVoordruk by remember { mutableStateOf(vm.delivery.beveiligingVoordruk) }
        var vloeiTrekregelaar by remember { mutableStateOf(vm.delivery.vloeiTrekregelaar) }
        var ventilatieHoog by remember { mutableStateOf(vm.delivery.ventilatieHoog) }
        var ventilatieLaag by remember { mutableStateOf(vm.delivery.ventilatieLaag) }
        var vloeiDichtheid by remember { mutableStateOf(vm.delivery.vloeiDichtheid) }
        var vloeiVoorfilter by remember { mutableStateOf(vm.delivery.vloeiVoorfilter) }
        var lekken by remember { mutableStateOf(vm.delivery.lekken) }

        val configuration = LocalConfiguration.current
        SizeFactory.getWidthSizeClass(configuration.screenWidthDp.dp)

        // verticalScroll needs the unbounded height of its content. The list grows when the
        // liquid-fuel section is shown, so the whole column scrolls.
        Column(
            modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            Arrangement.Top,
            Alignment.Start,
        ) {
            Text(
                stringResource(id = R.string.delivery_flanders_tab2_ventilation_title),
                style = MaterialTheme.typography.h6,
            )
            // isError is always false here, so an unanswered low-ventilation question is never
            // flagged, even when check is true.
            RadioGroup(
                rgMod,
                {
                    OutlinedTextField(
                        value = ventilatieLaagCm,
                        onValueChange = {
                            ventilatieLaagCm = it
                            vm.delivery.ventilatieLaagCm = it.toDoubleOrNull()
                        },
                        singleLine = true,
                        trailingIcon = { Text("cm") },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    )
                },
                ventilatieLaag,
                {
                    // Both writes are needed. vm.delivery holds the answer, and the local state
                    // triggers recomposition so the selection is redrawn.
                    vm.delivery.ventilatieLaag = it
                    ventilatieLaag = it
                },
                isError = false,
                options =
                    arrayOf(
                        1 to stringResource(R.string.app_ok),
                        0 to stringResource(id = R.string.app_nok),
                    ),
            )

            // The high-ventilation question follows the low one. It has the same free-text cm
            // field and is never flagged as an error.
            RadioGroup(
                rgMod,
                {
                    OutlinedTextField(
                        value = ventilatieHoogCm,
                        onValueChange = {
                            ventilatieHoogCm = it
                            vm.delivery.ventilatieHoogCm = it.toDoubleOrNull()
                        },
                        singleLine = true,
                        trailingIcon = { Text("cm") },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    )
                },
                ventilatieHoog,
                {
                    vm.delivery.ventilatieHoog = it
                    ventilatieHoog = it
                },
                isError = false,
                options =
                    arrayOf(
                        1 to stringResource(R.string.app_ok),
                        0 to stringResource(id = R.string.app_nok),
                    ),
            )

            // The options here are directly (1) and indirectly (0), not OK/NOK, but the same 0/1
            // validity rule applies.
            RadioGroup(
                rgMod,
                stringResource(R.string.delivery_flanders_tab2_ventilation),
                ventilatieDirect,
                {
                    vm.delivery.ventilatieDirect = it
                    ventilatieDirect = it
                },
                isError = check && ventilatieDirect !in listOf(0, 1),
                options =
                    arrayOf(
                        1 to stringResource(R.string.delivery_flanders_tab2_directly),
                        0 to stringResource(R.string.delivery_flanders_tab2_indirectly),
                    ),
            )

            Text(
                stringResource(id = R.string.delivery_flanders_tab2_hydro),
                modifier = rgMod,
                style = MaterialTheme.typography.h6,
            )
            RadioGroup(
                rgMod,
                stringResource(R.string.delivery_flanders_tab2_leaks),
                lekken,
                {
                    vm.delivery.lekken = it
                    lekken = it
                },
                isError = check && lekken !in listOf(0, 1),
                options =
                    arrayOf(
                        1 to stringResource(R.string.app_ok),
                        0 to stringResource(id = R.string.app_nok),
                    ),
            )
            RadioGroup(
                rgMod,
                stringResource(R.string.delivery_flanders_tab2_valve),
                beveiligingVeiligheid,
                {
                    vm.delivery.beveiligingVeiligheid = it
                    beveiligingVeiligheid = it
                },
                isError = check && beveiligingVeiligheid !in listOf(0, 1),
                options =
                    arrayOf(
                        1 to stringResource(R.string.app_ok),
                        0 to stringResource(id = R.string.app_nok),
                    ),
            )

            RadioGroup(
                rgMod,
                {
                    // A pressure such as "1.5" is stored as 1.5 in bar. Clearing the field stores
                    // null.
                    OutlinedTextField(
                        value = beveiligingVoordrukBar,
                        onValueChange = {
                            beveiligingVoordrukBar = it
                            vm.delivery.beveiligingVoordrukBar = it.toDoubleOrNull()
                        },
                        singleLine = true,
                        isError = check && beveiligingVoordrukBar.toDoubleOrNull() == null,
                        trailingIcon = { Text("bar") },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    )
                },
                beveiligingVoordruk,
                {
                    vm.delivery.beveiligingVoordruk = it
                    beveiligingVoordruk = it
                },
                isError = check && beveiligingVoordruk !in listOf(0, 1),
                options =
                    arrayOf(
                        1 to stringResource(R.string.app_ok),
                        0 to stringResource(id = R.string.app_nok),
                    ),
            )

            RadioGroup(
                rgMod,
                stringResource(R.string.delivery_flanders_tab2_sanitary_expansion),
                sanitairExpansievat,
                {
                    vm.delivery.sanitairExpansievat = it
                    sanitairExpansievat = it
                },
                isError = check && sanitairExpansievat !in listOf(0, 1),
                options =
                    arrayOf(
                        1 to stringResource(R.string.app_ok),
                        0 to stringResource(id = R.string.app_nok),
                    ),
            )
            RadioGroup(
                rgMod,
                stringResource(R.string.delivery_flanders_tab2_safety_valve_boiler),
                boilerVeiligheidsklep,
                {
                    vm.delivery.boilerVeiligheidsklep = it
                    boilerVeiligheidsklep = it
                },
                isError = check && boilerVeiligheidsklep !in listOf(0, 1),
                options =
                    arrayOf(
                        1 to stringResource(R.string.app_ok),
                        0 to stringResource(id = R.string.app_nok),
                    ),
            )

            // Only the first entry of ketels decides the fuel. A missing certification, an empty
            // list or a null fuel hides the liquid-fuel section. Its answers already in
            // vm.delivery are kept, and it shows no error highlighting while hidden.
            val fuel = vm.order.certification?.ketels?.firstOrNull()?.fuel
            if (fuel?.type == FuelTypes.LIQUID.value) {
                Text(
                    stringResource(id = R.string.delivery_flanders_tab2_fluid_title),
                    modifier = rgMod,
                    style = MaterialTheme.typography.h6,
                )
                // The three fluid questions follow the same 0/1 rule as the questions above, but
                // are only asked for liquid fuel.
                RadioGroup(
                    rgMod,
                    stringResource(R.string.delivery_flanders_tab2_fluid_density_oil),
                    vloeiDichtheid,
                    {
                        vm.delivery.vloeiDichtheid = it
                        vloeiDichtheid = it
                    },
                    isError = check && vloeiDichtheid !in listOf(0, 1),
                    options =
                        arrayOf(
                            1 to stringResource(R.string.app_ok),
                            0 to stringResource(id = R.string.app_nok),
                        ),
                )

                RadioGroup(
                    rgMod,
                    stringResource(R.string.delivery_flanders_tab2_fluid_pre_filter),
                    vloeiVoorfilter,
                    {
                        vm.delivery.vloeiVoorfilter = it
                        vloeiVoorfilter = it
                    },
                    isError = check && vloeiVoorfilter !in listOf(0, 1),
                    options =
                        arrayOf(
                            1 to stringResource(R.string.app_ok),
                            0 to stringResource(id = R.string.app_nok),
                        ),
                )

                RadioGroup(
                    rgMod,
                    stringResource(R.string.delivery_flanders_tab2_fluid_draft_regulator),
                    vloeiTrekregelaar,
                    {
                        vm.delivery.vloeiTrekregelaar = it
                        vloeiTrekregelaar = it
                    },
                    isError = check && vloeiTrekregelaar !in listOf(0, 1),
                    options =
                        arrayOf(
                            1 to stringResource(R.string.app_ok),
                            0 to stringResource(id = R.string.app_nok),
                        ),
                )
            }
        }
    }
}

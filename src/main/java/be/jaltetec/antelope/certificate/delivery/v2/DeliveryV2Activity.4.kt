package be.jaltetec.antelope.certificate.delivery.v2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.BaseComponentActivity
import be.jaltetec.coreviews.rg.RadioGroup
import be.jaltetec.coreviews.utils.size.SizeFactory
import be.jaltetec.coreviews.utils.size.WindowSizeClass

class DeliveryV2Activity: BaseComponentActivity() {

    /**
     * Draws the boiler-room, connector and flue questions of the first Flanders tab. Every answer
     * is 1 (ok) or 0 (nok) and is written straight into vm.delivery as it is picked.
     */
    @Composable
    fun FlandersPart1(modifier: Modifier, vm: DeliveryV2ViewModel) {
        // Starting at false means no group is flagged until the check flow emits true.
        val check = vm.check.collectAsState(initial = false)
        // Shared by the headings below the first one and by every group, so the top padding spaces
        // them all evenly.
        val optionsModifier = Modifier
            .fillMaxWidth()
            .padding(top = dimensionResource(R.dimen.activity_padding))
        // Each holder is seeded from vm.delivery only on first composition, because remember has
        // no key. A later change to vm.delivery made elsewhere is not picked up here.
        val aansluitMeetopeningen = remember { mutableStateOf(vm.delivery.aansluitMeetopeningen) }
        val instructiesAanwezig = remember { mutableStateOf(vm.delivery.instructiesAanwezig) }
        val aansluitMateriaal = remember { mutableStateOf(vm.delivery.aansluitMateriaal) }
        val aansluitDiameter = remember { mutableStateOf(vm.delivery.aansluitDiameter) }
        val aansluitLengte = remember { mutableStateOf(vm.delivery.aansluitLengte) }
        val aansluitBochten = remember { mutableStateOf(vm.delivery.aansluitBochten) }
        val afvoerMateriaal = remember { mutableStateOf(vm.delivery.afvoerMateriaal) }
        val afvoerBochten = remember { mutableStateOf(vm.delivery.afvoerBochten) }
        val afvoerDiameter = remember { mutableStateOf(vm.delivery.afvoerDiameter) }
        val afvoerIsolatie = remember { mutableStateOf(vm.delivery.afvoerIsolatie) }
        val afvoerLengte = remember { mutableStateOf(vm.delivery.afvoerLengte) }
        val afvoerUitmonding = remember { mutableStateOf(vm.delivery.afvoerUitmonding) }
        // This is recomputed from the current configuration on every composition. Only the manual
        // group is given the compact flag.
        val windowSizeClass = SizeFactory.getWidthSizeClass(LocalConfiguration.current.screenWidthDp.dp)
        // The column scrolls so all eleven groups stay reachable when they do not fit the screen.
        Column(
            modifier = modifier.fillMaxSize().verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Has no top padding because it sits at the top of the column.
            Text(text = stringResource(id = R.string.delivery_flanders_tab1_boiler_room), style = MaterialTheme.typography.h6)
            // Each group is flagged as an error while checking is on and neither option (1 or 0) is chosen
            RadioGroup(
                optionsModifier,
                stringResource(id = R.string.delivery_flanders_tab1_manual),
                instructiesAanwezig.value,
                remember(vm) { { index: Int -> vm.delivery.instructiesAanwezig = index; instructiesAanwezig.value = index }},
                check.value && !listOf(1, 0).contains(instructiesAanwezig.value),
                windowSize = windowSizeClass == WindowSizeClass.Compact,
                options = arrayOf(
                    1 to stringResource(id = R.string.app_ok),
                    0 to stringResource(id = R.string.app_nok),
                ),
            )
            Text(text = stringResource(id = R.string.delivery_flanders_tab1_connector), modifier = optionsModifier, style = MaterialTheme.typography.h6)
            // Each callback writes both vm.delivery and the local holder. The holder is what
            // redraws the group, since vm.delivery is read here only when seeding. remember(vm)
            // keeps one lambda per view model across recompositions.
            RadioGroup(
                optionsModifier,
                stringResource(id = R.string.delivery_flanders_tab1_material),
                aansluitMateriaal.value,
                remember(vm) { { index: Int -> vm.delivery.aansluitMateriaal = index; aansluitMateriaal.value = index }},
                check.value && !listOf(1, 0).contains(aansluitMateriaal.value),
                options = arrayOf(
                    1 to stringResource(id = R.string.app_ok),
                    0 to stringResource(id = R.string.app_nok),
                ),
            )
            // Uses the same label as the flue diameter at 149. Only the heading above tells them
            // apart. The material and turns labels are shared the same way.
            RadioGroup(
                optionsModifier,
                stringResource(id = R.string.delivery_flanders_tab1_diameter),
                aansluitDiameter.value,
                remember(vm) { { index: Int -> vm.delivery.aansluitDiameter = index; aansluitDiameter.value = index }},
                check.value && !listOf(1, 0).contains(aansluitDiameter.value),
                options = arrayOf(
                    1 to stringResource(id = R.string.app_ok),
                    0 to stringResource(id = R.string.app_nok),
                ),
            )
            RadioGroup(
                optionsModifier,
                stringResource(id = R.string.delivery_flanders_tab1_length),
                aansluitLengte.value,
                remember(vm) { { index: Int -> vm.delivery.aansluitLengte = index; aansluitLengte.value = index }},
                check.value && !listOf(1, 0).contains(aansluitLengte.value),
                options = arrayOf(
                    1 to stringResource(id = R.string.app_ok),
                    0 to stringResource(id = R.string.app_nok),
                ),
            )
            RadioGroup(
                optionsModifier,
                stringResource(id = R.string.delivery_flanders_tab1_turns),
                aansluitBochten.value,
                remember(vm) { { index: Int -> vm.delivery.aansluitBochten = index; aansluitBochten.value = index }},
                check.value && !listOf(1, 0).contains(aansluitBochten.value),
                options = arrayOf(
                    1 to stringResource(id = R.string.app_ok),
                    0 to stringResource(id = R.string.app_nok),
                ),
            )
            // Declared first among the holders but shown last in the connector section.
            // Declaration order has no effect on display order.
            RadioGroup(
                optionsModifier,
                stringResource(id = R.string.delivery_flanders_tab1_opening),
                aansluitMeetopeningen.value,
                remember(vm) { { index: Int -> vm.delivery.aansluitMeetopeningen = index; aansluitMeetopeningen.value = index }},
                check.value && !listOf(1, 0).contains(aansluitMeetopeningen.value),
                options = arrayOf(
                    1 to stringResource(id = R.string.app_ok),
                    0 to stringResource(id = R.string.app_nok),
                ),
            )
            // Like every heading after the first, this takes optionsModifier so it is spaced from
            // the group above.
            Text(text = stringResource(id = R.string.delivery_flanders_tab1_flue), modifier = optionsModifier, style = MaterialTheme.typography.h6)
            RadioGroup(
                optionsModifier,
                stringResource(id = R.string.delivery_flanders_tab1_material),
                afvoerMateriaal.value,
                remember(vm) { { index: Int -> vm.delivery.afvoerMateriaal = index; afvoerMateriaal.value = index }},
                check.value && !listOf(1, 0).contains(afvoerMateriaal.value),
                options = arrayOf(
                    1 to stringResource(id = R.string.app_ok),
                    0 to stringResource(id = R.string.app_nok),
                ),
            )
            RadioGroup(
                optionsModifier,
                stringResource(id = R.string.delivery_flanders_tab1_height_length),
                afvoerLengte.value,
                remember(vm) { { index: Int -> vm.delivery.afvoerLengte = index; afvoerLengte.value = index }},
                check.value && !listOf(1, 0).contains(afvoerLengte.value),
                options = arrayOf(
                    1 to stringResource(id = R.string.app_ok),
                    0 to stringResource(id = R.string.app_nok),
                ),
            )
            RadioGroup(
                optionsModifier,
                stringResource(id = R.string.delivery_flanders_tab1_diameter),
                afvoerDiameter.value,
                remember(vm) { { index: Int -> vm.delivery.afvoerDiameter = index; afvoerDiameter.value = index }},
                check.value && !listOf(1, 0).contains(afvoerDiameter.value),
                options = arrayOf(
                    1 to stringResource(id = R.string.app_ok),
                    0 to stringResource(id = R.string.app_nok),
                ),
            )
            // The error test treats any value other than 1 or 0 as unanswered, including whatever
            // vm.delivery held at seeding.
            RadioGroup(
                optionsModifier,
                stringResource(id = R.string.delivery_flanders_tab1_turns),
                afvoerBochten.value,
                remember(vm) { { index: Int -> vm.delivery.afvoerBochten = index; afvoerBochten.value = index }},
                check.value && !listOf(1, 0).contains(afvoerBochten.value),
                options = arrayOf(
                    1 to stringResource(id = R.string.app_ok),
                    0 to stringResource(id = R.string.app_nok),
                ),
            )
            RadioGroup(
                optionsModifier,
                stringResource(id = R.string.delivery_flanders_tab1_outlet),
                afvoerUitmonding.value,
                remember(vm) { { index: Int -> vm.delivery.afvoerUitmonding = index; afvoerUitmonding.value = index }},
                check.value && !listOf(1, 0).contains(afvoerUitmonding.value),
                options = arrayOf(
                    1 to stringResource(id = R.string.app_ok),
                    0 to stringResource(id = R.string.app_nok),
                ),
            )
            // The insulation answer is placed after the outlet, in a different order from the
            // declarations.
            RadioGroup(
                optionsModifier,
                stringResource(id = R.string.delivery_flanders_tab1_insulation),
                afvoerIsolatie.value,
                remember(vm) { { index: Int -> vm.delivery.afvoerIsolatie = index; afvoerIsolatie.value = index }},
                check.value && !listOf(1, 0).contains(afvoerIsolatie.value),
                options = arrayOf(
                    1 to stringResource(id = R.string.app_ok),
                    0 to stringResource(id = R.string.app_nok),
                ),
            )
        }
    }
}

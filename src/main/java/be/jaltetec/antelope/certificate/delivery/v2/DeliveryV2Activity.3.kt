package be.jaltetec.antelope.certificate.delivery.v2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.BaseComponentActivity
import be.jaltetec.coreviews.rg.RadioGroup
import be.jaltetec.coreviews.utils.size.SizeFactory
import be.jaltetec.coreviews.utils.size.WindowSizeClass

class DeliveryV2Activity : BaseComponentActivity() {

    @Composable
    fun WalloniaPart2(modifier: Modifier, vm: DeliveryV2ViewModel) {
        // Starts as false, so no field shows an error until vm.check emits true.
        val check = vm.check.collectAsState(initial = false)
        val modifierWidth = Modifier.fillMaxWidth()
        // Each field is seeded once from vm.delivery, and a null number becomes an empty string.
        // The remember has no key, so a later change to vm.delivery does not refill these fields.
        var maximum by remember { mutableStateOf(vm.delivery.afmetingDrukMaximaal?.toString() ?: "") }
        var setting by remember { mutableStateOf(vm.delivery.afmetingDrukAfgesteld?.toString() ?: "") }
        var overall by remember { mutableStateOf(vm.delivery.afmetingDrukSom?.toString() ?: "") }
        var note by remember { mutableStateOf(vm.delivery.afmetingNota) }
        var result by remember { mutableStateOf(vm.delivery.afmetingDrukResultaat) }
        // The size class comes from the screen width in dp, read from the current configuration,
        // so it is read again after a configuration change such as rotation.
        val windowSize = LocalConfiguration.current
        val width = SizeFactory.getWidthSizeClass(windowSize.screenWidthDp.dp)

        Column(
            modifier = modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            // The model is written before the local state, so vm.delivery already holds the choice
            // on the recomposition that the local change triggers.
            RadioGroup(
                modifier = modifierWidth,
                label = stringResource(id = R.string.delivery_walloon_tab2_dimensioning),
                value = note,
                onValueChange = { value ->
                    vm.delivery.afmetingNota = value
                    note = value
                },
                error = check.value && !listOf(1, 0, 2).contains(note),
                isHorizontally = width == WindowSizeClass.Compact,
                options = arrayOf(
                    1 to stringResource(id = R.string.app_present),
                    0 to stringResource(id = R.string.app_absent),
                    2 to stringResource(id = R.string.app_radio_dna)))
            // 2 means "not applicable": the pressure fields are only shown otherwise
            if (note != 2) {
                // Hiding these fields when note is 2 leaves the pressure and result values already
                // written to vm.delivery in place.
                OutlinedTextField(
                    modifier = modifierWidth,
                    value = maximum,
                    onValueChange = { value ->
                        if (value.length <= 50) {
                            // Only the parsed number is stored. Text that does not parse is kept
                            // on screen but stored as null. For example, "1,5" stays visible while
                            // afmetingDrukMaximaal becomes null, and "2.5" stores 2.5.
                            vm.delivery.afmetingDrukMaximaal = value.toDoubleOrNull()
                            maximum = value
                        }
                    },
                    label = { CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center
                        ) {
                            Text(
                                text = stringResource(id = R.string.delivery_walloon_tab2_maximum),
                                style = MaterialTheme.typography.caption
                            )
                            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                                Text(
                                    text = "(bar)",
                                    style = MaterialTheme.typography.caption
                                )
                            }
                        }
                    }
                    },
                    isError = check.value && maximum.isBlank(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal)
                )
                // The fields appear in the order maximum, overall, then setting, which differs
                // from the order of the state variables above.
                OutlinedTextField(
                    modifier = modifierWidth,
                    value = overall,
                    onValueChange = { value ->
                        if (value.length <= 50) {
                            // Same rule as the maximum field: a blank field is flagged, and
                            // unparseable text stores null.
                            vm.delivery.afmetingDrukSom = value.toDoubleOrNull()
                            overall = value
                        }
                    },
                    label = { CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center
                        ) {
                            Text(
                                text = stringResource(id = R.string.delivery_walloon_tab2_overall),
                                style = MaterialTheme.typography.caption
                            )
                            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                                Text(
                                    text = "(bar)",
                                    style = MaterialTheme.typography.caption
                                )
                            }
                        }
                    }
                    },
                    isError = check.value && overall.isBlank(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal)
                )
                OutlinedTextField(
                    modifier = modifierWidth,
                    value = setting,
                    onValueChange = { value ->
                        if (value.length <= 50) {
                            // Same rule as the maximum field: a blank field is flagged, and
                            // unparseable text stores null.
                            vm.delivery.afmetingDrukAfgesteld = value.toDoubleOrNull()
                            setting = value
                        }
                    },
                    label = { CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center
                        ) {
                            Text(
                                text = stringResource(id = R.string.delivery_walloon_tab2_setting),
                                style = MaterialTheme.typography.caption
                            )
                            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                                Text(
                                    text = "(bar)",
                                    style = MaterialTheme.typography.caption
                                )
                            }
                        }
                    }
                    },
                    isError = check.value && setting.isBlank(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal)
                )
                // Offers only yes (1) and no (0). The error test still accepts 0, 1 or 2 as a
                // chosen value.
                RadioGroup(
                    modifier = modifierWidth,
                    label = stringResource(id = R.string.delivery_walloon_tab2_lower),
                    value = result,
                    onValueChange = { value ->
                        vm.delivery.afmetingDrukResultaat = value
                        result = value
                    },
                    error = check.value && !listOf(1, 0, 2).contains(result),
                    options = arrayOf(
                        1 to stringResource(id = R.string.app_radio_yes),
                        0 to stringResource(id = R.string.app_radio_no)))
            }
        }
    }


    /**
     * Each read/write pair passes straight through to MutableState.value, with no check on the
     * value.
     */
    private fun readOption1(state: MutableState<Int>): Int {
        return state.value
    }

    private fun writeOption1(state: MutableState<Int>, value: Int) {
        state.value = value
    }

    private fun readOption2(state: MutableState<Int>): Int {
        return state.value
    }

    private fun writeOption2(state: MutableState<Int>, value: Int) {
        state.value = value
    }

    private fun readOption3(state: MutableState<Int>): Int {
        return state.value
    }

    private fun writeOption3(state: MutableState<Int>, value: Int) {
        state.value = value
    }

    private fun readOption4(state: MutableState<Int>): Int {
        return state.value
    }

    private fun writeOption4(state: MutableState<Int>, value: Int) {
        state.value = value
    }

    private fun readOption5(state: MutableState<Int>): Int {
        return state.value
    }

    private fun writeOption5(state: MutableState<Int>, value: Int) {
        state.value = value
    }

    private fun readOption6(state: MutableState<Int>): Int {
        return state.value
    }

    private fun writeOption6(state: MutableState<Int>, value: Int) {
        state.value = value
    }

    private fun readOption7(state: MutableState<Int>): Int {
        return state.value
    }

    private fun writeOption7(state: MutableState<Int>, value: Int) {
        state.value = value
    }

    private fun readOption8(state: MutableState<Int>): Int {
        return state.value
    }

    private fun writeOption8(state: MutableState<Int>, value: Int) {
        state.value = value
    }

    private fun readOption9(state: MutableState<Int>): Int {
        return state.value
    }

    private fun writeOption9(state: MutableState<Int>, value: Int) {
        state.value = value
    }

    private fun readOption10(state: MutableState<Int>): Int {
        return state.value
    }

    private fun writeOption10(state: MutableState<Int>, value: Int) {
        state.value = value
    }

    private fun readFirstText(state: MutableState<String>): String {
        return state.value
    }

    private fun readSecondText(state: MutableState<String>): String {
        return state.value
    }

    private fun readDrukMaximaal(state: MutableState<String>): String {
        return state.value
    }

    private fun readDrukAfgesteld(state: MutableState<String>): String {
        return state.value
    }

    private fun readDrukSom(state: MutableState<String>): String {
        return state.value
    }

    private fun readNota(state: MutableState<Int>): Int {
        return state.value
    }

    private fun writeNota(state: MutableState<Int>, value: Int) {
        state.value = value
    }

    private fun readResultaat(state: MutableState<Int>): Int {
        return state.value
    }

    private fun writeResultaat(state: MutableState<Int>, value: Int) {
        state.value = value
    }

}

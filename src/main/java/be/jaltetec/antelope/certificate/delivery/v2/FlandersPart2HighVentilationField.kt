/*
 * Text field that shows a string state and writes the parsed number into
 * vm.delivery.ventilatieHoogCm on each edit. The text and the stored number are updated together.
 */
package be.jaltetec.antelope.certificate.delivery.v2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType

class FlandersPart2HighVentilationField(
    val vm: DeliveryV2ViewModel,
    val highVentilationCm: MutableState<String>
) : @Composable (Modifier) -> Unit {
    @Composable
    override fun invoke(modifier: Modifier) {
        OutlinedTextField(
            value = highVentilationCm.value,
            onValueChange = {
                if (it.length <= 50) {
                    // Edits longer than 50 characters are dropped whole. Text that is not a
                    // number, such as "1,5" or "", stores null while the raw text still shows.
                    vm.delivery.ventilatieHoogCm = it.toDoubleOrNull()
                    highVentilationCm.value = it
                }
            },
            modifier = Modifier.fillMaxWidth(0.6f),
            label = { Text("Hoge ventilatie in cm") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
        )
    }
}

/*
 * Text field for vm.delivery.ingeregeldVermogenInhoud, kept in step with a string state, that can
 * show an error driven by a separate check flag.
 */
package be.jaltetec.antelope.certificate.delivery.v2

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType

class FlandersPart3OutputField(
    val vm: DeliveryV2ViewModel,
    val output: MutableState<String>,
    val check: State<Boolean>
) : @Composable (Modifier) -> Unit {
    @Composable
    override fun invoke(modifier: Modifier) {
        OutlinedTextField(
            value = output.value,
            onValueChange = {
                if (it.length <= 50) {
                    // Edits longer than 50 characters are ignored. Text that does not parse as a
                    // Double, such as "2,5", stores null while it stays visible.
                    vm.delivery.ingeregeldVermogenInhoud = it.toDoubleOrNull()
                    output.value = it
                }
            },
            label = { Text("Inhoud ingeregeld vermogen (kW)") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            isError = check.value && output.value.isBlank(),
        )
    }
}

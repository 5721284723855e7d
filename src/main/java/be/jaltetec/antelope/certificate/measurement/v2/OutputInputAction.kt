package be.jaltetec.antelope.certificate.measurement.v2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import be.jaltetec.antelope.certificate.boiler.Boiler

/**
 * Applies a new sprinkler-output text entry to [Boiler.sproeierDebiet] and to the [output] UI state,
 * but only while it is at most 50 characters.
 */
internal class OutputInputAction(
    private val boiler: State<Boiler>,
    private val output: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        // Entries over 50 characters are ignored entirely. Boiler and UI state keep their previous
        // value, so a 51-character paste changes nothing.
        if (it.length <= 50) {
            boiler.value.sproeierDebiet = it
            output.value = it
        }
    }
}

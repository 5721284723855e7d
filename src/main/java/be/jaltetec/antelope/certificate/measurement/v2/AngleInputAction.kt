package be.jaltetec.antelope.certificate.measurement.v2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import be.jaltetec.antelope.certificate.boiler.Boiler

/**
 * Applies a new sprinkler-angle text entry to [Boiler.sproeierHoek] and to the [angle] UI state,
 * but only while it is at most 50 characters.
 */
internal class AngleInputAction(
    private val boiler: State<Boiler>,
    private val angle: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        // Entries over 50 characters are dropped, not cut. Boiler and angle keep their old value,
        // so the field stops at 50.
        if (it.length <= 50) {
            boiler.value.sproeierHoek = it
            angle.value = it
        }
    }
}

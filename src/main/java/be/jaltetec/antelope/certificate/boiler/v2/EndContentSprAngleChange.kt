package be.jaltetec.antelope.certificate.boiler.v2

import androidx.compose.runtime.MutableState
import be.jaltetec.antelope.certificate.boiler.Boiler

/** Saves the typed input to [Boiler.sproeierHoek] and [sprAngle]. Input longer than 50 characters is ignored. */
internal class EndContentSprAngleChange(
    private val boiler: Boiler,
    private val sprAngle: MutableState<String>,
) :
    (String) -> Unit {
    override fun invoke(input: String) {
        // Kept as raw text with no numeric check. Input over 50 characters is dropped whole,
        // leaving the angle unchanged.
        if (input.length <= 50) {
            boiler.sproeierHoek = input
            sprAngle.value = input
        }
    }
}

package be.jaltetec.antelope.certificate.boiler.v2

import androidx.compose.runtime.MutableState
import be.jaltetec.antelope.certificate.boiler.Boiler

/** Saves the typed input to [Boiler.sproeierDebiet] and [sprOutput]. Input longer than 50 characters is ignored. */
internal class EndContentSprOutputChange(
    private val boiler: Boiler,
    private val sprOutput: MutableState<String>,
) :
    (String) -> Unit {
    override fun invoke(input: String) {
        // Kept as raw text with no numeric check. Input over 50 characters is dropped whole,
        // leaving the value unchanged.
        if (input.length <= 50) {
            boiler.sproeierDebiet = input
            sprOutput.value = input
        }
    }
}

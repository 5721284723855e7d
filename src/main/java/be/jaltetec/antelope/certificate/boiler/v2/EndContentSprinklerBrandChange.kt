package be.jaltetec.antelope.certificate.boiler.v2

import androidx.compose.runtime.MutableState
import be.jaltetec.antelope.certificate.boiler.Boiler

/** Saves the typed input to [Boiler.sprinklerBrand] and [sprBrand]. Input longer than 50 characters is ignored. */
internal class EndContentSprinklerBrandChange(
    private val boiler: Boiler,
    private val sprBrand: MutableState<String>,
) :
    (String) -> Unit {
    override fun invoke(input: String) {
        // Over-long input is dropped whole, not truncated. A 51-character paste leaves the brand
        // unchanged.
        if (input.length <= 50) {
            boiler.sprinklerBrand = input
            sprBrand.value = input
        }
    }
}

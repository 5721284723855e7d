package be.jaltetec.antelope.certificate.measurement.v2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import be.jaltetec.antelope.certificate.boiler.Boiler

/**
 * Applies a new sprinkler-brand text entry to [Boiler.sprinklerBrand] and to the [brand] UI state,
 * but only while it is at most 50 characters.
 */
internal class BrandInputAction(
    private val boiler: State<Boiler>,
    private val brand: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        // Longer entries are dropped, not truncated, so the field stops taking input at 50.
        // Pasting 51 characters leaves both values unchanged.
        if (it.length <= 50) {
            boiler.value.sprinklerBrand = it
            brand.value = it
        }
    }
}

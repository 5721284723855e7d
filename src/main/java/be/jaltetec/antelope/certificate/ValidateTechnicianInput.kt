/*
 * Checks the technician form locally and starts a Brussels validation through the view model only
 * when every field passes. The check flag turns on before any test runs. The validating flag
 * blocks overlapping requests, and only the callback given to validate sets it back to false.
 */
package be.jaltetec.antelope.certificate

import android.content.Context
import androidx.compose.runtime.MutableState
import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.boiler.bxl.BrusselsExhaustSharingTypes
import be.jaltetec.antelope.certificate.fuel.BrusselsSubFuelTypes
import be.jaltetec.core.extensions.toast

class ValidateTechnicianInput(
    private val technicianIdentifier: String,
    private val controlType: Int,
    private val fuelTypes: List<Int>,
    private val heatSystemTypes: List<Int>,
    private val vm: CertificateBrusselsViewModel,
    private val heatingSystem: Int,
    private val ctx: Context,
    private val check: MutableState<Boolean>,
    private val validating: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        check.value = true
        val invalidIdentifier = technicianIdentifier.isBlank()
        val invalidControlType =
            !BrusselsCertificateControlTypes.containedValues().contains(controlType)
        // An empty fuel list counts as valid, because any returns false on an empty list; the same
        // holds for heat system types.
        val invalidFuelTypes = fuelTypes.any { !BrusselsSubFuelTypes.containedValues().contains(it) }
        val invalidHeatSystemTypes = heatSystemTypes.any { !BrusselsExhaustSharingTypes.extendedValues().contains(it) }

        val invalidity = booleanArrayOf(
            invalidIdentifier,
            invalidControlType,
            invalidFuelTypes,
            invalidHeatSystemTypes,
        )

        // One toast covers every failure: for example, a blank identifier alone shows it and
        // returns before validate is called.
        if (invalidity.any { it }) {
            return ctx.toast(ctx.getString(R.string.adpn_all_fields_mandatory))
        }

        // A second call while validating is still true does nothing, so repeated taps cannot start
        // parallel requests.
        if (!validating.value) {
            validating.value = true
            vm.validate(
                technicianIdentifier,
                controlType,
                fuelTypes,
                heatingSystem,
                ctx
            ) { validating.value = false }
        }
    }

}

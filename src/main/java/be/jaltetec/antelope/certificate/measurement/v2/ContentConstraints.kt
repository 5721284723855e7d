/*
 * Constraint block for the measurement content in a ConstraintLayout. The content is always linked
 * to the parent's start. It either wraps its height at the top or stretches down to the parent's
 * bottom. The choice depends on window height class, keyboard state, the boiler's fuel type and
 * the certification region, read from State values each time it runs.
 */
package be.jaltetec.antelope.certificate.measurement.v2

import androidx.compose.runtime.State
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

import be.jaltetec.antelope.certificate.boiler.Boiler
import be.jaltetec.antelope.certificate.fuel.FuelTypes
import be.jaltetec.coreviews.keyboard.Keyboard
import be.jaltetec.coreviews.utils.size.WindowSizeClass

class ContentConstraints(
    private val wHeight: WindowSizeClass,
    private val vm: MeasurementV2ViewModel,
    private val sprBrand: ConstrainedLayoutReference,
    private val keyboardVisible: State<Keyboard>,
    private val boiler: State<Boiler>
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            height = Dimension.wrapContent
            start.linkTo(parent.start)
            // Only an expanded window height with the keyboard not opened keeps wrap-content
            // height at the top; any other case stretches.
            if (wHeight == WindowSizeClass.Expanded && keyboardVisible.value != Keyboard.Opened) {
                top.linkTo(parent.top)
            } else {
                // This replaces the wrapContent set above, so the height spans from the top link
                // to the parent's bottom.
                height = Dimension.fillToConstraints
                bottom.linkTo(parent.bottom)
                // Liquid fuel outside region "B" places the content below the brand selector
                if (boiler.value.fuel?.type != FuelTypes.LIQUID.value || vm.order?.certification?.gewest == "B") {
                    top.linkTo(parent.top)
                } else {
                    top.linkTo(sprBrand.bottom)
                }
            }
        }
    }
}

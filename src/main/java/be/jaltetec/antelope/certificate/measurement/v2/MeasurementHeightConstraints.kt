/*
 * Sets an item's height and vertical anchoring, and always pins its end to the parent's end. The
 * keyboard and boiler State values are read each time the block runs, so their latest values
 * decide the layout.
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

class MeasurementHeightConstraints(
    private val wHeight: WindowSizeClass,
    private val vm: MeasurementV2ViewModel,
    private val sprBrand: ConstrainedLayoutReference,
    private val keyboardVisibleDelegate: State<Keyboard>,
    private val boilerDelegate: State<Boiler>,
) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.height = Dimension.wrapContent
        p1.end.linkTo(p1.parent.end)
        if (wHeight == WindowSizeClass.Expanded && keyboardVisibleDelegate.value != Keyboard.Opened) {
            p1.top.linkTo(p1.parent.top)
        } else {
            // Otherwise the item stretches between a top anchor and the parent's bottom instead of
            // wrapping its content.
            p1.height = Dimension.fillToConstraints
            p1.bottom.linkTo(p1.parent.bottom)
            // The item starts below sprBrand only when the fuel type equals the liquid value and
            // gewest is not "B"; in every other case its top goes to the parent's top.
            if (boilerDelegate.value.fuel?.type != FuelTypes.LIQUID.value || (vm.order?.certification?.gewest == "B")) {
                p1.top.linkTo(p1.parent.top)
            } else {
                p1.top.linkTo(sprBrand.bottom)
            }
        }
    }
}

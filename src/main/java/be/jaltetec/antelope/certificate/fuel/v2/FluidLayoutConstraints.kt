/*
 * Places the fluid fuel block in a ConstraintLayout below the fuel reference and stretched to the
 * parent's end. Its start edge depends on the window width and on the order's certification gewest
 * value.
 */
package be.jaltetec.antelope.certificate.fuel.v2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

import be.jaltetec.coreviews.utils.size.WindowSizeClass

class FluidLayoutConstraints(
    private val fuel: ConstrainedLayoutReference,
    private val wWidth: WindowSizeClass,
    private val vm: FuelV2ViewModel,
    private val fluid: ConstrainedLayoutReference,
    private val gas: ConstrainedLayoutReference
) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.width = Dimension.fillToConstraints
        constrainAs.top.linkTo(fuel.bottom)
        // Compact windows put the block at the parent start. Wider ones place it beside a sibling:
        // after fluid's end when gewest is "W", and after gas's end for any other value, null
        // included.
        when (wWidth) {
            WindowSizeClass.Compact -> {
                constrainAs.start.linkTo(constrainAs.parent.start)
            }
            else -> {
                when (vm.order.certification?.gewest) {
                    "W" -> {
                        constrainAs.start.linkTo(fluid.end)

                    }
                    else -> {
                        constrainAs.start.linkTo(gas.end)
                    }
                }
            }
        }
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}

/*
 * Positions the gas detail block in a ConstraintLayout under the fuel reference, with its width
 * filling its constraints. In wide windows its height and end edge depend on the gewest value and
 * on heatingWaterOrBoiler.
 */
package be.jaltetec.antelope.certificate.fuel.v2

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

import be.jaltetec.coreviews.utils.size.WindowSizeClass

class GasLayoutConstraints(
    private val fuel: ConstrainedLayoutReference,
    private val wWidth: WindowSizeClass,
    private val gas: ConstrainedLayoutReference,
    private val vm: FuelV2ViewModel,
    private val solid: ConstrainedLayoutReference,
    private val heatingWaterOrBoiler: MutableState<Int>
) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.width = Dimension.fillToConstraints
        constrainAs.top.linkTo(fuel.bottom)
        // Compact windows span the block from the parent's start to its end. Wider windows start
        // it at gas's end.
        when (wWidth) {
            WindowSizeClass.Compact -> {
                constrainAs.start.linkTo(constrainAs.parent.start)
                constrainAs.end.linkTo(constrainAs.parent.end)
            }
            else -> {
                constrainAs.start.linkTo(gas.end)
                // A gewest other than "W" or "B", null included, leaves height and end unset.
                when (vm.order.certification?.gewest) {
                    "W" -> {
                        // For "W" the block stretches down to solid's bottom and ends at solid's
                        // start.
                        constrainAs.height = Dimension.fillToConstraints
                        constrainAs.bottom.linkTo(solid.bottom)
                        constrainAs.end.linkTo(solid.start)
                    }
                    "B" -> {
                        // For "B", a value of 2 stretches the block down to gas's bottom, and any
                        // other value makes it wrap its content.
                        if (heatingWaterOrBoiler.value == 2) {
                            constrainAs.height = Dimension.fillToConstraints
                            constrainAs.bottom.linkTo(gas.bottom)
                        } else {
                            constrainAs.height = Dimension.wrapContent
                        }
                        constrainAs.end.linkTo(constrainAs.parent.end)
                    }
                }
            }
        }
    }
}

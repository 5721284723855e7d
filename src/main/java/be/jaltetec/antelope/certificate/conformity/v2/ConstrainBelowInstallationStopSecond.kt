/*
 * Sets the same four constraints as ConstrainBelowInstallationStop, but as a separate class, so
 * changing one does not change the other.
 */
package be.jaltetec.antelope.certificate.conformity.v2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// Places the item below iStop, filling the width between the parent's edges.
class ConstrainBelowInstallationStopSecond(
    private val iStop: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override operator fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            width = Dimension.fillToConstraints
            top.linkTo(iStop.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}

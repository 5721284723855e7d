/*
 * Supplies a ConstraintLayout constraint block as a function object, usable wherever a
 * (ConstrainScope) -> Unit is expected.
 */
package be.jaltetec.antelope.certificate.conformity.v2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// Places the item below iStop, filling the width between the parent's edges.
class ConstrainBelowInstallationStop(
    private val iStop: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override operator fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            // The width spans the gap between the start and end links below, so both are needed.
            width = Dimension.fillToConstraints
            // No bottom link or height is set, so the item's height is left to the layout's
            // default.
            top.linkTo(iStop.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}

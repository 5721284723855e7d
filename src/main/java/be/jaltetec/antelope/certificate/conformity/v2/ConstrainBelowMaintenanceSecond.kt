/*
 * Sets the same constraints as ConstrainBelowMaintenance, but in its own class, so each can be
 * changed without touching the other.
 */
package be.jaltetec.antelope.certificate.conformity.v2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// Places the item below lMaintenance, filling the width between the parent's edges.
class ConstrainBelowMaintenanceSecond(
    private val lMaintenance: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override operator fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            // fillToConstraints takes its width from the start and end links below; without either
            // link, the width has no span.
            width = Dimension.fillToConstraints
            top.linkTo(lMaintenance.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}

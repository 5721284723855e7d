/*
 * Builds one layout item's constraints as a (ConstrainScope) -> Unit, holding only the
 * lMaintenance reference it anchors to.
 */
package be.jaltetec.antelope.certificate.conformity.v2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// Places the item below lMaintenance, filling the width between the parent's edges.
class ConstrainBelowMaintenance(
    private val lMaintenance: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override operator fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            width = Dimension.fillToConstraints
            // lMaintenance must come from the same ConstraintLayout as the item these constraints
            // are applied to.
            top.linkTo(lMaintenance.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}

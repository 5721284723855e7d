/*
 * Constraint block for a Compose ConstraintLayout that puts an element right under the title
 * reference.
 */
package be.jaltetec.antelope.certificate.boiler.bxl

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class BelowTitleConstraint(
	private val cTitle: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
	override fun invoke(scope: ConstrainScope) {
		// fillToConstraints sizes the width from the start and end links to the parent, so the
		// element stretches edge to edge.
		scope.width = Dimension.fillToConstraints
		scope.start.linkTo(scope.parent.start)
		scope.top.linkTo(cTitle.bottom)
		scope.end.linkTo(scope.parent.end)
	}
}

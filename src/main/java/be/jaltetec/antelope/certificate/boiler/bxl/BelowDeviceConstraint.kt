/*
 * Constraint block for a Compose ConstraintLayout that places an element directly under the device
 * reference.
 */
package be.jaltetec.antelope.certificate.boiler.bxl

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class BelowDeviceConstraint(
	private val cDev: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
	override fun invoke(scope: ConstrainScope) {
		// fillToConstraints makes the width follow the start and end links below, so the element
		// spans the full parent width.
		scope.width = Dimension.fillToConstraints
		scope.top.linkTo(cDev.bottom)
		scope.start.linkTo(scope.parent.start)
		scope.end.linkTo(scope.parent.end)
	}
}

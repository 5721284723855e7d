/*
 * Constraint block that aligns an element's top with the title's top and its end with the parent's
 * end.
 */
package be.jaltetec.antelope.certificate.boiler.bxl

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class TitleTopConstraint(
	private val cTitle: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
	override fun invoke(scope: ConstrainScope) {
		// Start and width are left unconstrained, so the element sits at the trailing edge beside
		// the title.
		scope.end.linkTo(scope.parent.end)
		scope.top.linkTo(cTitle.top)
	}
}

/*
 * Constraint block that pins only an element's top to the parent's top.
 */
package be.jaltetec.antelope.certificate.boiler.bxl

import androidx.constraintlayout.compose.ConstrainScope

private class TopToParentTopConstraint : (ConstrainScope) -> Unit {
	override fun invoke(scope: ConstrainScope) {
		scope.top.linkTo(scope.parent.top)
	}
}

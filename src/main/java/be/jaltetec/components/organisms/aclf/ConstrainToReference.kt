/*
 * Constraint block for ConstraintLayout, used wherever a (ConstrainScope) -> Unit lambda is
 * expected, that anchors an element to another reference.
 */
package be.jaltetec.components.organisms.aclf

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Places the constrained element directly below [reference], spanning its full width.
 */
@Suppress("ktlint:standard:function-naming")
class ConstrainToReference(
    val reference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
            // With width set to fillToConstraints, linking start and end to the reference makes
            // the element exactly as wide as it.
            start.linkTo(reference.start)
            // The top is tied to the reference's bottom, so the element sits directly below it.
            top.linkTo(reference.bottom)
            end.linkTo(reference.end)
        }
    }
}

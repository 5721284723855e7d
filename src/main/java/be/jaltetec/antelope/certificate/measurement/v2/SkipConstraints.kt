/*
 * Constraint block that pins an item to the parent's bottom and stretches it from skip's end to
 * the parent's end, filling the width between them.
 */
package be.jaltetec.antelope.certificate.measurement.v2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class SkipConstraints(
    private val skip: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.width = Dimension.fillToConstraints
        p1.bottom.linkTo(p1.parent.bottom)
        p1.end.linkTo(p1.parent.end)
        p1.start.linkTo(skip.end)
    }
}

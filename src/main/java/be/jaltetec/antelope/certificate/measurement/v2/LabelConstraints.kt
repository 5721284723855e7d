/*
 * Constraint block that stretches an item horizontally from the label's end to the limit's start,
 * and vertically to the label's top and bottom, so the item matches the label's row height.
 */
package be.jaltetec.antelope.certificate.measurement.v2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class LabelConstraints(
    private val label: ConstrainedLayoutReference,
    private val limit: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.height = Dimension.fillToConstraints
        p1.width = Dimension.fillToConstraints
        p1.start.linkTo(label.end)
        p1.end.linkTo(limit.start)
        p1.bottom.linkTo(label.bottom)
        p1.top.linkTo(label.top)
    }
}

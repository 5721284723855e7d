package be.jaltetec.antelope.certificate.measurement.v2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Places the constrained item directly above [next], between [manual]'s end and the parent's end,
 * filling the width in between.
 */
internal class NextConstraints(
    private val next: ConstrainedLayoutReference,
    private val manual: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // fillToConstraints stretches the width to span from manual's end to the parent's end;
        // without it the item keeps its own measured width.
        constrainAs.width = Dimension.fillToConstraints
        // Only the bottom edge is linked vertically, so the item hangs directly above next.
        constrainAs.bottom.linkTo(next.top)
        constrainAs.start.linkTo(manual.end)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}

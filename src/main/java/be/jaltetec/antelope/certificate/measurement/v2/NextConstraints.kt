package be.jaltetec.antelope.certificate.measurement.v2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Without [manual]: fills from the parent's start up to [next]'s start, pinned to the parent's
 * bottom. With [manual]: places the constrained item directly above [next], between [manual]'s end
 * and the parent's end, filling the width in between.
 */
class NextConstraints(
    private val next: ConstrainedLayoutReference,
    private val manual: ConstrainedLayoutReference? = null,
) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        if (manual == null) {
            // Width fills from the parent's start up to next's start, and the bottom is pinned to
            // the parent.
            p1.width = Dimension.fillToConstraints
            p1.bottom.linkTo(p1.parent.bottom)
            p1.start.linkTo(p1.parent.start)
            p1.end.linkTo(next.start)
        } else {
            val constrainAs = p1
            // fillToConstraints stretches the width to span from manual's end to the parent's end;
            // without it the item keeps its own measured width.
            constrainAs.width = Dimension.fillToConstraints
            // Only the bottom edge is linked vertically, so the item hangs directly above next.
            constrainAs.bottom.linkTo(next.top)
            constrainAs.start.linkTo(manual.end)
            constrainAs.end.linkTo(constrainAs.parent.end)
        }
    }
}

package be.jaltetec.antelope.certificate.measurement.v2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class NextConstraints(
    private val next: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        // Width fills from the parent's start up to next's start, and the bottom is pinned to the
        // parent.
        p1.width = Dimension.fillToConstraints
        p1.bottom.linkTo(p1.parent.bottom)
        p1.start.linkTo(p1.parent.start)
        p1.end.linkTo(next.start)
    }
}

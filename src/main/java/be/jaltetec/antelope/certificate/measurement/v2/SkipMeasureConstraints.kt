package be.jaltetec.antelope.certificate.measurement.v2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Places the constrained item directly above [skip], between the parent's start and [measure]'s
 * start, filling the width in between.
 */
internal class SkipMeasureConstraints(
    private val measure: ConstrainedLayoutReference,
    private val skip: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // fillToConstraints makes the width span from the parent's start to measure's start.
        constrainAs.width = Dimension.fillToConstraints
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(measure.start)
        // The only vertical link, so the item sits directly above skip.
        constrainAs.bottom.linkTo(skip.top)
    }
}

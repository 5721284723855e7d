package be.jaltetec.antelope.certificate.conformity.v2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// Fills the width between the parent's start and the start of nextEnd.
class ConstrainToNextEnd(
    private val nextEnd: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override operator fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            // The width comes from the start and end links below, so the item resizes as nextEnd
            // moves.
            width = Dimension.fillToConstraints
            start.linkTo(parent.start)
            end.linkTo(nextEnd.start)
        }
    }
}

/*
 * A constraint block that stretches an element across the parent's full width and vertically from
 * the parent's top down to the top of the given snackbar reference.
 */
package be.jaltetec.antelope.certificate

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class SnackbarConstraints(private val snack: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(parent.start, 0.dp)
            end.linkTo(parent.end, 0.dp)
            // fillToConstraints makes the width span the start and end links rather than fit the
            // content.
            width = Dimension.fillToConstraints
            bottom.linkTo(snack.top, 0.dp)
            top.linkTo(parent.top, 0.dp)
        }
    }

}

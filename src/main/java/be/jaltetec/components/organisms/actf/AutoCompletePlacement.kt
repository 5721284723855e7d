package be.jaltetec.components.organisms.actf

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * Places the auto-complete value field at the top of its ConstraintLayout, across its whole width;
 * the suggestions are linked below it.
 */
object AutoCompletePlacement : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.width = Dimension.fillToConstraints
    }
}

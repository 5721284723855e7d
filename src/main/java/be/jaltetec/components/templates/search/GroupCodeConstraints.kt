/*
 * Positions a layout element relative to codeView and groupView, switching the arrangement on the
 * isTablet boolean resource read at each invocation.
 */
package be.jaltetec.components.templates.search

import android.content.res.Resources
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import be.jaltetec.coreviews.R

internal class GroupCodeConstraints(
    private val resources: Resources,
    private val groupView: ConstrainedLayoutReference,
    private val codeView: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.width = Dimension.fillToConstraints
        // When true, the element fills the gap between codeView's end and groupView's start on the
        // top row.
        if (resources.getBoolean(R.bool.isTablet)) {
            constrainAs.end.linkTo(groupView.start)
            constrainAs.start.linkTo(codeView.end)
            constrainAs.top.linkTo(constrainAs.parent.top)
        } else {
            // When false, the element stacks under codeView and spans from the parent's start to
            // its end.
            constrainAs.top.linkTo(codeView.bottom)
            constrainAs.start.linkTo(constrainAs.parent.start)
            constrainAs.end.linkTo(constrainAs.parent.end)
        }
    }
}

/*
 * Places a layout element beside or below barcodeView in a Compose ConstraintLayout, choosing the
 * arrangement from the isTablet boolean resource each time it is invoked.
 */
package be.jaltetec.components.templates.search

import android.content.res.Resources
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import be.jaltetec.coreviews.R

internal class BarcodeConstraints(
    private val resources: Resources,
    private val barcodeView: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        // The width spans whatever space lies between the linked start and end anchors.
        constrainAs.width = Dimension.fillToConstraints
        constrainAs.end.linkTo(constrainAs.parent.end)
        // When true, the element starts at barcodeView's end and sits at the parent's top; when
        // false, it stacks under barcodeView and starts at the parent's start.
        if (resources.getBoolean(R.bool.isTablet)) {
            constrainAs.start.linkTo(barcodeView.end)
            constrainAs.top.linkTo(constrainAs.parent.top)
        } else {
            constrainAs.top.linkTo(barcodeView.bottom)
            constrainAs.start.linkTo(constrainAs.parent.start)
        }
    }
}

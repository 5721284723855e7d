/*
 * Pins a layout element to the parent's top-start corner and, when the isTablet resource is true,
 * ends its width at barcodeView's start so the two share a row.
 */
package be.jaltetec.components.templates.search

import android.content.res.Resources
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import be.jaltetec.coreviews.R

internal class BarcodeTabletConstraints(
    private val resources: Resources,
    private val barcodeView: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.width = Dimension.fillToConstraints
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.top.linkTo(constrainAs.parent.top)
        if (resources.getBoolean(R.bool.isTablet)) {
            constrainAs.end.linkTo(barcodeView.start)
        } else {
            // When false, the element runs to the parent's end and takes the full width.
            constrainAs.end.linkTo(constrainAs.parent.end)
        }
    }
}

/*
 * Supplies a ConstraintLayout constraint block whose placement depends on the window size class:
 * compact windows stack the field under brand across the full parent width, while wider windows
 * keep it on one row, squeezed between brand and angle.
 */
package be.jaltetec.antelope.certificate.boiler.v2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import be.jaltetec.coreviews.utils.size.WindowSizeClass

/** Constraints for the field between [brand] and [angle]; on compact screens it goes below [brand] at full width. */
internal class EndContentBrandAngleConstraints(
    private val windowSizeClass: WindowSizeClass,
    private val brand: ConstrainedLayoutReference,
    private val angle: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // The width comes from the start and end links below, so it stretches to fill whatever
            // gap they leave.
            width = Dimension.fillToConstraints
            if (windowSizeClass == WindowSizeClass.Compact) {
                start.linkTo(parent.start)
                top.linkTo(brand.bottom)
                end.linkTo(parent.end)
            } else {
                start.linkTo(brand.end)
                end.linkTo(angle.start)
            }
        }
    }
}

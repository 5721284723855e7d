/*
 * Places a field relative to output according to the window size class: compact windows put it
 * below output across the parent's full width, while wider windows fill the same row from output's
 * end to the parent's end.
 */
package be.jaltetec.antelope.certificate.boiler.v2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import be.jaltetec.coreviews.utils.size.WindowSizeClass

/** Constraints for the field right of [output]; on compact screens it goes below [output] at full width. */
internal class EndContentBrandOutputConstraints(
    private val windowSizeClass: WindowSizeClass,
    private val output: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // The width follows the start and end links, so the space between them sets the
            // field's width.
            width = Dimension.fillToConstraints
            if (windowSizeClass == WindowSizeClass.Compact) {
                start.linkTo(parent.start)
                top.linkTo(output.bottom)
                end.linkTo(parent.end)
            } else {
                start.linkTo(output.end)
                end.linkTo(parent.end)
            }
        }
    }
}

/*
 * Constrains a field that always begins at the parent's start edge; compact windows let it run to
 * the parent's end, while wider windows stop it at output's start so output shares the row.
 */
package be.jaltetec.antelope.certificate.boiler.v2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import be.jaltetec.coreviews.utils.size.WindowSizeClass

/** Constraints for the field left of [output]; on compact screens it spans the full width. */
internal class EndContentOutputConstraints(
    private val windowSizeClass: WindowSizeClass,
    private val output: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            width = Dimension.fillToConstraints
            start.linkTo(parent.start)
            if (windowSizeClass == WindowSizeClass.Compact) {
                end.linkTo(parent.end)
            } else {
                // Ending at output.start keeps this field from overlapping output, and its width
                // becomes the space left of it.
                end.linkTo(output.start)
            }
        }
    }
}

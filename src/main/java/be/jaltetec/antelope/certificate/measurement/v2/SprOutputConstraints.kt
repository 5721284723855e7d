package be.jaltetec.antelope.certificate.measurement.v2

import android.content.res.Configuration
import androidx.compose.runtime.State
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import be.jaltetec.coreviews.keyboard.Keyboard
import be.jaltetec.coreviews.utils.size.WindowSizeClass

/**
 * Places the constrained item between the parent's start and [sprOutput]'s start. On an expanded
 * window height in non-landscape orientation with the keyboard not opened it sits above [manual],
 * otherwise it is pinned to the parent's top.
 */
internal class SprOutputConstraints(
    private val sprOutput: ConstrainedLayoutReference,
    private val windowHeight: WindowSizeClass,
    private val configuration: Configuration,
    private val manual: ConstrainedLayoutReference,
    private val keyboardVisible: State<Keyboard>,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // Width spans the gap from the parent's start to sprOutput's start.
        constrainAs.width = Dimension.fillToConstraints
        constrainAs.end.linkTo(sprOutput.start)
        constrainAs.start.linkTo(constrainAs.parent.start)

        // All three must hold: expanded height, orientation other than landscape, keyboard not
        // opened. If any one fails, the item is pinned to the parent's top.
        if (windowHeight == WindowSizeClass.Expanded &&
            configuration.orientation != Configuration.ORIENTATION_LANDSCAPE &&
            keyboardVisible.value != Keyboard.Opened
        ) {
            // Only a bottom link is set in this branch, so the vertical position comes from
            // manual's top alone.
            constrainAs.bottom.linkTo(manual.top)
        } else {
            constrainAs.top.linkTo(constrainAs.parent.top)
        }
    }
}

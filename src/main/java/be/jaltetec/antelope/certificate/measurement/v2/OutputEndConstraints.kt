package be.jaltetec.antelope.certificate.measurement.v2

import android.content.res.Configuration
import androidx.compose.runtime.State
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import be.jaltetec.coreviews.keyboard.Keyboard
import be.jaltetec.coreviews.utils.size.WindowSizeClass

/**
 * Places the constrained item between [sprOutput]'s end and the parent's end. On an expanded
 * window height in non-landscape orientation with the keyboard not opened it sits above [manual],
 * otherwise it is pinned to the parent's top.
 */
internal class OutputEndConstraints(
    private val sprOutput: ConstrainedLayoutReference,
    private val windowHeight: WindowSizeClass,
    private val configuration: Configuration,
    private val manual: ConstrainedLayoutReference,
    private val keyboardVisible: State<Keyboard>,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // Width fills the gap from sprOutput's end to the parent's end.
        constrainAs.width = Dimension.fillToConstraints
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.start.linkTo(sprOutput.end)

        // All three must hold: expanded height, orientation other than landscape, keyboard not
        // opened. If any one fails, the item is pinned to the parent's top like its siblings.
        if (windowHeight == WindowSizeClass.Expanded &&
            configuration.orientation != Configuration.ORIENTATION_LANDSCAPE &&
            keyboardVisible.value != Keyboard.Opened
        ) {
            // Only a bottom link is set in this branch, so manual's top alone fixes the vertical
            // position.
            constrainAs.bottom.linkTo(manual.top)
        } else {
            constrainAs.top.linkTo(constrainAs.parent.top)
        }
    }
}

package be.jaltetec.antelope.certificate.measurement.v2

import android.content.res.Configuration
import androidx.compose.runtime.State
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import be.jaltetec.coreviews.keyboard.Keyboard
import be.jaltetec.coreviews.utils.size.WindowSizeClass

/**
 * Places the constrained item between [sprBrand]'s end and [sprAngle]'s start. On an expanded
 * window height in non-landscape orientation with the keyboard not opened it sits above [manual],
 * otherwise it is pinned to the parent's top.
 */
internal class SprAngleConstraints(
    private val sprAngle: ConstrainedLayoutReference,
    private val sprBrand: ConstrainedLayoutReference,
    private val windowHeight: WindowSizeClass,
    private val configuration: Configuration,
    private val manual: ConstrainedLayoutReference,
    private val keyboardVisible: State<Keyboard>,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // Width fills the gap between sprBrand's end and sprAngle's start.
        constrainAs.width = Dimension.fillToConstraints
        constrainAs.end.linkTo(sprAngle.start)
        constrainAs.start.linkTo(sprBrand.end)

        // All three must hold: expanded height, orientation other than landscape, keyboard not
        // opened. Otherwise the top-pinned branch applies, matching the sibling constraints so the
        // row stays aligned.
        if (windowHeight == WindowSizeClass.Expanded &&
            configuration.orientation != Configuration.ORIENTATION_LANDSCAPE &&
            keyboardVisible.value != Keyboard.Opened
        ) {
            // Only a bottom link is set here, so the vertical position depends solely on manual's
            // top.
            constrainAs.bottom.linkTo(manual.top)
        } else {
            constrainAs.top.linkTo(constrainAs.parent.top)
        }
    }
}

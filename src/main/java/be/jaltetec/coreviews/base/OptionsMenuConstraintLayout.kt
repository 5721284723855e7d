/*
 * Draws a top bar inside a ConstraintLayoutScope supplied by the caller: a back button on the
 * left, a title between it and an options area, and the options anchored to the right. Each
 * invocation clears the scope before creating its references, then compares the helpers hash from
 * before and after and calls onHelpersChanged when they differ, so it has to run inside the
 * content of the ConstraintLayout that owns the scope. The options area shows alternativeOptions
 * when given. Otherwise it shows the activity's standard options plus a continue button, which
 * goes either through performNextAction or through an OptionsMenuPagerCheck built on the pager
 * state.
 */
package be.jaltetec.coreviews.base

import be.jaltetec.antelope.certificate.BaseComponentActivity
import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import be.jaltetec.coreviews.R
import com.google.accompanist.pager.PagerState

class OptionsMenuConstraintLayout(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val activity: BaseComponentActivity,
    private val titleText: String,
    private val alternativeOptions: (@Composable () -> Unit)?,
    private val onlyNext: Boolean,
    private val pagerState: PagerState,
) {
    @Composable
    operator fun invoke() {
        // The hash is read before the reset so that, once composition ends, any change to the
        // helpers can be detected.
        val helpersHashCode: Int = scope.helpersHashCode
        // Clearing the scope gives each composition a fresh set of references and helpers, which
        // the closing hash comparison depends on.
        scope.reset()
        with(scope) {
            // The refs are destructured in order (back arrow, title, options row), and the title
            // is linked to both of its neighbours.
            val (backArrow, titleBarText, optionsMenu) = createRefs()

            IconButton(
                modifier = Modifier.constrainAs(backArrow) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
                onClick = { activity.onBackPressed() }) {
                androidx.compose.material.Icon(
                    painter = painterResource(id = R.drawable.ic_baseline_arrow_back_24),
                    tint = Color.Black,
                    contentDescription = null
                )
            }
            Text(
                text = titleText,
                style = MaterialTheme.typography.body1,
                modifier = Modifier.constrainAs(titleBarText) {
                    top.linkTo(parent.top)
                    start.linkTo(backArrow.end)
                    end.linkTo(optionsMenu.start)
                    bottom.linkTo(parent.bottom)
                    // fillToConstraints makes the title take exactly the width between the arrow's
                    // end and the options' start, so a long title is squeezed rather than
                    // overlapping.
                    width = Dimension.fillToConstraints
                })

            Row(
                modifier = Modifier.constrainAs(optionsMenu) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // A caller-supplied block replaces the whole standard set, the continue button
                // included.
                if (alternativeOptions == null) {
                    activity.AdditionalStandardOptions()
                    val configuration = LocalConfiguration.current
                    // Example: a tablet in portrait with onlyNext false gets this finishing
                    // button, while a phone, landscape orientation or onlyNext true falls through
                    // to the pager button.
                    if (activity.resources.getBoolean(R.bool.isTablet) &&
                        configuration.orientation != Configuration.ORIENTATION_LANDSCAPE && !onlyNext
                    )
                        TextButton(onClick = {
                            activity.performNextAction(
                                activity.vm.isComplete()
                            ) {
                                activity.finish()
                            }
                        }) {
                            Text(
                                text = stringResource(R.string.continuer).uppercase(),
                                style = MaterialTheme.typography.button
                            )
                        }
                    else {
                        // The scope is tied to this composition, so any coroutine the handler
                        // launches in it is cancelled when the bar leaves composition.
                        val coroutineScope = rememberCoroutineScope();
                        TextButton(onClick =
                            OptionsMenuPagerCheck(pagerState, activity, coroutineScope)
                        ) {
                            Text(
                                text = stringResource(R.string.continuer).uppercase(),
                                style = MaterialTheme.typography.button
                            )
                        }
                    }
                } else {
                    // The null check above smart-casts this private val, so it can be invoked
                    // directly.
                    alternativeOptions.invoke()
                }
            }
        }
        // Constraint helpers changed during composition: let the layout re-apply them
        if (scope.helpersHashCode != helpersHashCode) {
            onHelpersChanged()
        }
    }
}

/*
 * Builds a top bar inside a caller-supplied ConstraintLayoutScope, with a back button at the
 * start, a title in the middle and an options row at the end. Each call to invoke resets the
 * scope, lays out the three pieces, and calls onHelpersChanged if the scope's helpers hash has
 * changed. The options row always shows additionalOptions first. It then shows either
 * alternativeOptions or a default set: an info button for one region, plus a finish or next-page
 * button chosen by device type and orientation.
 */
package be.jaltetec.antelope.certificate

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import be.jaltetec.antelope.R
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.launch

/**
 * Invoking the instance adds its content to the given scope, so the caller must call it from
 * inside that ConstraintLayout's content.
 */
internal class OptionsMenuConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val activity: BaseComponentActivity,
    private val titleText: String,
    private val additionalOptions: @Composable (() -> Unit)?,
    private val alternativeOptions: @Composable (() -> Unit)?,
    private val pagerState: PagerState?,
) {
    @OptIn(ExperimentalPagerApi::class)
    @Composable
    operator fun invoke() {
        // The hash is captured before the reset so that the comparison at the end can tell whether
        // this layout pass altered the helpers.
        val helpersHashCode = scope.helpersHashCode
        // Resetting lets createRefs below start from a clean scope on each recomposition.
        scope.reset()

        with(scope) {
            val (backButton, title, optionsMenu) = createRefs()

            IconButton(onClick = {
                activity.onBackPressed()
            }, modifier = Modifier.constrainAs(backButton) {
                start.linkTo(parent.start)

                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            }) {
                Icon(
                    painter = painterResource(
                        id = R.drawable.ic_back
                    ),
                    contentDescription = "Back",
                )
            }

            Text(
                titleText, style = MaterialTheme.typography.body1,
                modifier = Modifier.constrainAs(title) {
                    // With this width the title is confined between the back button's end and the
                    // options row's start, so a long title cannot overlap either.
                    width = Dimension.fillToConstraints

                    start.linkTo(backButton.end)
                    end.linkTo(optionsMenu.start)

                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                })


            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top,
                modifier = Modifier.constrainAs(optionsMenu) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }) {
                additionalOptions?.invoke()

                // A non-null alternativeOptions replaces every default button but never
                // additionalOptions.
                if (alternativeOptions == null) {
                    // A null certification, or any region other than "B", hides the info button.
                    if (activity.vm.order.certification?.gewest == "B") {
                        IconButton(onClick = {
                            activity.openPdf(R.raw.brussels_info)
                        }) {
                            Icon(
                                painter = painterResource(
                                    id = R.drawable.ic_info_circle
                                ),
                                contentDescription = "Info",
                            )
                        }
                    }

                    val config = LocalConfiguration.current
                    // Only a tablet in portrait gets the finishing button; phones in any
                    // orientation and tablets in landscape get the pager button.
                    if (activity.resources.getBoolean(R.bool.isTablet) && config.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                        TextButton(
                            onClick = {
                                activity.performNextAction(activity.vm.isComplete()) { activity.finish() }
                            }
                        ) {
                            Text(text = "Afsluiten")
                        }
                    } else {
                        // This local shadows the constructor's layout scope; it is a coroutine
                        // scope tied to the composition, used to run the pager animation.
                        val scope = rememberCoroutineScope()

                        TextButton(
                            onClick = {
                                // Move the pager on to the next page
                                scope.launch {
                                    // With a null pagerState the click does nothing; otherwise,
                                    // for example, page 2 animates to page 3.
                                    pagerState?.let { it.animateScrollToPage(it.currentPage + 1) }
                                }
                            }
                        ) {
                            Text(text = "Volgende")
                        }
                    }
                } else {
                    alternativeOptions()
                }

            }
        }

        // Callers are notified only when the helpers actually changed, not on every recomposition.
        if (helpersHashCode != scope.helpersHashCode) {
            onHelpersChanged()
        }
    }
}

/*
 * Builds the openings screen in Compose. A Scaffold's top bar holds the shared options and a Next
 * button. Its body is the activity's OpeningsContent, padded clear of both the top bar and the
 * system navigation bar. The layout function puts the begin block at the top of a ConstraintLayout
 * and chains the middle block under it, with both spanning the parent's width. Both parts read the
 * same OpeningsV2ViewModel taken from the activity.
 */
package be.jaltetec.antelope.certificate.openings.v2

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import be.jaltetec.antelope.R
import be.jaltetec.coreviews.base.AdditionalStandardOptions
import be.jaltetec.coreviews.utils.size.WindowSizeClass

/** The openings screen: the shared top bar over the scrolling questions. */
@Composable
fun onCreateContent(activity: OpeningsV2Activity) {
    Scaffold(
        topBar = {
            activity.OptionzMenu(
                title = stringResource(R.string.certificate_button_openings),
                // Next saves and, once the part is complete, hands on to the next part.
                alternativeOptions = {
                    activity.AdditionalStandardOptions()
                    TextButton(onClick = { activity.performNextAction(activity.vm.isComplete()) { activity.nextAction() } }) {
                        // onPrimary is the material colour for content drawn over the primary
                        // colour.
                        Text(stringResource(R.string.action_next), color = MaterialTheme.colors.onPrimary)
                    }
                }
            )
        }
    ) { innerPadding ->
        val bottomPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
        // innerPadding keeps the questions below the top bar, and the navigation-bar inset keeps
        // their bottom off the system bar. The activity's vm must be an OpeningsV2ViewModel,
        // because the cast throws otherwise.
        activity.OpeningsContent(
            Modifier
                .padding(innerPadding)
                .padding(bottom = bottomPadding)
                .fillMaxSize(),
            activity.vm as OpeningsV2ViewModel
        )
    }
}

/**
 * The begin questions above the middle ones. Short screens get no outer padding, so more of the
 * questions fit.
 */
@Composable
fun ConstraintLayoutScope.openingsContentLayout(
    heightClass: WindowSizeClass,
    activity: OpeningsV2Activity,
    vm: OpeningsV2ViewModel,
) {
    // There is one reference per block, so MiddleContent can be anchored to the bottom of
    // BeginContent.
    val (begin, middle) = createRefs()
    // Both blocks get this same modifier, so their insets stay equal. On Compact height it is the
    // empty Modifier and adds nothing.
    val padding = if (heightClass == WindowSizeClass.Compact) Modifier
    else Modifier.padding(dimensionResource(R.dimen.activity_padding))
    activity.BeginContent(
        Modifier
            .constrainAs(begin) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
            .then(padding),
        vm
    )
    activity.MiddleContent(
        Modifier
            .constrainAs(middle) {
                // Linking top to begin.bottom stacks middle directly under begin, whatever height
                // begin ends up with. The start and end links keep both blocks as wide as the
                // parent.
                top.linkTo(begin.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
            .then(padding),
        vm
    )
}

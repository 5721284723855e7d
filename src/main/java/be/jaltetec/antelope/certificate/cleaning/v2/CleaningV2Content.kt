/*
 * Composes the cleaning part of a certificate from pieces the activity provides: its OptionzMenu
 * as the top bar and its CleaningContent as the body, both reading the same view model. The Next
 * button passes the view model's isComplete result to performNextAction, with nextAction as the
 * step to run after it.
 */
package be.jaltetec.antelope.certificate.cleaning.v2

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import be.jaltetec.antelope.R
import be.jaltetec.coreviews.base.AdditionalStandardOptions

/**
 * The cleaning screen: the shared top bar over the scrolling checklist, kept clear of the
 * navigation bar.
 */
@Composable
fun CleaningV2Content(activity: CleaningV2Activity) {
    // The Scaffold's innerPadding keeps the checklist below the top bar, and the bottom inset is
    // added on its own in the content slot.
    Scaffold(
        topBar = {
            activity.OptionzMenu(
                title = stringResource(R.string.certificate_button_clean),
                // Next saves and, once the part is complete, hands on to the next part.
                alternativeOptions = {
                    activity.AdditionalStandardOptions()
                    TextButton(onClick = { activity.performNextAction(activity.vm.isComplete()) { activity.nextAction() } }) {
                        // onPrimary is the color for content drawn on the primary color.
                        Text(stringResource(R.string.action_next), color = MaterialTheme.colors.onPrimary)
                    }
                }
            )
        }
    ) { innerPadding ->
        val bottomPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
        // CleaningContent needs vm as a CleaningV2ViewModel, and a vm of any other type fails this
        // cast. verticalScroll comes after both paddings, so the paddings stay fixed while the
        // content inside them scrolls.
        activity.CleaningContent(
            Modifier
                .padding(innerPadding)
                .padding(bottom = bottomPadding)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            activity.vm as CleaningV2ViewModel
        )
    }
}

/*
 * Assembles the diagnosis part of a certificate as two pager pages under a top bar with tabs. The
 * top bar, the tabs and the page content share one PagerState. A tab tap, a swipe and the Next
 * button therefore all move the same page index. The Next button reads that index to decide
 * whether to check one page or the whole diagnosis.
 */
package be.jaltetec.antelope.certificate.diagnostic.v2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LooksOne
import androidx.compose.material.icons.filled.LooksTwo
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import be.jaltetec.antelope.R
import be.jaltetec.coreviews.base.AdditionalStandardOptions
import be.jaltetec.antelope.utils.views.Tabs
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The whole diagnosis screen, drawn from the activity's setContent. */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun onCreateContent(activity: DiagnosticV2Activity, pagerState: PagerState, scope: CoroutineScope) {
    // DiagnosticV2ActivityContent returns a composable function, and the trailing () invokes it
    // inside this composition.
    DiagnosticV2ActivityContent(activity, pagerState, scope)()
}

/** The shared top bar with one tab per page of the diagnosis pager. */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun DiagnosticV2ActivityTopBar(activity: DiagnosticV2Activity, pagerState: PagerState) {
    // The top bar and the tabs stack as one column in the topBar slot.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        activity.OptionzMenu(
            title = stringResource(R.string.certificate_button_diagnosis),
            // Next saves the page; a complete first page moves on, a complete diagnosis hands on to the next part.
            alternativeOptions = {
                activity.AdditionalStandardOptions()
                val scope = rememberCoroutineScope()
                TextButton(onClick = {
                    val last = pagerState.currentPage >= pagerState.pageCount - 1
                    val complete = if (last) activity.vm.isComplete() else activity.vm.completionCheckMap[pagerState.currentPage] == true
                    activity.performNextAction(complete) {
                        // With pageCount 2, page 0 is not last, so it is judged by
                        // completionCheckMap[0], and a missing entry counts as incomplete. On page
                        // 1 the result of vm.isComplete() decides, and nextAction runs. nextPage
                        // runs in a coroutine launched from the scope remembered in this
                        // composable.
                        if (last) activity.nextAction() else scope.launch { activity.nextPage(activity.vm, pagerState) }
                    }
                }) {
                    Text(stringResource(R.string.action_next), color = MaterialTheme.colors.onPrimary)
                }
            },
            pagerState = pagerState,
        )
        // The tab order follows the page order: the first tab stands for page 0 (diagnosis) and
        // the second for page 1.
        Tabs(
            pagerState = pagerState,
            list = listOf(
                stringResource(R.string.certificate_button_diagnosis) to Icons.Default.LooksOne,
                stringResource(R.string.inspection_title_1) to Icons.Default.LooksTwo,
            )
        )
    }
}

/** The pager of the two diagnosis pages, below the top bar. */
@OptIn(ExperimentalPagerApi::class)
@Suppress("UNUSED_PARAMETER")
@Composable
fun DiagnosticV2ActivityConstraintLayoutContent(
    layoutScope: ConstraintLayoutScope,
    activity: DiagnosticV2Activity,
    innerPadding: PaddingValues,
    pagerState: PagerState,
    scope: CoroutineScope,
) {
    // The cast needs vm to be a DiagnosticV2ViewModel. Passing the same pagerState as the top bar
    // keeps the pages in step with the tabs.
    activity.DiagnosisContent(
        Modifier.padding(innerPadding),
        activity.vm as DiagnosticV2ViewModel,
        pagerState
    )
}

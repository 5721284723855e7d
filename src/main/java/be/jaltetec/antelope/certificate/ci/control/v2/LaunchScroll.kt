/*
 * Starts scrollToPage in a new coroutine in the given scope and returns at once. The target page
 * is read from pagerPage when the coroutine runs.
 */
package be.jaltetec.antelope.certificate.ci.control.v2

import androidx.compose.runtime.State

import com.google.accompanist.pager.PagerState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun launchScroll(
    scope: CoroutineScope,
    pagerState: PagerState,
    pagerPage: State<Int>
) {
    scope.launch {
        scrollToPage(
            pagerState = pagerState,
            pagerPage = pagerPage
        )
    }
}

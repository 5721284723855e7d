/*
 * Animates pagerState to the page held in pagerPage and suspends until the animation finishes.
 */
package be.jaltetec.antelope.certificate.ci.control.v2

import androidx.compose.runtime.State

import com.google.accompanist.pager.PagerState

internal suspend fun scrollToPage(
    pagerState: PagerState,
    pagerPage: State<Int>
) { pagerState.animateScrollToPage(pagerPage.value) }

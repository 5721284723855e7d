/*
 * Animates the pager forward one page from its current page.
 */
package be.jaltetec.coreviews.base

import com.google.accompanist.pager.PagerState

    suspend fun scrollToNextPage(pagerState: PagerState) {
        pagerState.animateScrollToPage(pagerState.currentPage + 1)
    }

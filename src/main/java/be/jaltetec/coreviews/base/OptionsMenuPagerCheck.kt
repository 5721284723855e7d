/*
 * Acts as a "next" handler that moves forward only when the current step is complete. With a
 * pager, it scrolls to the following page, and from the last page it calls the activity's next
 * action. Without a pager, it calls the next action directly once the whole form is complete.
 */
package be.jaltetec.coreviews.base

import be.jaltetec.antelope.certificate.BaseComponentActivity
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OptionsMenuPagerCheck(
    private val pagerState: PagerState?,
    private val activity: BaseComponentActivity,
    private val scope: CoroutineScope,
) : () -> Unit {

    @OptIn(ExperimentalPagerApi::class)
    override fun invoke() {
        // Example: with three completion entries, pages 0 and 1 use their own flags, and a missing
        // key counts as incomplete; later pages use isComplete().
        if (pagerState != null) {
            // Pages before the last one use their own completion flag; the last page checks the whole form.
            activity.performNextAction(
                if (pagerState.currentPage < activity.vm.completionCheckMap.size - 1) activity.vm.completionCheckMap[pagerState.currentPage] ?: false else activity.vm.isComplete()
            ) {
                if (pagerState.currentPage + 1 < pagerState.pageCount) {
                    scope.launch {
                        pagerState.animateScrollToPage(pagerState.currentPage + 1)
                    }
                } else {
                    // On the final page, the whole form is checked again before leaving the pager.
                    activity.performNextAction(activity.vm.isComplete()) {
                        activity.nextAction()
                    }
                }
            }
        } else {
            activity.performNextAction(activity.vm.isComplete()) {
                activity.nextAction()
            }
        }
    }

}

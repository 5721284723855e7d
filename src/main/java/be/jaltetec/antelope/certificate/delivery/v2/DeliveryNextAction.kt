/*
 * Routes the Next button by region code and the pager's current page to a completion check and a
 * follow-up action, and hands both to the activity's performNextAction. Page actions scroll the
 * pager one page on inside a coroutine, and complete actions call the activity's nextAction.
 * Region "W" has two pages and "V" has three. Any other region code, a null certification or an
 * unlisted page matches no branch, so the click does nothing.
 */
package be.jaltetec.antelope.certificate.delivery.v2

import com.google.accompanist.pager.PagerState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Next button handler
 */
class DeliveryNextAction(
    private val vm: DeliveryV2ViewModel,
    private val pagerState: PagerState,
    private val activity: DeliveryV2Activity,
    private val scope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        // Try to advance to next page
        when (vm.order.certification?.gewest) {
            "W" -> {
                when (pagerState.currentPage) {
                    0 -> {
                        // The completion check runs now, at click time, and its result goes to
                        // performNextAction together with the action object. The action is not run
                        // here.
                        activity.performNextAction(vm.isWalloniaPart1Completed(), WalloniaPart1Action(scope, pagerState, vm))
                    }

                    1 -> {
                        activity.performNextAction(vm.isComplete(), WalloniaCompleteAction(activity))
                    }
                }
            }

            "V" -> {
                when (pagerState.currentPage) {
                    0 -> {
                        activity.performNextAction(vm.isFlandersPart1Completed(), FlandersPart1Action(scope, pagerState, vm))
                    }

                    1 -> {
                        activity.performNextAction(vm.isFlandersPart2Completed(), FlandersPart2Action(scope, pagerState, vm))
                    }

                    2 -> {
                        // The last page of each region uses the whole-order isComplete check, not
                        // a per-part check. In "W" that is page 1, and in "V" it is page 2.
                        activity.performNextAction(vm.isComplete(), FlandersCompleteAction(activity))
                    }
                }
            }
        }
    }
}

/** Moves the delivery pager one page on once the current part is saved and complete. */
open class DeliveryPageAction(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val vm: DeliveryV2ViewModel
) : () -> Unit {
    override fun invoke() {
        // animateScrollToPage suspends, so it is launched in the given scope. The target comes
        // from currentPage at launch time, so page 1 scrolls to page 2.
        scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) }
    }
}

class WalloniaPart1Action(scope: CoroutineScope, pagerState: PagerState, vm: DeliveryV2ViewModel) :
    DeliveryPageAction(scope, pagerState, vm)

class FlandersPart1Action(scope: CoroutineScope, pagerState: PagerState, vm: DeliveryV2ViewModel) :
    DeliveryPageAction(scope, pagerState, vm)

class FlandersPart2Action(scope: CoroutineScope, pagerState: PagerState, vm: DeliveryV2ViewModel) :
    DeliveryPageAction(scope, pagerState, vm)

/** Leaves the delivery part once all of it is saved and complete. */
open class DeliveryCompleteAction(private val activity: DeliveryV2Activity) : () -> Unit {
    override fun invoke() {
        activity.nextAction()
    }
}

class WalloniaCompleteAction(activity: DeliveryV2Activity) : DeliveryCompleteAction(activity)

class FlandersCompleteAction(activity: DeliveryV2Activity) : DeliveryCompleteAction(activity)

/*
 * Wraps activity.next as a no-argument callback, holding the pager state and view model it needs
 * so the caller passes nothing.
 */
package be.jaltetec.antelope.certificate.ci.control.v2

import com.google.accompanist.pager.PagerState

private class ControlNextAction(
    private val pagerState: PagerState,
    private val activity: ControlV2Activity,
    private val vm: ControlV2ViewModel
) : () -> Unit {
    override fun invoke() {
        activity.next(
            pagerState = pagerState,
            vm = vm
        )
    }
}

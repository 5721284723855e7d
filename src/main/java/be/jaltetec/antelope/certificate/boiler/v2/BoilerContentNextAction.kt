/*
 * Wraps the activity's next step as a no-argument callback. It reads the boiler from its State
 * only when invoked, so the latest value is passed on together with the pager state and the view
 * model.
 */
package be.jaltetec.antelope.certificate.boiler.v2

import androidx.compose.runtime.State

import be.jaltetec.antelope.certificate.boiler.Boiler

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@ExperimentalPagerApi
internal class BoilerContentNextAction(
    private val activity: BoilerV2Activity,
    private val pagerState: PagerState,
    private val vm: BoilerV2ViewModel,
    private val boilerState: State<Boiler>
) : () -> Unit {

    override fun invoke() {
        activity.next(pagerState, boilerState.value, vm)
    }
}

/*
 * Suspending effect body that emits 0 on the view model's recompose flow each time it runs,
 * signalling whatever collects that flow.
 */
package be.jaltetec.antelope.certificate.boiler.v2

import androidx.compose.ui.ExperimentalComposeUiApi

import com.google.accompanist.pager.ExperimentalPagerApi

import kotlinx.coroutines.CoroutineScope

@ExperimentalComposeUiApi
@ExperimentalPagerApi
internal class DeviceContentRecomposeEffect(
    private val vm: BoilerV2ViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        vm.recompose.emit(0)
    }
}

/*
 * Renders one page of the boiler pager, choosing a form by page index and by the order's region
 * code. An instance serves as the pager's page content lambda. Each call reads boilerState,
 * checkState and unitState during composition, so changes to those States recompose the visible
 * page. The Brussels branches call the bxl forms directly with callback objects built on every
 * composition. The other branches delegate to composable extensions on the activity that take the
 * view model and the whole boiler.
 */
package be.jaltetec.antelope.certificate.boiler.v2

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource

import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.HeatingSystemType
import be.jaltetec.antelope.certificate.boiler.Boiler
import be.jaltetec.antelope.certificate.boiler.Device
import be.jaltetec.antelope.certificate.boiler.bxl.HeatingBurner
import be.jaltetec.antelope.certificate.boiler.bxl.HeatingDevice
import be.jaltetec.coreviews.utils.size.WindowSizeClass

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.PagerState

/**
 * Holds States rather than their values and reads them inside invoke, not at construction. This
 * lets one instance keep showing current data across recompositions and page changes.
 */
@ExperimentalPagerApi
@ExperimentalAnimationApi

@ExperimentalComposeUiApi
@Suppress("FunctionName")
internal class BoilerContentPage(
    private val vm: BoilerV2ViewModel,
    private val activity: BoilerV2Activity,
    private val boilerState: State<Boiler>,
    private val pagerState: PagerState,
    private val windowSizeClass: WindowSizeClass,
    private val checkState: State<Boolean>,
    private val unitState: State<Boolean>
) : @Composable (PagerScope, Int) -> Unit {

    // Pages: 0 = intro, 1 = heating device, 2 = burner; Brussels ("B") uses its own forms
    @Composable
    override fun invoke(pagerScope: PagerScope, page: Int) {
        // One fill-max-size modifier is the base for every page. The device and burner forms add
        // vertical scrolling to it, and only the Brussels forms add the activity padding here.
        val modifier = Modifier.fillMaxSize()
        // The when is a statement with no else branch, so any page index other than 0, 1 or 2
        // renders nothing.
        when (page) {
            // A Column stacks the intro's children vertically inside the full-size area.
            0 -> Column(modifier) {
                // The intro gets the check flag but not the unit flag. The unit flag goes only to
                // both burner forms and to the non-Brussels device form.
                activity.Intro(windowSizeClass, boilerState.value, checkState.value, vm)
            }
            // A null certification or gewest falls through to the non-Brussels form. A missing
            // toestel becomes a new Device(Device.DEVICE), and a missing boiler count or fuel type/subtype
            // becomes 0.
            1 -> when (vm.order.certification?.gewest) {
                "B" -> HeatingDevice(
                    modifier
                        .padding(dimensionResource(R.dimen.activity_padding))
                        .verticalScroll(rememberScrollState()),
                    boilerState.value.toestel ?: Device(Device.DEVICE),
                    checkState.value,
                    vm.order.certification?.aantalKetels ?: 0,
                    boilerState.value.fuel?.type ?: 0,
                    boilerState.value.fuel?.subType ?: 0,
                    HeatingSystemType.get(boilerState.value.verwarmingsSysteem),
                    BoilerContentHeatingDeviceAction(activity, vm)
                )
                else -> activity.HeatingDeviceContent(
                    modifier.verticalScroll(rememberScrollState()),
                    boilerState.value,
                    boilerState.value.toestel ?: Device(Device.DEVICE),
                    checkState.value,
                    unitState.value,
                    vm
                )
            }
            // A missing brander becomes a new Device(Device.BURNER). Only the Brussels burner action receives
            // pagerState, so it can move the pager itself.
            2 -> when (vm.order.certification?.gewest) {
                "B" -> HeatingBurner(
                    modifier
                        .padding(dimensionResource(R.dimen.activity_padding))
                        .verticalScroll(rememberScrollState()),
                    boilerState.value.brander ?: Device(Device.BURNER),
                    unitState.value,
                    checkState.value,
                    BoilerContentHeatingBurnerChange(activity, vm, boilerState),
                    BoilerContentNextAction(activity, pagerState, vm, boilerState)
                )
                else -> activity.BurnerContent(
                    modifier.verticalScroll(rememberScrollState()),
                    boilerState.value,
                    boilerState.value.brander ?: Device(Device.BURNER),
                    unitState.value,
                    vm
                )
            }
        }
    }
}

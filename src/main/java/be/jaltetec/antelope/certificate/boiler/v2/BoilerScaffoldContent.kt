/*
 * Lays out the boiler screen as a scaffold. Its top bar holds the options menu and three icon
 * tabs, and its body is drawn by the activity's BoilerContent. The menu, app bar, tabs and body
 * all receive the same pager state. A tab click becomes an emission on the view model's tabPage,
 * launched in the supplied coroutine scope. The activity's view model is cast to BoilerV2ViewModel
 * at both uses, so any other type throws ClassCastException.
 */
package be.jaltetec.antelope.certificate.boiler.v2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Hvac
import androidx.compose.material.icons.filled.LocalFireDepartment
import androidx.compose.material.icons.filled.Plumbing
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import be.jaltetec.antelope.R
import be.jaltetec.antelope.utils.views.Tabs
import be.jaltetec.coreviews.utils.size.WindowSizeClass
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BoilerScaffoldContent(private val activity: BoilerV2Activity,
                            private val pagerState: PagerState,
                            private val scope: CoroutineScope,
                            private val navigationBarBottomPadding: Dp,
                            private val size: WindowSizeClass) {

    @Composable
    operator fun invoke() {
        // imePadding lifts the whole scaffold above the on-screen keyboard. The body adds the
        // navigation bar height on top of the scaffold's padding, so it clears both bars.
        Scaffold(modifier = Modifier.imePadding(), topBar = {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                activity.OptionzMenu(title = stringResource(id = R.string.device_activity_title), alternativeOptions = {activity.BoilerAppBar(pagerState)}, pagerState = pagerState)
                // Each pair is a tab label with its icon, in the order passed to Tabs.
                val tabInfo = listOf(
                    Pair(first = stringResource(id = R.string.boiler_features), second = Icons.Default.Plumbing),
                    Pair(first = stringResource(id = R.string.boiler_tab_device), second = Icons.Default.Hvac),
                    Pair(first = stringResource(id = R.string.boiler_tab_burner), second = Icons.Default.LocalFireDepartment)
                )
                // emit suspends, so the click callback launches it in scope instead of calling it
                // directly.
                Tabs(pagerState, tabInfo) { pos ->
                    scope.launch { (activity.vm as BoilerV2ViewModel).tabPage.emit(pos) }
                }
            }
        }, content = { paddingValues ->
            activity.BoilerContent(
                modifier = Modifier.padding(paddingValues).padding(bottom = navigationBarBottomPadding).fillMaxSize(),
                size,
                pagerState,
                activity.vm as BoilerV2ViewModel,
            )
        })
    }
}

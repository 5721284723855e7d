/*
 * Builds the certificate control screen as a Compose extension on ControlV2Activity, with a top
 * bar holding an options menu and tabs, and pager content below. The one PagerState passed in is
 * shared by the menu, the tabs and the content, so they stay on the same page. A tab tap is pushed
 * into the view model's tabPage flow through the given scope. vm is cast to ControlV2ViewModel at
 * each use.
 */
package be.jaltetec.antelope.certificate.ci.control.v2

import android.content.res.Configuration
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import be.jaltetec.antelope.R
import be.jaltetec.antelope.utils.views.Tabs
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The caller owns both the pager state and the coroutine scope; this function creates neither.
 */
@Composable
fun ControlV2Activity.ControlV2Screen(pagerState: PagerState, scope: CoroutineScope) {
    // The content applies the Scaffold's inner padding first, then the navigation bar's bottom
    // inset, so the pager stays clear of both the top bar and the system bar.
    Scaffold(
            topBar = {
                Column {
                    OptionzMenu(
                            title = stringResource(R.string.certificate_control_information),
                            alternativeOptions = {
                                // Brussels region gets an extra info document
                                if ((vm.order.certification?.gewest ?: "") == "B") {
                                    // A null certification or gewest never equals "B", so no info
                                    // button is shown.
                                    IconButton(onClick = { openPdf(R.raw.brussels_info) }, content = ControlV2ActivityComposableSingletons.infoIcon)
                                }

                                val configuration = LocalConfiguration.current
                                if (resources.getBoolean(R.bool.isTablet) && configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                                    // Only tablets in portrait get a save button, which passes
                                    // vm.isComplete() to performNextAction with finish as the
                                    // follow-up; phones and landscape tablets get a next button
                                    // instead.
                                    TextButton(onClick = { performNextAction(vm.isComplete()) { finish() } }, content = ControlV2ActivityComposableSingletons.saveLabel)
                                } else {
                                    TextButton(onClick = { next(pagerState, vm = vm as ControlV2ViewModel) }, content = ControlV2ActivityComposableSingletons.nextLabel)
                                }
                            },
                            pagerState = pagerState
                    )

                    val tabs = constructTabs(vm as ControlV2ViewModel)

                    // emit is a suspend call, so it is launched in the given scope rather than run
                    // inside the click callback.
                    Tabs(pagerState, tabs) { page ->
                        scope.launch {
                            (vm as ControlV2ViewModel).tabPage.emit(page)
                        }
                    }
                }
            },
            content = {
                val paddingNavBar = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
                ControlContent(modifier = Modifier
                        .padding(it)
                        .padding(bottom = paddingNavBar), vm = vm as ControlV2ViewModel, pagerState = pagerState)
            })
}

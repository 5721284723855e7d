/*
 * Builds the delivery screen as a Compose Scaffold for a DeliveryV2Activity. Its top bar stacks
 * the activity's menu above a tab row whose tabs depend on the gewest of the order's
 * certification, and its body shows the activity's delivery content. One PagerState is passed to
 * the menu, the tabs and the content alike, so all three work on the same pager.
 */
package be.jaltetec.antelope.certificate.delivery.v2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Looks3
import androidx.compose.material.icons.filled.LooksOne
import androidx.compose.material.icons.filled.LooksTwo
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import be.jaltetec.antelope.R
import be.jaltetec.antelope.utils.views.Tabs

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

internal class DeliveryV2ScaffoldContent(
    private val activity: DeliveryV2Activity,
    private val pagerState: PagerState
) : @Composable () -> Unit {
  @OptIn(ExperimentalPagerApi::class)
  @Composable
  override fun invoke() {
    // The content lambda adds the navigation-bar bottom inset to the Scaffold's own padding, so
    // the delivery content is laid out above the system navigation bar.
    Scaffold(
        topBar = {
          Column(
              verticalArrangement = Arrangement.Top,
              horizontalAlignment = Alignment.Start,
          ) {
            activity.OptionzMenu(
                title = stringResource(R.string.delivery_activity_title),
                pagerState = pagerState,
            )

            // The number of tabs depends on the region of the certification
            val certification = activity.vm.order.certification
            // A gewest of "W" gives two tabs and "V" gives three. A null certification or any
            // other value gives an empty list, so Tabs gets no entries.
            val tabs =
                when (certification?.gewest) {
                  "W" ->
                      listOf(
                          stringResource(R.string.delivery_tab1) to Icons.Default.LooksOne,
                          stringResource(R.string.delivery_tab2) to Icons.Default.LooksTwo,
                      )
                  "V" ->
                      listOf(
                          stringResource(R.string.delivery_tab1) to Icons.Default.LooksOne,
                          stringResource(R.string.delivery_tab2) to Icons.Default.LooksTwo,
                          stringResource(R.string.delivery_tab3) to Icons.Default.Looks3
                      )
                  else -> emptyList()
                }

            Tabs(pagerState = pagerState, list = tabs)
          }
        },
        content = { values ->
          val bottomPadding =
              WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
          val modifier =
              Modifier.padding(values).padding(bottom = bottomPadding).fillMaxSize()

          activity.DeliveryContent(modifier, activity.vm as DeliveryV2ViewModel, pagerState)
        })
  }

}

/*
 * Shows one order's control-information tabs in a horizontal pager and reports the next
 * certificate part to its caller. onCreate builds the view model from the ORDER_ID extra and
 * composes ControlV2Screen. The pager page and vm.tabPage mirror each other: ControlContent
 * animates to each page emitted on tabPage and emits each page the pager lands on. next() only
 * emits the following index, and after the last page nextAction returns RESULT_OK and finishes.
 */
package be.jaltetec.antelope.certificate.ci.control.v2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Star
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.BaseComponentActivity
import be.jaltetec.antelope.certificate.CertificatePart
import be.jaltetec.antelope.utils.AppTheme
import be.jaltetec.antelope.utils.factory.OrderIdVMFactory
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.launch

/**
 * Control information of a certificate in tabs: maintenance and evaluation (not for installations),
 * requirements and PEB, in the order of ControlV2ViewModel's completion map.
 */
@OptIn(ExperimentalPagerApi::class)
class ControlV2Activity : BaseComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without extras, or without the key (getLong then gives 0), orderId is 0.
        val orderId = intent?.extras?.getLong("ORDER_ID") ?: 0L
        // ViewModelProvider keeps the same view model across configuration changes instead of
        // building a new one on each onCreate.
        vm = ViewModelProvider(this, OrderIdVMFactory(orderId)).get(ControlV2ViewModel::class.java)
        setContent {
            val pagerState = rememberPagerState(0)
            val scope = rememberCoroutineScope()
            AppTheme { ControlV2Screen(pagerState, scope) }
        }
    }

    /** Conformity follows the control information. */
    override fun nextAction() {
        val result = Intent()
        result.putExtra("next", CertificatePart.CONFORMITY.value)
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    fun constructTabs(vm: ControlV2ViewModel): List<Pair<String, ImageVector>> {
        // A null certification counts as not an installation, so all four tabs show.
        val installation = vm.order.certification?.isInstallation() == true
        // Example: an installation gets requirements and PEB (2 tabs); otherwise it is
        // maintenance, requirements, evaluation and PEB (4).
        return listOfNotNull(
            if (installation) null else Pair(getString(R.string.control_tab_maintenance), Icons.Filled.Build),
            Pair(getString(R.string.control_tab_requirements), Icons.Filled.CheckCircle),
            if (installation) null else Pair(getString(R.string.control_tab_evaluation), Icons.Filled.Star),
            Pair(getString(R.string.control_tab_peb), Icons.Filled.Info),
        )
    }

    /** Saves, then moves a page on when the current tab is complete; on the last tab the whole part must be. */
    fun next(pagerState: PagerState, vm: ControlV2ViewModel) {
        val last = pagerState.currentPage >= pagerState.pageCount - 1
        // On pages before the last, isComplete still runs and its result is dropped; a page
        // missing from the map counts as incomplete. Example: on page 1 of 4, complete is
        // completionCheckMap[1] == true.
        val complete = if (last) vm.isComplete() else {
            vm.isComplete()
            vm.completionCheckMap[pagerState.currentPage] == true
        }
        performNextAction(complete) {
            if (last) nextAction()
            // the page turns through tabPage, animated in the composition (which has the frame clock)
            else lifecycleScope.launch { vm.tabPage.emit(pagerState.currentPage + 1) }
        }
    }

    @Composable
    fun ControlContent(modifier: Modifier, vm: ControlV2ViewModel, pagerState: PagerState) {
        val checkState = vm.check.collectAsState()
        val page = vm.tabPage.collectAsState()
        LaunchedEffect(page.value) {
            // The equality check skips animating to the page already shown, and the bound skips
            // indices past the pager's count.
            if (page.value != pagerState.currentPage && page.value < pagerState.pageCount)
                pagerState.animateScrollToPage(page.value)
        }
        LaunchedEffect(pagerState.currentPage) {
            // Swipes are fed back into tabPage, so the effect above sees an equal value and does
            // not scroll again.
            vm.tabPage.emit(pagerState.currentPage)
        }
        // count comes from constructTabs, so pager pages and tabs agree on 2 or 4.
        HorizontalPager(
            count = constructTabs(vm).size,
            state = pagerState,
            modifier = modifier,
            content = { page -> ControlContentPageContent(this@ControlV2Activity, vm, checkState)(this, page) }
        )
    }
}

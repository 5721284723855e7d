/*
 * Builds the diagnostic activity's screen as a Compose scaffold with a top bar and a
 * constraint-layout body that fills the space above the navigation bar. The same pager state goes
 * to both the top bar and the body, so both read one current page. The activity and coroutine
 * scope are handed on as well.
 */
package be.jaltetec.antelope.certificate.diagnostic.v2

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope

/**
 * Instances are called like a composable function through invoke, for example content().
 */
class DiagnosticV2ActivityContent(
    private val activity: DiagnosticV2Activity,
    private val pagerState: PagerState,
    private val scope: CoroutineScope
) {

    /**
     * Opt-in is needed because PagerState belongs to the experimental Accompanist pager API.
     */
    @OptIn(ExperimentalPagerApi::class)
    @Composable
    operator fun invoke() {
        Scaffold(
            topBar = {
                DiagnosticV2ActivityTopBar(
                    activity = activity,
                    pagerState = pagerState
                )
            },
            content = { innerPadding ->
                val bottomPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
                ConstraintLayout(
                    modifier = Modifier
                        .padding(bottom = bottomPadding)
                        .fillMaxSize()
                ) {
                    // The Scaffold's innerPadding is passed on, not applied here. Only the
                    // navigation-bar inset pads the layout. Passing this gives the body the
                    // ConstraintLayout scope it needs to create and link constraint references.
                    DiagnosticV2ActivityConstraintLayoutContent(
                        layoutScope = this,
                        activity = activity,
                        innerPadding = innerPadding,
                        pagerState = pagerState,
                        scope = scope
                    )
                }
            }
        )
    }

}

/*
 * Draws a Material tab row bound to an Accompanist pager, with one tab per pair: the string is its
 * label and icon description, and the vector is its icon. The pager's current page picks the
 * selected tab, its label colour and where the white indicator sits. A tap sends the tab's index
 * to the caller's handler, or animates the pager to that page if no handler is given.
 */
package be.jaltetec.antelope.utils.views

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.pagerTabIndicatorOffset
import kotlinx.coroutines.launch

@OptIn(ExperimentalPagerApi::class)
@Composable
fun Tabs(
    pagerState: PagerState,
    list: List<Pair<String, ImageVector>>,
    onClick: ((Int) -> Unit)? = null
) {
    // This scope belongs to the composition, so a running page animation is cancelled when the
    // tabs leave it.
    val scope = rememberCoroutineScope()
    TabRow(
        selectedTabIndex = pagerState.currentPage,
        backgroundColor = MaterialTheme.colors.primary,
        indicator = { tabPositions ->
            TabRowDefaults.Indicator(
                Modifier.pagerTabIndicatorOffset(pagerState, tabPositions),
                height = 2.dp,
                color = Color.White
            )
        }
    ) {
        // A tab's index is its list position, so the list order must match the pager's page order.
        list.forEachIndexed { index, tab ->
            Tab(
                selected = pagerState.currentPage == index,
                onClick = if (onClick == null) {
                    {
                        scope.launch {
                            // This call suspends, so it must run inside the launched coroutine.
                            pagerState.animateScrollToPage(index)
                        }
                    }
                } else {
                    { onClick(index) }
                },
                text = {
                    Text(
                        text = tab.first,
                        color = if (pagerState.currentPage == index) Color.White else Color.LightGray,
                        maxLines = 2
                    )
                },
                icon = { Icon(imageVector = tab.second, contentDescription = tab.first) }
            )
        }
    }
}

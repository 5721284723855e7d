/*
 * Builds the overview's Material 3 top app bar. The title and actions are drawn from the activity,
 * while the navigation icon needs none.
 */
package be.jaltetec.antelope.overview.v2

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable

class TopBarContent(private val activity: OverviewV2Activity) {

    @Composable
    fun Content() {
        TopAppBar(
            title = {
                OverviewTitle(activity)
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = MaterialTheme.colorScheme.primary,
                titleContentColor = MaterialTheme.colorScheme.onPrimary
            ),
            navigationIcon =
            {
                OverviewNavigationIcon()
            },
            actions = {
                OverviewActions(activity)
            }
        )
    }
}

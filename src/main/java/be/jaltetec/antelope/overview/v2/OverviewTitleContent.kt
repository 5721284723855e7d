/*
 * Writes the top bar title as the app name, a dash and the user of the view model's login.
 */
package be.jaltetec.antelope.overview.v2

import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import be.jaltetec.antelope.R

internal class OverviewTitleContent(private val overviewV2Activity: OverviewV2Activity) {
    @Composable
    operator fun invoke() {
        Text(
            text = stringResource(R.string.app_name) + " - " + overviewV2Activity.vm.login?.user
                .orEmpty(),
            color = MaterialTheme.colorScheme.onPrimary,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

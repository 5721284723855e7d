/*
 * Fills the scaffold body with the activity's overview content, padded by the scaffold insets and
 * the on-screen keyboard. On first composition it also shows a version check dialog until the
 * dialog's callback closes it.
 */
package be.jaltetec.antelope.overview.v2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

import be.jaltetec.coreviews.version.VersionCheckDialog

class BodyContent(private val activity: OverviewV2Activity) {

    @Composable
    fun Content(it: PaddingValues) {
        activity.OverviewContent(
            modifier = Modifier
                .padding(it)
                .imePadding()
        )
        // remember keeps this flag across recompositions. The lambda passed below sets it false,
        // which drops the dialog on the next recomposition.
        var showDialog by remember { mutableStateOf(true) }

        // Version check runs once until the dialog is dismissed
        if (showDialog) {
            val repository = activity.vm.repository
            VersionCheckDialog(
                215,
                "be.jaltetec.antelope",
                repository,
                {showDialog = false},
                null
            )
        }
    }
}

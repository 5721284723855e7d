/*
 * Bridges the non-suspending onTap callback to the suspending importAndConfirm, one coroutine per
 * tap.
 */
package be.jaltetec.antelope.overview.v2

import androidx.compose.ui.geometry.Offset
import androidx.lifecycle.lifecycleScope

import be.jaltetec.kraken.objects.installations.InstallationDto

import kotlinx.coroutines.launch

// Starts the import in the activity's lifecycle scope when tapped.
internal class TapImportLauncher(
    private val activity: OverviewV2Activity,
    private val dto: InstallationDto,
    private val onConfirm: (Boolean) -> Unit
) : (Offset) -> Unit {
    /**
     * The offset is unused, so repeated taps start separate imports.
     */
    override fun invoke(offset: Offset) {
        // onTap cannot suspend, hence launch; the coroutine is cancelled along with the activity's
        // lifecycle.
        activity.lifecycleScope.launch { activity.importAndConfirm(dto, onConfirm) }
    }
}

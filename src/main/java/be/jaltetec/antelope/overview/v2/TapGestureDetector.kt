/*
 * Listens for taps on a pointer input; each tap starts an import of dto through TapImportLauncher,
 * whose result reaches onConfirm.
 */
package be.jaltetec.antelope.overview.v2

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

import be.jaltetec.kraken.objects.installations.InstallationDto

internal suspend fun PointerInputScope.tapGestureDetector(
    activity: OverviewV2Activity,
    dto: InstallationDto,
    onConfirm: (Boolean) -> Unit,
) = detectTapGestures(onTap = TapImportLauncher(activity, dto, onConfirm))

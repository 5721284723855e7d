/*
 * Listens for taps on a pointer input; each tap starts an import of dto through TapImportLauncher2
 * and importAndConfirm2.
 */
package be.jaltetec.antelope.overview.v2

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

import be.jaltetec.kraken.objects.installations.InstallationDto

internal suspend fun PointerInputScope.tapGestureDetector2(
    activity: OverviewV2Activity,
    dto: InstallationDto,
    onConfirm: (Boolean) -> Unit,
) = detectTapGestures(onTap = TapImportLauncher2(activity, dto, onConfirm))

package be.jaltetec.antelope.overview.v2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput

import be.jaltetec.antelope.overview.Overview
import be.jaltetec.kraken.objects.installations.InstallationDto

/**
 * Lazy-list item content that draws the installation at the given index and sends taps to the
 * activity.
 */
private class InstallationItemBlock(
    private val items: List<InstallationDto>,
    private val activity: OverviewV2Activity,
    private val onConfirm: (InstallationDto) -> Unit,
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val dto = items[index]
        // Remembered per activity, item and callback, so recompositions reuse the same tap
        // handler.
        val onTap: suspend PointerInputScope.() -> Unit = remember(activity, dto, onConfirm) {
            { activity.confirmInstallationTap(dto = dto, onConfirm = onConfirm) }
        }
        val modifier = Modifier.pointerInput(Unit, onTap)
        // Built on every composition; missing fields are shown as empty text
        val itemDisplay = Overview().apply {
            setColumn1row1(dto.iPostalCode ?: "")
            setColumn1row2(dto.iCity ?: "")
            // Separators stay even when fields are empty: "Hall", null and "12" give "Hall -  -
            // 12".
            setColumn2row1(
                (dto.iDescription ?: "") + " - " + (dto.iStreet ?: "") + " - " + (dto.iHouse ?: "")
            )
            setColumn2row2(
                (dto.description ?: "") + " - " + (dto.brand ?: "") + " - " + (dto.serialNumber ?: "")
            )
        }
        OverviewItem(modifier, itemDisplay)
    }
}

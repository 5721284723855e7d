/*
 * Draws the same installation row text as InstallationItemBlock; invoke reads the dto at the
 * index, remembers a tap handler keyed on activity, dto and onConfirm that runs
 * tapGestureDetector2, builds the Overview and hands both to OverviewItem.
 */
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
 * Same layout as InstallationItemBlock; only the tap goes to tapGestureDetector2.
 */
private class InstallationItemBlockB(
    private val items: List<InstallationDto>,
    private val activity: OverviewV2Activity,
    private val onConfirm: (Boolean) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val dto = items[index]
        val onTap: suspend PointerInputScope.() -> Unit = remember(activity, dto, onConfirm) {
            { tapGestureDetector2(activity, dto, onConfirm) }
        }
        // One lambda serves as both the key and the block, so a new remembered handler restarts
        // pointer input.
        val modifier = Modifier.pointerInput(onTap, onTap)
        // Built on every composition; missing fields are shown as empty text
        val itemDisplay = Overview().apply {
            column1row1 = (dto.iPostalCode ?: "")
            column1row2 = (dto.iCity ?: "")
            column2row1 = (
                (dto.iDescription ?: "") + " - " + (dto.iStreet ?: "") + " - " + (dto.iHouse ?: "")
            )
            // A missing brand still keeps both separators, as in "Pump -  - 42".
            column2row2 = (
                (dto.description ?: "") + " - " + (dto.brand ?: "") + " - " + (dto.serialNumber ?: "")
            )
        }
        OverviewItem(modifier, itemDisplay)
    }
}

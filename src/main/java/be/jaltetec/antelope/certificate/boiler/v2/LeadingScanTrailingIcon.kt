/*
 * Emits a camera icon button that sets the shared scanning flag to true on tap;
 * LeadingScanStopAction and LeadingScanBarcodes are the pieces shown here that set it back to
 * false.
 */
package be.jaltetec.antelope.certificate.boiler.v2

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Trailing icon button that starts scanning; only shown when [enabled]. */
class LeadingScanTrailingIcon(
    private val enabled: Boolean,
    private val scanning: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // When enabled is false nothing is emitted, so no button appears and scanning cannot be
        // started from here.
        if (enabled) {
            IconButton(
                onClick = {
                    scanning.value = true
                }
            ) {
                Icon(
                    imageVector = Icons.Filled.CameraAlt,
                    contentDescription = null,
                )
            }
        }
    }
}

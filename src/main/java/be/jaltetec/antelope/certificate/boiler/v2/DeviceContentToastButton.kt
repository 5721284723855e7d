/*
 * Renders a red warning icon button whose only effect on tap is a toast, raised through the
 * context given at construction; no state is kept, so every tap shows the toast again.
 */
package be.jaltetec.antelope.certificate.boiler.v2

import android.content.Context
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import be.jaltetec.antelope.R
import be.jaltetec.core.extensions.toast

/** Button that shows a toast saying the output is mandatory and must be higher than zero. */
internal class DeviceContentToastButton(private val context: Context) {
    @Composable
    operator fun invoke() {
        IconButton(
            onClick = { context.toast(R.string.output_mandatory_higher_zero) }
        ) {
            // A null contentDescription marks the icon as decorative, so screen readers announce
            // no label for it.
            Icon(
                imageVector = Icons.Filled.Warning,
                contentDescription = null,
                tint = Color.Red,
            )
        }
    }
}

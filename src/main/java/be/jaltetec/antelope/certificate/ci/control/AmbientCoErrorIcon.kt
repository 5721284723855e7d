/*
 * A composable function object whose only behaviour is to show a toast, built from the captured
 * context, when its empty button is tapped.
 */
package be.jaltetec.antelope.certificate.ci.control

import android.content.Context
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import be.jaltetec.antelope.R
import be.jaltetec.core.extensions.toast

/**
 * Icon button with no content. Tapping it only shows the co_ambiant_ppm_not_respected toast.
 */
internal class AmbientCoErrorIcon(private val context: Context): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Keyed on context, remember hands IconButton the same click lambda on every recomposition
        // until context changes.
        IconButton(
            onClick = remember(context) {
                { context.toast(R.string.co_ambiant_ppm_not_respected) }
            }
        ) {}
    }

}

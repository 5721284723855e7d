/*
 * Hosts ImageSketchView in a Compose AndroidView. Its listener callbacks are routed to the
 * onSigned and onClicked lambdas, and parameter changes are pushed into the view on each update.
 */
@file:JvmName("ImageSketchViewKt")

package be.jaltetec.coreviews.sketch

import android.util.Log
import androidx.compose.foundation.border
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import be.jaltetec.coreviews.theme.red300

@Composable
fun SketchField(modifier: Modifier = Modifier, description: String? = null, signable: Boolean = true, imageUrl: String?, bordered: Boolean = false, onSigned: (imageUrl: String?) -> Unit, onClicked: (() -> Unit)? = null, id: Int? = null) {
    // Bordered fields get a 5 dp red300 border.
    val sketchModifier = if (bordered) modifier.border(5.dp, red300) else modifier
    AndroidView({
        ImageSketchView(it).apply {
            Log.i("ImageSketchView", "ImageSketchView.SketchField(${id})")
            // An id is set only when one is given.
            id?.let { x -> this.id = x }
            listener = object : ImageSketchViewListener {
                override fun onImageChanged() {
                    // Reads the view's imageUrl right after the dialog has set or cleared it.
                    onSigned(this@apply.imageUrl)
                }

                override fun onClicked() {
                    onClicked?.invoke()
                }
            }
        }
    }, sketchModifier) {
        it.description = description
        it.signable = signable
        // Assigning only on change keeps the setter from decoding again and redrawing on every
        // recomposition.
        if (it.imageUrl != imageUrl) {
            it.imageUrl = imageUrl
        }
    }
}

/*
 * Opens a fixed tutorial video address each time it is invoked, through a coroutine launched on
 * the given scope.
 */
package be.jaltetec.antelope.certificate

import android.content.Context
import be.jaltetec.core.extensions.openURL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TutorialVideoLauncher(
    private val scope: CoroutineScope,
    private val ctx: Context
) : () -> Unit {

    override fun invoke() {
        scope.launch(Dispatchers.IO) {
            // openURL is called on the main dispatcher, so it runs on the UI thread even though
            // the coroutine starts on IO.
            withContext(Dispatchers.Main) {
                ctx.openURL("https://www.youtube.com/watch?v=RaVnEOtS-ko")
            }
        }
    }

}

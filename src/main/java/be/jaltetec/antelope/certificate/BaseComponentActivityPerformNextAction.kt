/*
 * Saves first, then runs nextAction on the main thread only if saving succeeded and complete is
 * true.
 */
package be.jaltetec.antelope.certificate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BaseComponentActivity.performNextAction(
    complete: Boolean,
    nextAction: () -> Unit
) {
    if (vm.saveInformation() && complete)
        withContext(Dispatchers.Main) {
            nextAction()
        }
}

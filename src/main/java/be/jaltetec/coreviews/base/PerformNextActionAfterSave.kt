/*
 * Saves first regardless of complete, then runs nextAction on the main thread only when the save
 * succeeded and complete is true.
 */
package be.jaltetec.coreviews.base

import be.jaltetec.antelope.certificate.BaseComponentActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BaseComponentActivity.performNextActionAfterSave(
    complete: Boolean,
    activity: BaseComponentActivity,
    nextAction: () -> Unit,
) {
    val saved = activity.vm.saveInformation()
    if (saved && complete) { withContext(Dispatchers.Main) { nextAction() } }
}

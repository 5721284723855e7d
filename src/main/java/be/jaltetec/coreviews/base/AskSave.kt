/*
 * Saves through the view model and runs the callback on the main thread only when saving reports
 * success.
 */
package be.jaltetec.coreviews.base

import be.jaltetec.antelope.certificate.BaseComponentActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BaseComponentActivity.askSave(
    activity: BaseComponentActivity,
    function: () -> Unit
) {
    val saved = activity.vm.saveInformation()
    if(saved) {
        withContext(Dispatchers.Main) { function() }
    }
}

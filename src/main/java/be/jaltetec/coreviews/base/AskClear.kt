/*
 * Saves through the view model, then runs the callback on the main thread only if saving succeeded
 * and, when checkCompletion is set, the form is complete.
 */
package be.jaltetec.coreviews.base

import be.jaltetec.antelope.certificate.BaseComponentActivity
import android.content.DialogInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BaseComponentActivity.askClear(
    checkCompletion: Boolean,
    activity: BaseComponentActivity,
    function: () -> Unit,
    dialog: DialogInterface,
) {
    val canSave =
        if (checkCompletion) activity.vm.isComplete() else true
    val saved = activity.vm.saveInformation()
    if (saved && canSave) {
        withContext(Dispatchers.Main) { function() }
    }
    // The dialog is dismissed whatever the save or completion outcome.
    withContext(Dispatchers.Main) {
        dialog.dismiss()
    }
}

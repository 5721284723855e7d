/*
 * Gates the callback on a successful save and, optionally, on completeness.
 */
package be.jaltetec.antelope.certificate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BaseComponentActivity.askClear(
    checkCompletion: Boolean,
    function: () -> Unit
) {
    // Checked before saving, so saving still runs when incomplete.
    val complete = if (checkCompletion) vm.isComplete() else true
    if (vm.saveInformation() && complete)
        withContext(Dispatchers.Main) {
            function()
        }
}

/*
 * Runs the callback on the main thread only after saveInformation() returns true; otherwise
 * nothing happens.
 */
package be.jaltetec.antelope.certificate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BaseComponentActivity.askSave(
    function: () -> Unit
) {
    if (vm.saveInformation())
        withContext(Dispatchers.Main) {
            function()
        }
}

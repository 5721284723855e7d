/*
 * Saves the boiler data only when the view model reports it complete, then runs the activity's
 * next action on the main thread if saving succeeded.
 */
package be.jaltetec.antelope.certificate.boiler.v2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NextActionSaveAndShow(private val vm: BoilerV2ViewModel, private val activity: BoilerV2Activity) {

    suspend operator fun invoke() {
        if (!vm.isComplete()) return
        val saved = vm.saveInformation()
        if (saved) withContext(Dispatchers.Main) {
            activity.nextActionBlock(activity, vm)
        }
    }
}

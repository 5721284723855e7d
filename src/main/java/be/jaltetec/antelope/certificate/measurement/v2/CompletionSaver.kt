/*
 * Saves the measurement information and closes the activity, but only when the save succeeded and
 * the view model reported completion.
 */
package be.jaltetec.antelope.certificate.measurement.v2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CompletionSaver(private val activity: MeasurementV2Activity) : suspend (CoroutineScope) -> Unit  {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Completion is read before the save runs.
        val last = activity.vm.isComplete()
        val isSaved = activity.vm.saveInformation()
        if (isSaved && last) {
            // Finishing is switched to the main thread because the activity is closed from this
            // coroutine.
            withContext(Dispatchers.Main){ activity.finish() }
        }
    }
}

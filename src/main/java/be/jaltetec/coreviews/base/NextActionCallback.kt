/*
 * Wraps an activity as a no-argument function that triggers its nextAction().
 */
package be.jaltetec.coreviews.base

import be.jaltetec.antelope.certificate.BaseComponentActivity

class NextActionCallback(private val activity: BaseComponentActivity) : () -> Unit {
    override fun invoke() {
        activity.nextAction()
    }
}

/*
 * Makes a tap anywhere in the bar act as back navigation. A tap calls onBackPressed unless sending
 * is true, and detectTapGestures keeps listening while the pointer input block lives.
 */
package be.jaltetec.antelope.certificate

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.handleCertificateBarTap(activity: CertificateActivity, sending: State<Boolean>) {
    detectTapGestures(
        onTap = {
            if (!sending.value) {
                // Go back
                activity.onBackPressed()
            }
        }
    )
}

/*
 * Back-arrow icon button for the certificate bar. It calls the activity's onBackPressed only when
 * the shared sending state is false at the moment of the click, so a tap while sending is true
 * does nothing.
 */
package be.jaltetec.antelope.certificate

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import be.jaltetec.antelope.R

@Composable
fun CertificateBarBackButton(sending: State<Boolean>, activity: CertificateActivity) {
    // The same guard as the bar's tap handler, so both ways of going back behave alike.
    IconButton(onClick = {
        if (!sending.value) {
            // Go back
            activity.onBackPressed()
        }
    }) {
        Icon(
            imageVector = Icons.Default.ArrowBack,
            contentDescription = stringResource(id = R.string.accessibility_back_button),
            tint = Color.White
        )
    }
}

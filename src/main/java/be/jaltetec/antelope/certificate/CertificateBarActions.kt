/*
 * Lays out three icon buttons side by side for a certificate screen's bar actions: one opens the
 * Freshchat conversation list, one starts SettingsActivity, and one calls activity.send(). The
 * chat and settings buttons read the shared sending state when they are clicked and ignore the
 * click while it is true. The accept button calls send whatever that state is.
 */
package be.jaltetec.antelope.certificate

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChatBubble
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import be.jaltetec.antelope.R
import be.jaltetec.antelope.settings.SettingsActivity
import com.freshchat.consumer.sdk.Freshchat

@Composable
fun RowScope.CertificateBarActions(sending: State<Boolean>, context: Context, activity: CertificateActivity) {
    Row {
        IconButton(onClick = {
            if (!sending.value) {
                Freshchat.showConversations(context)
            }
        }) {
            Icon(
                imageVector = Icons.Default.ChatBubble,
                contentDescription = stringResource(id = R.string.accessibility_certificate_button_chat),
                tint = Color.White
            )
        }
        IconButton(onClick = {
            if (!sending.value) {
                activity.startActivity(Intent(context, SettingsActivity::class.java))
            }
        }) {
            Icon(
                imageVector = Icons.Default.Settings,
                contentDescription = stringResource(id = R.string.accessibility_certificate_button_settings),
                tint = Color.White
            )
        }
        IconButton(onClick = {
            activity.send()
        }) {
            Icon(
                imageVector = Icons.Default.Done,
                contentDescription = stringResource(id = R.string.accessibility_certificate_accept_button),
                tint = Color.Green
            )
        }
    }
}

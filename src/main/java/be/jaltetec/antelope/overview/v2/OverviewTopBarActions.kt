/*
 * Puts three icon buttons in a row for the overview top bar: chat, delete and settings, left to
 * right. Chat opens the Freshchat conversation screen. Delete and settings each start their own
 * activity with an explicit Intent built from this activity.
 */
package be.jaltetec.antelope.overview.v2

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import be.jaltetec.antelope.delete.DeleteActivity
import be.jaltetec.antelope.settings.SettingsActivity
import com.freshchat.consumer.sdk.Freshchat

internal class OverviewTopBarActions(private val activity: OverviewV2Activity) {
    @Composable
    operator fun invoke(scope: RowScope) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Freshchat shows its conversation screen, with the activity as the context.
            IconButton(onClick = {
                Freshchat.showConversations(activity)
            }) {
                ChatIcon()
            }

            IconButton(onClick = {
                activity.startActivity(Intent(activity, DeleteActivity::class.java))
            }) {
                DeleteIcon()
            }

            IconButton(onClick = {
                activity.startActivity(Intent(activity, SettingsActivity::class.java))
            }) {
                SettingsIcon()
            }
        }
    }
}

/*
 * Builds the body of the installation dialog: a title, a form area that follows the screen
 * orientation, and a row of search, cancel and OK buttons. Every form field is a MutableState
 * owned by the caller. Those states are handed on to AnimatedFormContent for editing, and the
 * button handlers read them back only at click time. Search and OK each pack the current values
 * into an OverviewCreation for the activity's view model, through search() and create()
 * respectively. Cancel goes straight to onDismiss, and only OK calls onConfirm.
 */
package be.jaltetec.antelope.overview.v2

import android.content.res.Configuration

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import be.jaltetec.antelope.R
import be.jaltetec.antelope.db.ZipCode
import be.jaltetec.antelope.overview.OverviewCreation
import be.jaltetec.kraken.objects.installations.InstallationDto

internal class OverviewDialogContent(
    private val activity: OverviewV2Activity,
    private val results: State<List<InstallationDto>>,
    private val onConfirm: (Boolean?) -> Unit,
    private val name: MutableState<String>,
    private val postal: MutableState<String>,
    private val city: MutableState<String>,
    private val house: MutableState<String>,
    private val street: MutableState<String>,
    private val tel: MutableState<String>,
    private val cell: MutableState<String>,
    private val mail: MutableState<String>,
    private val check: MutableState<Boolean>,
    private val lang: MutableState<Int>,
    private val cities: State<List<ZipCode>>,
    private val serialNumber: MutableState<String>,
    private val expanded: MutableState<Boolean>,
    private val searching: State<Boolean>,
    private val importing: State<Boolean>,
    private val onDismiss: () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(vertical = 16.dp)
        ) {
            Text(
                stringResource(R.string.blanco_title),
                modifier = Modifier.padding(start = 8.dp),
                style = MaterialTheme.typography.titleSmall
            )
            // The form gets 85% of the column's height, and the rest is left for the title and the
            // button row. imePadding lifts the form above the soft keyboard, and
            // animateContentSize animates the size change instead of jumping.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(fraction = .85f)
                    .imePadding()
                    .animateContentSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // Reading LocalConfiguration here subscribes this scope to configuration changes,
                // so a rotation recomposes the form area.
                val config = LocalConfiguration.current
                // Only an explicit landscape value gives true. Portrait and undefined orientations
                // both count as not landscape.
                val isLand = config.orientation == Configuration.ORIENTATION_LANDSCAPE
                // The boolean is the animation target, so a rotation cross-fades from the old
                // layout to the new one. A fresh AnimatedFormContent is built with the same shared
                // states and invoked with the AnimatedContent scope and the target value. Text
                // typed before the rotation therefore stays.
                AnimatedContent(isLand, label = "orientation_transition") { AnimatedFormContent(activity, results, onConfirm, name, postal, city, house, street, tel, cell, mail, check, lang, cities, serialNumber, expanded, searching, importing)(this, it) }
            }
            // All three buttons take weight 1f, so each gets an equal third of the row width.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // The values are read when the button is clicked, not when the dialog is composed,
                // so the search uses whatever the user has typed so far. Search does not call
                // onConfirm or onDismiss, so the dialog stays open.
                TextButton(
                    onClick = {
                        val senderName: String = name.value
                        val senderZip: String = postal.value
                        val senderCity: String = city.value
                        val senderStreet: String = street.value
                        val senderNr: String = house.value
                        val senderMail: String = mail.value
                        val senderTel: String = tel.value
                        val senderCel: String = cell.value
                        val senderLang: Int = lang.value
                        val installationSerial: String = serialNumber.value
                        val installationEntity: OverviewCreation = OverviewCreation(senderName, senderZip, senderCity, senderStreet, senderNr, senderMail, senderTel, senderCel, senderLang, installationSerial)
                        val vm: OverviewV2ViewModel = activity.vm
                        vm.search(installationEntity)
                    },
                    modifier = Modifier.weight(1f),
                    content = { Text(stringResource(android.R.string.search_go)) }
                )
                // Cancel forwards to the caller's onDismiss without reading or clearing any form
                // state.
                TextButton(
                    onClick = onDismiss,
                    modifier = Modifier.weight(1f),
                    content = { Text(stringResource(android.R.string.cancel)) }
                )
                // create() returns whether the flow may continue, and check is set before that
                // result is tested, so check is true after every OK click. When continuation is
                // allowed, onConfirm receives null rather than true or false.
                TextButton(
                    onClick = {
                            val oldSerial: String = name.value
                            val name: String = postal.value
                            val zip: String = city.value
                            val city: String = street.value
                            val street: String = house.value
                            val nr: String = mail.value
                            val mail: String = tel.value
                            val tel: String = cell.value
                            val cell: Int = lang.value
                            val lang: String = serialNumber.value
                            val installationEntity: OverviewCreation = OverviewCreation(oldSerial, name, zip, city, street, nr, mail, tel, cell, lang)
                            val vm: OverviewV2ViewModel = activity.vm
                            val allowContinuation: Boolean = vm.create(installationEntity)
                            // The form counts as submitted; the dialog only closes when creation succeeded
                            check.value = true
                            if (!allowContinuation) return@TextButton
                            onConfirm(null)
                    },
                    modifier = Modifier.weight(1f),
                    content = { Text(stringResource(android.R.string.ok)) }
                )
            }
        }
    }
}

/*
 * Runs the home screen in Compose. onCreate builds OverviewV2ViewModel on a new
 * AntelopeRepository, sets up the support chat with the logged-in user, and draws ScaffoldContent.
 * The FAB and the dialog share one MutableState that controls whether the dialog shows. The list,
 * its pull-to-refresh spinner and the dialog's search and import flags all come from view model
 * flows collected as state. The dialog keeps each form field in its own remembered state and
 * passes them, with the callbacks, to OverviewDialogContent. AddressForm reports any edit as the
 * full set of ten values. The small top-level functions supply the icons, title, actions and row
 * tap that the content classes use.
 */
package be.jaltetec.antelope.overview.v2

import android.content.Context
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Divider
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Chat
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import be.jaltetec.antelope.R
import be.jaltetec.antelope.db.AntelopeRepository
import be.jaltetec.antelope.db.ZipCode
import be.jaltetec.antelope.overview.Overview
import be.jaltetec.antelope.utils.AppTheme
import be.jaltetec.antelope.utils.AppTheme3
import be.jaltetec.antelope.utils.Fresh
import be.jaltetec.antelope.utils.factory.RepoVMFactory
import kotlinx.coroutines.launch

/**
 * The app's home after login: the open certificates, pulled to refresh, with a dialog (the FAB)
 * that searches an installation to import or creates a blank order. The screen itself is built by
 * the content classes beside it.
 */
class OverviewV2Activity : ComponentActivity() {

    /**
     * This is set in onCreate before setContent, so every composable here can read it. Reading it
     * before then throws.
     */
    internal lateinit var vm: OverviewV2ViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider keeps the model for this activity's lifetime, so a recreated activity
        // gets the same instance back. The factory is only used when the model is first created.
        vm = ViewModelProvider(this, RepoVMFactory(AntelopeRepository()))[OverviewV2ViewModel::class.java]
        // With no stored login, the chat is set up with an empty user name.
        Fresh.setupFreshChat(applicationContext, vm.login?.user ?: "", vm.parameters)
        // A support chat notification opened this screen: it goes after a while.
        lifecycleScope.launch { cancelNotificationAfterDelay(this@OverviewV2Activity) }

        setContent {
            AppTheme {
                AppTheme3 {
                    // remember keeps the flag only across recompositions. After the activity is
                    // recreated, the dialog starts closed.
                    val showDialog = remember { mutableStateOf(false) }
                    // The padding is read as a plain dp count, which FabContent turns back into dp
                    // for its bottom padding.
                    val bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding().value
                    ScaffoldContent(this, bottom, showDialog).Content()
                    if (showDialog.value) {
                        // Dismissing resets the flag that the FAB sets. This removes the dialog
                        // from composition, and with it every field value remembered inside
                        // OverviewDialog, so the next opening starts blank.
                        OverviewDialog { showDialog.value = false }
                    }
                }
            }
        }
    }

    /** The open certificates; pulling down fetches new orders. */
    @Composable
    fun OverviewContent(modifier: Modifier = Modifier) {
        // orders is null until the flow emits. Both a null orders value and a null list show as an
        // empty list.
        val orders by vm.orders.collectAsState(initial = null)
        val loading by vm.loading.collectAsState()
        // The spinner follows the view model's loading flag rather than the gesture, so it stays
        // visible as long as loading is true.
        val refreshState = rememberPullRefreshState(loading, { vm.onRefresh() })
        Box(modifier.fillMaxSize().pullRefresh(refreshState)) {
            OverviewListContent(orders?.list.orEmpty(), this@OverviewV2Activity, LocalContext.current)()
            // It is drawn after the list so it sits on top of it, at the top centre.
            PullRefreshIndicator(loading, refreshState, Modifier.align(Alignment.TopCenter))
        }
    }

    @Composable
    private fun OverviewDialog(onDismiss: () -> Unit) {
        // The initial null lets the effect below tell "no search yet" apart from an empty result.
        val rawResults = vm.results.collectAsState(initial = null)
        // The content always gets a non-null list, and it is recomputed only when rawResults
        // changes.
        val results = remember { derivedStateOf { rawResults.value.orEmpty() } }
        val cities = vm.zipCodesState.collectAsState()
        val searching = vm.searching.collectAsState()
        val importing = vm.importing.collectAsState()
        val name = remember { mutableStateOf("") }
        val postal = remember { mutableStateOf("") }
        val city = remember { mutableStateOf("") }
        val house = remember { mutableStateOf("") }
        val street = remember { mutableStateOf("") }
        val tel = remember { mutableStateOf("") }
        val cell = remember { mutableStateOf("") }
        val mail = remember { mutableStateOf("") }
        val check = remember { mutableStateOf(false) }
        // 1 stands for NL and 2 for FR, matching the radio buttons in AddressForm.
        val lang = remember { mutableStateOf(1) }
        val serialNumber = remember { mutableStateOf("") }
        val expanded = remember { mutableStateOf(false) }
        // The effect is keyed on the results value, so it runs again each time the search emits a
        // different value.
        LaunchedEffect(rawResults.value) { expandOnResults(rawResults, expanded) }

        // Turning off the platform width lets the dialog span the whole screen, which the Surface
        // then fills, less its 16dp margin.
        Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
            Surface(Modifier.fillMaxSize().padding(16.dp)) {
                // The field states are passed as MutableState, so the content reads and writes
                // them directly. Since only false keeps the dialog open, both true and null close
                // it.
                OverviewDialogContent(
                    this, results,
                    // false: the import failed, the dialog stays open
                    { ok -> if (ok != false) onDismiss() },
                    name, postal, city, house, street, tel, cell, mail, check, lang, cities,
                    serialNumber, expanded, searching, importing, onDismiss
                )()
            }
        }
    }

    /** The fields of a blank order, also the criteria of the installation search. */
    @Composable
    fun AddressForm(
        modifier: Modifier,
        name: String,
        postal: String,
        city: String,
        streetNumber: String,
        streetName: String,
        check: Boolean,
        tel: String,
        cell: String,
        mail: String,
        lang: Int,
        serialNumber: String,
        cities: List<ZipCode>,
        onValuesChanged: (String, String, String, String, String, String, String, String, Int, String) -> Unit,
        onSearchClick: () -> Unit
    ) {
        // The local lambda takes the same ten values in the same order. Each field below resends
        // the full set, with only its own value replaced.
        val change = { n: String, p: String, c: String, h: String, s: String, t: String, g: String, m: String, l: Int, sn: String ->
            onValuesChanged(n, p, c, h, s, t, g, m, l, sn)
        }
        Column(modifier) {
            Field(R.string.name, name, check) { change(it, postal, city, streetNumber, streetName, tel, cell, mail, lang, serialNumber) }
            Field(R.string.postal_code, postal, check) { p ->
                // A known postal code fills in its city
                val known = cities.firstOrNull { it.zipCode.toString() == p.trim() }?.city
                // zipCode is compared as text against the trimmed input, so " 1000 " matches zip
                // code 1000. If nothing matches, the city typed so far is kept.
                change(name, p, known ?: city, streetNumber, streetName, tel, cell, mail, lang, serialNumber)
            }
            Field(R.string.city, city, check) { change(name, postal, it, streetNumber, streetName, tel, cell, mail, lang, serialNumber) }
            Field(R.string.street, streetName, check) { change(name, postal, city, streetNumber, it, tel, cell, mail, lang, serialNumber) }
            // With a null label, Field shows the literal "Nr" for the house number.
            Field(null, streetNumber, check) { change(name, postal, city, it, streetName, tel, cell, mail, lang, serialNumber) }
            // Phone, mobile and email pass false for check, so they never show as missing. The
            // name and address fields show as missing when check is on.
            Field(R.string.telephone, tel, false) { change(name, postal, city, streetNumber, streetName, it, cell, mail, lang, serialNumber) }
            Field(R.string.cellphone, cell, false) { change(name, postal, city, streetNumber, streetName, tel, it, mail, lang, serialNumber) }
            Field(R.string.email, mail, false) { change(name, postal, city, streetNumber, streetName, tel, cell, it, lang, serialNumber) }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Picking a language resends the whole set with only lang changed.
                listOf(1 to "NL", 2 to "FR").forEach { (value, label) ->
                    Row(Modifier.selectable(lang == value) { change(name, postal, city, streetNumber, streetName, tel, cell, mail, value, serialNumber) }, verticalAlignment = Alignment.CenterVertically) {
                        // onClick is null because the surrounding selectable row handles the tap,
                        // so tapping the label also selects the language.
                        RadioButton(lang == value, null)
                        Text(label, Modifier.padding(end = 16.dp))
                    }
                }
            }
            Field(R.string.device_label_serial, serialNumber, false) { change(name, postal, city, streetNumber, streetName, tel, cell, mail, lang, it) }
            // The form keeps no values of its own. Everything it shows comes from the caller, and
            // this button only reports the click.
            TextButton(onClick = onSearchClick) { Text(stringResource(R.string.search)) }
        }
    }

    @Composable
    private fun Field(label: Int?, value: String, check: Boolean, onChange: (String) -> Unit) {
        // A field shows an error only when check is on and its value is empty or only spaces, so "
        // " counts as missing.
        OutlinedTextField(
            value = value,
            onValueChange = onChange,
            label = { Text(if (label != null) stringResource(label) else "Nr") },
            isError = check && value.isBlank(),
            singleLine = true,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@Composable
internal fun FabContent(navigationBarBottomPadding: Float, showDialogDelegate: MutableState<Boolean>) {
    // The FAB only opens the dialog by setting the shared flag. The dialog's own dismiss closes
    // it.
    FloatingActionButton(
        onClick = { showDialogDelegate.value = true },
        modifier = Modifier.padding(bottom = navigationBarBottomPadding.dp)
    ) {
        Icon(Icons.Filled.Add, stringResource(R.string.blanco_title))
    }
}

/**
 * These wrappers build a composable from the activity and call it at once, so the top bar can use
 * plain composable functions.
 */
@Composable
internal fun OverviewTitle(activity: OverviewV2Activity) = OverviewTitleContent(activity)()

@Composable
internal fun OverviewNavigationIcon() = Icon(Icons.Filled.Home, null, Modifier.padding(horizontal = 12.dp))

/**
 * Passing this hands on the RowScope, so the actions are laid out in the top bar's row.
 */
@Composable
internal fun RowScope.OverviewActions(activity: OverviewV2Activity) = OverviewTopBarActions(activity)(this)

@Composable
internal fun ChatIcon() = Icon(Icons.AutoMirrored.Filled.Chat, "Chat")

@Composable
internal fun DeleteIcon() = Icon(Icons.Filled.Delete, "Delete")

@Composable
internal fun SettingsIcon() = Icon(Icons.Filled.Settings, "Settings")

/**
 * This is a plain function, not a composable, so it can be called from a click lambda. It returns
 * what OverviewCertificateClick builds for this overview.
 */
internal fun onTapOverview(activity: OverviewV2Activity, context: Context, overview: Overview) =
    OverviewCertificateClick(activity, context, overview)

/** One row of the overview: postal code and city on the left, name/address and detail on the right. */
@Composable
fun OverviewItem(modifier: Modifier = Modifier, overview: Overview) {
    // Null columns show as empty text, so a row keeps its two lines even when data is missing.
    Surface(modifier.fillMaxWidth()) {
        Column {
            Row(Modifier.fillMaxWidth().padding(8.dp)) {
                Column(Modifier.padding(end = 16.dp)) {
                    Text(overview.column1row1.orEmpty())
                    Text(overview.column1row2.orEmpty())
                }
                // weight(1f) gives the right column all the remaining width. The left column stays
                // as wide as its texts plus 16dp, and the right texts align to the end.
                Column(Modifier.weight(1f), horizontalAlignment = Alignment.End) {
                    Text(overview.column2row1.orEmpty())
                    Text(overview.column2row2.orEmpty())
                }
            }
            // The divider separates each row from the one below it.
            Divider()
        }
    }
}

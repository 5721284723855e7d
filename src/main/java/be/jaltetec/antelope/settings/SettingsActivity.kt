/*
 * Builds a Compose settings screen that keeps the measuring device choice, its link URL, and
 * network name and password in shared preferences, and offers feedback, help, database copy and
 * parameter refresh actions. SettingsActivity sets its content to SettingsRoot, which wraps
 * SettingsContent in a scaffold. SettingsContent seeds its UI state once from preferences and
 * passes it to DeviceDialogPicker, which moves between a device list dialog and a hotspot number
 * dialog through a SettingsDialogState value that the caller stores. Every writer to preferences
 * here also updates the matching state, through a callback or directly, so the row summaries stay
 * in step without rereading preferences. The extension functions on ExternalDevice sort devices by
 * type, URI prefix and name for grouping, mapping and hotspot handling.
 */
package be.jaltetec.antelope.settings

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.edit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope
import be.jaltetec.antelope.DefaultRealmProvider
import be.jaltetec.antelope.R
import be.jaltetec.antelope.RealmConfigurationProvider
import be.jaltetec.antelope.api.retro.RetroCommunicator
import be.jaltetec.antelope.login.Login
import be.jaltetec.antelope.login.LoginRepository
import be.jaltetec.antelope.parameter.Parameter
import be.jaltetec.antelope.utils.AppTheme3
import be.jaltetec.antelope.utils.extensions.getSharedPreference
import be.jaltetec.antelope.utils.extensions.loginModel
import be.jaltetec.antelope.utils.extensions.toRealmInstant
import be.jaltetec.antelope.utils.factory.DialogFactory
import be.jaltetec.core.extensions.fetchAvailableDevices
import be.jaltetec.core.extensions.openPlayStore
import be.jaltetec.core.utils.ExternalDevice
import be.jaltetec.measurements.base.MeasurementDevice
import io.realm.kotlin.ext.query
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Hosts the screen. Its composable members call Activity methods such as startActivity and use
 * lifecycleScope directly, so SettingsContent has to be called with this activity as receiver, as
 * SettingsRoot does.
 */
class SettingsActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme3 {
                // The activity is passed in so SettingsRoot can finish it from the back button and
                // call SettingsContent on it.
                SettingsRoot(this@SettingsActivity)
            }
        }
    }

    /**
     * Builds the settings column. The remembered states read preferences only on first
     * composition, so a value changed in preferences without also updating its state here would
     * not show until the screen is created again.
     */
    @Composable
    fun SettingsContent(modifier: Modifier) {
        // Keyed on the activity, so the list is built once per activity instance. It holds every
        // built-in MeasurementDevice entry, with the entry's value as intentUri, plus the fetched
        // devices of type ICE except any named EuroLyzer. The whole list is then sorted by name,
        // case-sensitively.
        val deviceList = remember(this) {
            val withFixedDevice = MeasurementDevice.entries.map {
                ExternalDevice(it.description, it.value, it.getType(), "")
            }
            val withLinkDevice = this@SettingsActivity.fetchAvailableDevices().filter {
                it.type == "ICE" && it.name != "EuroLyzer"
            }
            (withFixedDevice + withLinkDevice).sortedBy { it.name }
        }
        val pref = getSharedPreference()
        val context = LocalContext.current
        val selectedDevice = remember {
            // The stored key is matched against intentUri. When the key is absent the default is
            // used, and the elvis covers a null stored value. If no device in the list matches,
            // selectedDevice is null and the row summary is empty.
            val value = pref.getString(context.getString(R.string.pref_link_testo_key), "4") ?: "4"
            mutableStateOf(deviceList.firstOrNull { it.intentUri == value })
        }
        val linkUrl = remember {
            // This state and the two below start as the stored string, or as an empty string when
            // the key is absent or holds null.
            mutableStateOf(pref.getString(context.getString(R.string.pref_link_testo_url), "") ?: "")
        }
        val ssidTesto = remember {
            mutableStateOf(pref.getString(context.getString(R.string.pref_ssid_testo), "") ?: "")
        }
        val passTesto = remember {
            mutableStateOf(pref.getString(context.getString(R.string.pref_pass_testo), "") ?: "")
        }
        // Drives DeviceDialogPicker. None shows no dialog, DevicePicker shows the device list, and
        // HotspotDetails asks for a device number for the device it carries.
        val dialogState = remember { mutableStateOf<SettingsDialogState>(SettingsDialogState.None) }
        // Holds the preference key of the row being edited, not the text itself. The same key
        // strings act as identifiers in the when blocks further down.
        val editField = remember { mutableStateOf<String>("") }

        // Called before the column, so it takes part in every composition but draws nothing while
        // dialogState is None. It writes preferences itself and reports back through the
        // callbacks, which update selectedDevice, ssidTesto and passTesto.
        DeviceDialogPicker(
            dialogState.value,
            deviceList,
            selectedDevice.value,
            pref,
            context,
            onDeviceSelected = { selectedDevice.value = it },
            onCredentialsSet = { s, p ->
                ssidTesto.value = s
                passTesto.value = p
            },
            onDialogStateChanged = { dialogState.value = it }
        )

        Column(
            modifier = modifier
                .padding(dimensionResource(id = R.dimen.activity_padding)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(stringResource(R.string.pref_category_link), style = MaterialTheme.typography.titleLarge)

            // A plain click opens the device picker. The editable rows below react to a long press
            // instead.
            val deviceModifier = Modifier.fillMaxWidth().clickable(
                onClick = {
                    dialogState.value = SettingsDialogState.DevicePicker
                }
            )
            SettingsItem(
                modifier = deviceModifier,
                title = stringResource(R.string.pref_link_testo_title),
                summary = selectedDevice.value?.name ?: "")
            Spacer(modifier = Modifier.height(16.dp))
            // Shows whether the companion app is installed and links to its store page while it is
            // missing.
            InstaMeasureIntegrationStatus()
            Spacer(modifier = Modifier.height(16.dp))
            // pointerInput keyed on Unit keeps a single gesture detector for the row's lifetime. A
            // long press stores the URL preference key, which opens the edit dialog for it. A
            // short tap does nothing.
            val urlModifier = Modifier
                .fillMaxWidth()
                .pointerInput(Unit) {
                    detectTapGestures(
                        onLongPress = {
                            editField.value = context.getString(R.string.pref_link_testo_url)
                        }
                    )
                }
            SettingsItem(
                modifier = urlModifier,
                title = stringResource(R.string.pref_link_testo_url_title),
                summary = linkUrl.value)
            Spacer(modifier = Modifier.height(16.dp))
            // Same as the URL row, but a long press stores the SSID preference key.
            val ssidModifier = Modifier
                .fillMaxWidth()
                .pointerInput(Unit) {
                    detectTapGestures(
                        onLongPress = {
                            editField.value = context.getString(R.string.pref_ssid_testo)
                        }
                    )
                }
            SettingsItem(
                modifier = ssidModifier,
                title = stringResource(R.string.pref_ssid_testo_title),
                summary = ssidTesto.value)
            Spacer(modifier = Modifier.height(16.dp))
            // Same as the URL row, but a long press stores the password preference key.
            val passModifier = Modifier
                .fillMaxWidth()
                .pointerInput(Unit) {
                    detectTapGestures(
                        onLongPress = {
                            editField.value = context.getString(R.string.pref_pass_testo)
                        }
                    )
                }
            SettingsItem(
                modifier = passModifier,
                title = stringResource(R.string.pref_pass_testo_title),
                summary = passTesto.value)
            Spacer(modifier = Modifier.height(16.dp))
            Text(stringResource(id = R.string.pref_category_about), style = MaterialTheme.typography.titleLarge)
            Text(stringResource(id = R.string.pref_category_summary), style = MaterialTheme.typography.bodySmall)
            Spacer(modifier = Modifier.height(16.dp))
            // The version summary is a fixed string and is not read from the package info.
            SettingsItem(
                title = stringResource(id = R.string.pref_about_version_title),
                summary = "2.6.7 - 215"
            )
            Spacer(modifier = Modifier.height(16.dp))
            // A tap opens an email chooser with a prepared device report, built by sendFeedback.
            val feedbackModifier = Modifier
                .fillMaxWidth()
                .pointerInput(Unit) {
                    detectTapGestures(
                        onTap = {
                            sendFeedback()
                        }
                    )
                }
            SettingsItem(
                modifier = feedbackModifier,
                title = stringResource(id = R.string.pref_about_feedback_title),
                summary = stringResource(id = R.string.pref_about_feedback_summary)
            )
            Spacer(modifier = Modifier.height(16.dp))
            // A tap opens the help address with ACTION_VIEW through startActivity on this
            // activity.
            val faqModifier = Modifier
                .fillMaxWidth()
                .pointerInput(Unit) {
                    detectTapGestures(
                        onTap = {
                            val faqIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://support.vendor.example"))
                            startActivity(faqIntent)
                        }
                    )
                }
            SettingsItem(
                modifier = faqModifier,
                title = "FAQ",
                summary = stringResource(id = R.string.pref_faq_text)
            )

            Spacer(modifier = Modifier.height(16.dp))
            Text("Vendor Support", style = MaterialTheme.typography.titleLarge)
            Spacer(modifier = Modifier.height(16.dp))
            // A tap asks for a password before copying the database file out, as exportDB does.
            val exportModifier = Modifier
                .fillMaxWidth()
                .pointerInput(Unit) {
                    detectTapGestures(
                        onTap = {
                            exportDB()
                        }
                    )
                }
            SettingsItem(
                modifier = exportModifier,
                title = "Export DB",
                summary = "Export DB, if authenticated"
            )
            Spacer(modifier = Modifier.height(16.dp))
            // A tap asks for a password before copying a database file in, as importDB does.
            val importModifier = Modifier
                .fillMaxWidth()
                .pointerInput(Unit) {
                    detectTapGestures(
                        onTap = {
                            importDB()
                        }
                    )
                }
            SettingsItem(
                modifier = importModifier,
                title = "Import DB",
                summary = "Import DB, if authenticated"
            )

            Spacer(modifier = Modifier.height(16.dp))
            // A tap reactivates the stored login and refreshes parameters through
            // refreshParameters.
            val refreshModifier = Modifier
                .fillMaxWidth()
                .pointerInput(Unit) {
                    detectTapGestures(
                        onTap = {
                            refreshParameters()
                        }
                    )
                }
            SettingsItem(
                modifier = refreshModifier,
                title = "Refresh parameters",
                summary = "Refresh the parameters"
            )
        }
        // editField holds the preference key currently being edited; empty means no dialog
        if(editField.value.isNotEmpty()) {
            // The title and starting text are chosen by matching editField against the three key
            // strings, and an unknown key gives an empty title and text. SettingsTextDialog
            // remembers its text without a key, so initialValue is read only when the dialog first
            // enters composition. Each time the dialog opens it starts from the current state
            // value.
            SettingsTextDialog(
                title = when (editField.value) {
                     stringResource(R.string.pref_ssid_testo) -> stringResource(R.string.pref_ssid_testo_title)
                     stringResource(R.string.pref_pass_testo) -> stringResource(R.string.pref_pass_testo_title)
                     stringResource(R.string.pref_link_testo_url) -> stringResource(R.string.pref_link_testo_url_title)
                     else -> ""
                 },
                initialValue = when (editField.value) {
                    stringResource(R.string.pref_ssid_testo) -> ssidTesto.value
                    stringResource(R.string.pref_pass_testo) -> passTesto.value
                    stringResource(R.string.pref_link_testo_url) -> linkUrl.value
                    else -> ""
                },
                onDismiss = { editField.value = "" },
                onConfirm = {
                    when (editField.value) {
                        // The matching state is updated first so the row summary changes at once.
                        // The text is then stored under editField itself, because editField holds
                        // the preference key.
                        context.getString(R.string.pref_ssid_testo) -> ssidTesto.value = it
                        context.getString(R.string.pref_pass_testo) -> passTesto.value = it
                        context.getString(R.string.pref_link_testo_url) -> linkUrl.value = it
                    }
                    pref.edit().apply {
                        putString(editField.value, it)
                        commit()
                        apply()
                    }
                    editField.value = ""
                }
            )
        }
    }

    /**
     * Lays out a title above a summary. Clicks and gestures come only from the modifier the caller
     * passes in.
     */
    @Composable
    private fun SettingsItem(modifier: Modifier = Modifier, title: String, summary: String) {
        Column(modifier = modifier) {
            Text(title, style = MaterialTheme.typography.bodyLarge)
            Text(summary, style = MaterialTheme.typography.bodySmall)
        }
    }

    /**
     * A single-line text edit dialog. The typed text lives in one state remembered here and shared
     * with the field and the confirm button, so confirming sends whatever was typed last.
     * Dismissing or tapping outside calls onDismiss and the text is discarded.
     */
    @Composable
    private fun SettingsTextDialog(
        title: String,
        initialValue: String,
        onDismiss: () -> Unit,
        onConfirm: (String) -> Unit
    ) {
        val textValue = remember { mutableStateOf(initialValue) }
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                SettingsTextDialogConfirm(onConfirm = onConfirm, textValue = textValue)
            },
            dismissButton = {
                SettingsTextDialogDismiss(onDismiss = onDismiss)
            },
            title = {
                SettingsTextDialogTitle(title = title)
            },
            text = {
                SettingsTextDialogField(textValue = textValue)
            }
        )
    }

    /**
     * Shows a password dialog. Only when the input equals the expected string does it copy
     * import.realm from the app's realm folder over default.realm in internal files. Any other
     * input does nothing. Exceptions thrown outside the copy helper are logged.
     */
    private fun importDB() {
        DialogFactory.showTextDialog(
            this,
            "",
            "Password"
        ) { password ->
            if (password == "PASSWORD_PLACEHOLDER") {
                try {
                    // getPath with an empty path returns the realm folder, creating it when
                    // needed. The path returned by the copy, or null on an IO error, is not used.
                    copyBundledRealmFile(this, getPath(this, "realm", "") + "/import.realm")
                } catch (ex: Exception) {
                    Timber.e(ex)
                }
            }
        }
    }

    /**
     * Uses the same password check as importDB. On a match it copies the Realm file named by the
     * current configuration to export.realm in the app's realm folder, as a raw byte copy run
     * inside the dialog callback. Any exception is logged and ends the export.
     */
    private fun exportDB() {
        DialogFactory.showTextDialog(
            this,
            "",
            "Password"
        ) { password ->
            if (password == "PASSWORD_PLACEHOLDER") {
                try {
                    val src = File(RealmConfigurationProvider.realmConfig.path)
                    val dst = File(getPath(this, "realm", "") + "/export.realm")

                    // Makes sure the target folder exists before the output stream creates the
                    // file in it.
                    dst.parentFile?.let {
                        if (!it.exists()) {
                            it.mkdirs()
                        }
                    }
                    // Removes an earlier export so the new copy starts from an empty file.
                    if (dst.exists()) {
                        dst.delete()
                    }

                    // use closes both streams even when copyTo throws, with the inner output
                    // stream closed first.
                    FileInputStream(src).use { inputStream ->
                        FileOutputStream(dst).use { outputStream ->
                            inputStream.copyTo(outputStream)
                        }
                    }
                } catch (ex: Exception) {
                    Timber.e(ex)
                }
            }
        }
    }

    /**
     * Reads the stored login from Realm and sends its user, password and token to
     * RetroCommunicator.activate. Its result arrives later in the callback. With a valid ticket,
     * code 0 replaces the stored Login with one built from the ticket and applies the ticket's
     * parameters if there are any. Code 954 only applies parameters to LoginRepository's current
     * login. Null responses, invalid tickets and other codes are ignored. A separate IO coroutine
     * times one pass over the stored Parameter objects.
     */
    private fun refreshParameters() {
        // Only three strings are taken from this realm, so closing it in the outer finally does
        // not affect the callback, which opens its own realms.
        val realm = DefaultRealmProvider().openRealm()
        try {
            // With no stored login model, login is null and all three values sent to activate are
            // null.
            val login = realm.loginModel().login
            val username = login?.user
            val password = login?.password
            val authKey = login?.token
            RetroCommunicator.activate(username, password, authKey, false) { response, _ ->
                if (response != null) {
                    if (response.isValidTicket()) {
                        when (response.error?.code) {
                            0 -> {
                                // Builds a new Login from the ticket, with valid set to false when
                                // the ticket or its flag is null. this.password and this.authKey
                                // reach the Login fields because the local password and authKey
                                // would otherwise take precedence. token, written without this,
                                // gets the local authKey, which is the token read from the stored
                                // login and not the ticket's.
                                val login = Login().apply {
                                    valid = response.ticket?.valid ?: false
                                    validFrom = response.ticket?.validFrom?.toRealmInstant()
                                    this.password = response.ticket?.password
                                    validTo = response.ticket?.validTo?.toRealmInstant()
                                    this.authKey = response.ticket?.authKey
                                    user = response.ticket?.user
                                    token = authKey
                                }

                                // Deletes every stored Login and copies the new one in a single
                                // write transaction. The realm is closed in finally even when the
                                // write throws.
                                lifecycleScope.launch {
                                    val loginRealm = DefaultRealmProvider().openRealm()
                                    try {
                                        loginRealm.write {
                                            delete(query<Login>().find())
                                            copyToRealm(login)
                                        }
                                    } finally {
                                        loginRealm.close()
                                    }
                                }
                                // The parameter update is launched as its own coroutine and is not
                                // joined with the Login write above.
                                if (!response.ticket?.parameters.isNullOrEmpty()) {
                                    lifecycleScope.launch {
                                        LoginRepository.updateParameters(login, response.ticket?.parameters.orEmpty())
                                    }
                                }
                            }
                            // For code 954 the stored Login is left unchanged. The ticket's
                            // parameters go to LoginRepository.login, and nothing happens when
                            // that login is null or the list is empty.
                            954 -> {
                                val login = LoginRepository.login
                                val parameterzList = response.ticket?.parameters

                                if (!parameterzList.isNullOrEmpty() && login != null) {
                                    lifecycleScope.launch {
                                        LoginRepository.updateParameters(login, response.ticket?.parameters.orEmpty())
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Runs on the IO dispatcher with its own realm. The empty forEach only walks the query
            // result so its duration can be logged, and it changes no data.
            lifecycleScope.launch(Dispatchers.IO) {
                val parameterRealm = DefaultRealmProvider().openRealm()
                try {
                    val parameters = parameterRealm.query<Parameter>().find()
                    val startTime = System.currentTimeMillis()
                    parameters.forEach { _ -> }
                    val endTime = System.currentTimeMillis()
                    Timber.d("Time taken to iterate over parameters: ${endTime - startTime}ms")
                } finally {
                    parameterRealm.close()
                }
            }
        } finally {
            realm.close()
        }
    }

    /**
     * Copies the file at oldFilePath, which is the source, over default.realm in internal files
     * and returns the new absolute path. On an IOException it prints the trace and returns null.
     */
    private fun copyBundledRealmFile(context: Context, oldFilePath: String): String? {
        try {
            val newFile = File(context.applicationContext.filesDir, "default.realm")
            FileOutputStream(newFile).use { outputStream ->
                FileInputStream(File(oldFilePath)).use { inputStream ->
                    var read: Int
                    val buffer = ByteArray(1024)
                    // The also block stores the byte count in read before the comparison, so each
                    // pass writes exactly the bytes just read. For example, a 2500-byte file is
                    // written as 1024, 1024 and 452, and then read returns -1 and the loop ends.
                    while (inputStream.read(buffer).also { read = it } > 0) {
                        outputStream.write(buffer, 0, read)
                    }
                }
            }
            return newFile.absolutePath
        } catch (aE: IOException) {
            aE.printStackTrace()
            return null
        }
    }

    /**
     * Returns a folder path for the given type and creates the folder when it is absent. On API 29
     * and above it uses the app's external files folder for type and ignores path. Below that it
     * appends path to the external storage root and ignores type. When getExternalFilesDir returns
     * null, dir keeps its starting empty string, so the result is empty.
     */
    private fun getPath(context: Context, type: String?, path: String): String {
        val rootDir = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            context.getExternalFilesDir(type)
        } else {
            File(Environment.getExternalStorageDirectory().toString() + path)
        }
        var dir: String? = ""
        rootDir?.apply {
            dir = this.path
            if (!exists()) {
                mkdirs()
            }
        }
        return dir!!
    }

    /**
     * Opens an email chooser with a fixed recipient and subject. The body starts after a separator
     * line and lists the OS release, the app version name, brand, model and manufacturer. If the
     * package lookup fails, text stays null and the mail has no prepared body.
     */
    private fun sendFeedback() {

        var versionName: String? = null
        var text: String? = null
        try {
            val pInfo = packageManager.getPackageInfo(packageName, 0)
            versionName = pInfo.versionName
            text = ("\n\n-----------------------------\n" + getString(R.string.pref_about_feedback_no_remove)
                + "\n Device OS: Android \n Device OS version: " +
                Build.VERSION.RELEASE + "\n App Version: " + versionName + "\n Device Brand: " +
                Build.BRAND + "\n Device Model: " + Build.MODEL + "\n Device Manufacturer: " + Build.MANUFACTURER)

        } catch (e: PackageManager.NameNotFoundException) {
        }

        val mailTo = Intent(Intent.ACTION_SEND)
        // This MIME type limits the chooser to apps that handle email messages.
        mailTo.type = "message/rfc822"
        mailTo.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@vendor.example"))
        mailTo.putExtra(Intent.EXTRA_SUBJECT, "InstaCert Feedback")
        mailTo.putExtra(Intent.EXTRA_TEXT, text)
        startActivity(Intent.createChooser(mailTo, (getString(R.string.pref_about_feedback_choose))))
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
     * case is turned into false. The returned info is not used.
     */
    private fun isAppInstalled(context: Context, packageName: String): Boolean {
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Shows the install state of a fixed companion package as a row with a label, a status line
     * and an icon. The state is checked when first composed and again on every ON_RESUME, so
     * returning from the store refreshes it. While the app is missing, the whole row opens that
     * package's store page. Once it is installed, the row has no click.
     */
    @Composable
    fun InstaMeasureIntegrationStatus(modifier: Modifier = Modifier) {
        val context = LocalContext.current
        val isInstalled = remember(context) { mutableStateOf(isAppInstalled(context, "be.instamobile.panda")) }
        val lifecycleOwner = LocalLifecycleOwner.current
        // Keyed on the lifecycle owner: when it changes, onDispose removes the old observer before
        // a new one is added, so no observer outlives this composable. Events other than ON_RESUME
        // only print a line.
        DisposableEffect(lifecycleOwner) {
            val observer = LifecycleEventObserver { _, event ->
                if(event == Lifecycle.Event.ON_RESUME) {
                    isInstalled.value = isAppInstalled(context, "be.instamobile.panda")
                    println("ich bin so toll ${isInstalled.value}")
                }
                else{
                    println("ich bin so klein")
                }
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }
        // The click modifier exists only while the app is missing, so an installed state leaves
        // the row inert.
        val notInstalledModifier = if(!isInstalled.value) {
            Modifier.clickable(onClick = {
                context.openPlayStore("be.instamobile.panda")
            })
        } else {
            Modifier
        }
        Row(
            modifier = modifier
                .then(Modifier.fillMaxWidth())
                .then(notInstalledModifier),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.settings_integration_with_instameasure),
                    style = MaterialTheme.typography.bodyLarge,
                )
                Spacer(
                    modifier = Modifier
                        .height(4.dp)
                )
                // The status text and its color both follow isInstalled: the ok string in the
                // primary color, or the install prompt in the error color.
                Text(
                    text = stringResource(
                        id = if(isInstalled.value) {
                        R.string.settings_ok
                        } else {
                            R.string.settings_missing_click_to_install
                        }
                        ),
                    color = if(isInstalled.value) {
                        MaterialTheme.colorScheme.primary
                    }
                    else {
                        MaterialTheme.colorScheme.error
                    },
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            // The icon follows the same flag, with a check in primary or a warning in error color,
            // each with its own content description.
            if(isInstalled.value) {
                Icon(
                    imageVector = Icons.Default.CheckCircle,
                    contentDescription = stringResource(R.string.settings_installed),
                    tint = MaterialTheme.colorScheme.primary
                )
            } else {
                Icon(
                    imageVector = Icons.Default.Warning,
                    contentDescription = stringResource(R.string.settings_not_installed),
                    tint = MaterialTheme.colorScheme.error
                )
            }
        }
    }
}

/**
 * Checks run in order, so type internal wins over the URI prefix. An internal device whose
 * intentUri has that prefix is still NATIVE, and every remaining device is EXTERNAL.
 */
fun ExternalDevice.getIntegrationType(): IntegrationType {
    return when {
        this.type == "internal" -> IntegrationType.NATIVE
        this.intentUri.startsWith("panda://") -> IntegrationType.PANDA
        else -> IntegrationType.EXTERNAL
    }
}

/**
 * Maps an internal device back to the MeasurementDevice entry whose value equals its intentUri.
 * Non-internal devices, and internal ones with no matching value, give null.
 */
fun ExternalDevice.toLegacyDevice(): MeasurementDevice? {
    return if (this.type == "internal") {
        MeasurementDevice.entries.find { it.value == this.intentUri }
    } else {
        null
    }
}

/**
 * A device with a MeasurementDevice entry follows that entry's isHotspot. Any other device counts
 * as a hotspot only when its type is HOTSPOT.
 */
fun ExternalDevice.isHotspot(): Boolean {
    return toLegacyDevice()?.isHotspot ?: (this.type == "HOTSPOT")
}

/**
 * Matches case-insensitive substrings of the name in the order shown, so a name containing two
 * brand words gets the first one. A name with none of them falls into Other.
 */
fun ExternalDevice.getBrand(): String {
    return when {
        this.name.contains("testo", ignoreCase = true) -> "Testo"
        this.name.contains("ecom", ignoreCase = true) -> "Ecom"
        this.name.contains("Eurolyzer", ignoreCase = true) -> "Euro Index"
        else -> "Other"
    }
}

/**
 * Shows at most one dialog, chosen by state, and keeps no state of its own. Every change leaves
 * through onDialogStateChanged, so the caller must store the new state for the next dialog to
 * appear. Choosing a device writes the link key to preferences. Choosing a hotspot device moves on
 * to a number dialog that turns the number into an SSID and password.
 */
@Composable
fun DeviceDialogPicker(
    state: SettingsDialogState = SettingsDialogState.None,
    devices: List<ExternalDevice>,
    device: ExternalDevice?,
    preferences: SharedPreferences,
    ctx: Context,
    onDeviceSelected: (ExternalDevice) -> Unit = {},
    onCredentialsSet: (String, String) -> Unit = { _, _ -> },
    onDialogStateChanged: (SettingsDialogState) -> Unit
) {
    if (state is SettingsDialogState.DevicePicker) {
        DeviceSelectionDialog(
            title = stringResource(R.string.pref_link_testo_dialog_1_title),
            devices = devices,
            onDismiss = { onDialogStateChanged(SettingsDialogState.None) },
            onDeviceSelected = { externalDevice ->
                // Save preference
                val legacyDevice = externalDevice.toLegacyDevice()
                if (legacyDevice != null) {
                    // For a device with a MeasurementDevice entry, nothing is written when its
                    // value equals the current device's intentUri, so picking the same device
                    // again keeps its credentials. On a change the key is stored. For a
                    // non-hotspot device the stored SSID and password are also removed, and the
                    // screen's copies are cleared to empty strings.
                    if (legacyDevice.value != device?.intentUri) {
                        preferences.edit {
                            putString(
                                ctx.getString(R.string.pref_link_testo_key),
                                legacyDevice.value
                            )

                            // Only clear credentials for non-hotspot devices
                            if (!legacyDevice.isHotspot) {
                                remove(ctx.getString(R.string.pref_ssid_testo))
                                remove(ctx.getString(R.string.pref_pass_testo))
                                onCredentialsSet("", "")
                            }

                        }
                    }

                } else {
                    // For non-internal devices, store the intentUri
                    preferences.edit {
                        // Non-internal devices always overwrite the key with their intentUri, even
                        // when it is unchanged, and leave the stored credentials as they are.
                        putString(
                            ctx.getString(R.string.pref_link_testo_key),
                            externalDevice.intentUri
                        )

                    }
                }

                onDeviceSelected(externalDevice)

                // Handle hotspot case
                if (externalDevice.isHotspot()) {
                    // onDeviceSelected has already run, so the summary shows the new device even
                    // if the number dialog is then cancelled.
                    onDialogStateChanged(SettingsDialogState.HotspotDetails(externalDevice))
                } else {
                    // Any device that is not a hotspot closes the picker straight away.
                    onDialogStateChanged(SettingsDialogState.None)
                }
            }
        )
    }

    if (state is SettingsDialogState.HotspotDetails) {
        // state.device shadows the device parameter, so the number is applied to the device
        // carried by the state.
        val device = state.device
        HotspotInputDialog(
            title = stringResource(R.string.device_number),
            onConfirm = { deviceNumber ->
                val legacyDevice = device.toLegacyDevice()
                if (legacyDevice != null) {
                    // The SSID comes from getSSID with the typed number, and a null result is
                    // stored as an empty string. The password comes from the MeasurementDevice
                    // entry, not from input. A device without an entry gets no credentials, and
                    // confirming only closes the dialog.
                    val ssid = legacyDevice.getSSID(deviceNumber) ?: ""
                    val password = legacyDevice.password
                    onCredentialsSet(ssid, password)

                    preferences.edit {
                        putString(ctx.getString(R.string.pref_ssid_testo), ssid)
                        putString(ctx.getString(R.string.pref_pass_testo), password)
                    }
                }
                onDialogStateChanged(SettingsDialogState.None)
            },
            onDismiss = {
                onDialogStateChanged(SettingsDialogState.None)
            }
        )
    }
}

@Composable
fun HotspotInputDialog(
    title: String,
    onConfirm: (String) -> Unit,
    onDismiss: () -> Unit
) {
    // Remembered without a key, so the number starts empty each time the dialog enters
    // composition. A value that is blank, including one of only spaces, shows the required message
    // in error color and disables Save. The number is passed on exactly as typed, without
    // trimming.
    var deviceNumber by remember { mutableStateOf("") }
    val isError = deviceNumber.isBlank()

    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = {
            Column(
                modifier = Modifier.Companion.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.settings_enter_device_id),
                    modifier = Modifier.Companion.padding(bottom = 16.dp),
                    style = MaterialTheme.typography.bodyMedium
                )

                OutlinedTextField(
                    value = deviceNumber,
                    onValueChange = { deviceNumber = it },
                    modifier = Modifier.Companion.fillMaxWidth(),
                    label = { Text(stringResource(R.string.settings_hotspot_device_number)) },
                    supportingText = {
                        Text(
                            text = if (isError)
                                stringResource(R.string.settings_serial_number_required)
                            else
                                stringResource(R.string.settings_hotspot_password_hint),
                            color = if (isError) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    },
                    isError = isError,
                    singleLine = true
                )
            }
        },
        confirmButton = {
            Button(
                onClick = { onConfirm(deviceNumber) },
                enabled = deviceNumber.isNotBlank()
            ) {
                Text(stringResource(R.string.save))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(stringResource(R.string.cancel))
            }
        }
    )
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DeviceSelectionDialog(
    title: String,
    devices: List<ExternalDevice>,
    onDismiss: () -> Unit,
    onDeviceSelected: (ExternalDevice) -> Unit
) {
    // Each query change recomputes the filter: an empty query keeps all devices, and otherwise a
    // case-insensitive substring match on name decides. For example, the query ur keeps a device
    // named Euro but drops one named Alpha.
    var searchQuery by remember { mutableStateOf("") }
    val context = LocalContext.current
    val filteredDevices = remember(searchQuery, devices) {
        if (searchQuery.isEmpty()) {
            devices
        } else {
            devices.filter { it.name.contains(searchQuery, ignoreCase = true) }
        }
    }

    // Sorting by lowercase name happens before grouping, and groupBy keeps that order within each
    // group, so devices stay alphabetical under their header. toSortedMap orders the headers by
    // plain String order, which is case-sensitive.
    val groupedDevices = remember(filteredDevices) {
        filteredDevices
            .sortedBy { it.name.lowercase() }
            .groupBy { it.getBrand() }
            .toSortedMap()
    }

    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = {
            Column(
                modifier = Modifier.Companion.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                OutlinedTextField(
                    value = searchQuery,
                    onValueChange = { searchQuery = it },
                    modifier = Modifier.Companion.fillMaxWidth(),
                    label = { Text(stringResource(R.string.settings_search)) },
                    leadingIcon = {
                        Icon(
                            imageVector = Icons.Filled.Search,
                            contentDescription = null
                        )
                    },
                    singleLine = true
                )

                Spacer(modifier = Modifier.Companion.height(8.dp))

                // Device list grouped by brand, filling the remaining height
                LazyColumn(
                    modifier = Modifier.Companion.weight(1f)
                ) {
                    // Each brand adds one sticky header followed by its devices. The header's
                    // surface background hides rows that scroll beneath it while it is pinned.
                    groupedDevices.forEach { (brand, brandDevices) ->
                        stickyHeader {
                            Row(
                                modifier = Modifier.Companion
                                    .fillMaxWidth()
                                    .padding(bottom = 4.dp)
                                    .background(color = MaterialTheme.colorScheme.surface)
                            ) {
                                Text(
                                    text = brand,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Companion.Bold,
                                    modifier = Modifier.Companion.padding(
                                        start = 8.dp,
                                        end = 8.dp,
                                        top = 8.dp,
                                        bottom = 4.dp
                                    )
                                )
                            }
                        }
                        // Tapping a row only reports the device. Closing the dialog or moving to
                        // another one is left to onDeviceSelected.
                        items(brandDevices) { device ->
                            DeviceItem(
                                device = device,
                                onClick = { onDeviceSelected(device) }
                            )
                        }
                    }
                }
            }
        },
        confirmButton = {
            TextButton(onClick = onDismiss) {
                // This is the only button, and it dismisses the dialog like a tap outside does.
                Text(stringResource(R.string.cancel))
            }
        }
    )
}

/**
 * The settings screen: a top bar that goes back, over the scrollable settings list.
 */
@Composable
fun SettingsRoot(activity: SettingsActivity) {
    // The scaffold padding keeps the content clear of the top bar. SettingsContent receives a
    // verticalScroll modifier because its column is not lazy.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.menu_settings)) },
                navigationIcon = {
                    IconButton(onClick = { activity.finish() }) {
                        // The back icon finishes the activity rather than going back within the
                        // screen.
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back")
                    }
                }
            )
        }
    ) { padding ->
        activity.SettingsContent(Modifier.padding(padding).verticalScroll(rememberScrollState()))
    }
}

@Composable
fun SettingsTextDialogConfirm(onConfirm: (String) -> Unit, textValue: MutableState<String>) {
    // Reads the shared state when clicked, so it sends the latest typed text and not the value at
    // composition.
    TextButton(onClick = { onConfirm(textValue.value) }) {
        Text(stringResource(R.string.ok))
    }
}

@Composable
fun SettingsTextDialogDismiss(onDismiss: () -> Unit) {
    // Calls the caller's dismiss handler, the same one the dialog uses for a tap outside.
    TextButton(onClick = onDismiss) {
        Text(stringResource(R.string.cancel))
    }
}

@Composable
fun SettingsTextDialogTitle(title: String) {
    Text(title)
}

@Composable
fun SettingsTextDialogField(textValue: MutableState<String>) {
    // Writes every change straight into the state owned by SettingsTextDialog, which the confirm
    // button reads.
    OutlinedTextField(
        value = textValue.value,
        onValueChange = { textValue.value = it },
        singleLine = true
    )
}

/**
 * One row of the device picker; the row itself is DeviceItemContent's.
 */
@Composable
fun LazyItemScope.DeviceItem(device: ExternalDevice, onClick: () -> Unit) {
    // The result of DeviceItemContent for a one-item list is invoked at once with this item scope
    // and index 0, the only index in that list. The click is wrapped in a new lambda that calls
    // onClick.
    DeviceItemContent(listOf(device), { onClick() }, LocalContext.current)(this, 0)
}

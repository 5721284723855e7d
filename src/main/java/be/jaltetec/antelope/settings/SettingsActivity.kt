package be.jaltetec.antelope.settings

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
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

class SettingsActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme3 {
                SettingsRoot(this@SettingsActivity)
            }
        }
    }

    @Composable
    fun SettingsContent(modifier: Modifier) {
        // Keyed on the activity, so the linked-device lookup is not repeated on recomposition.
        // Fixed MeasurementDevice entries come first with an empty last field; linked devices are
        // kept only when their type is "ICE" and their name is not the one excluded here. Sorting
        // by name interleaves both groups.
        val deviceList = remember(this) {
            val withFixedDevice = MeasurementDevice.entries.map {
                ExternalDevice(it.description, it.value, it.type, "")
            }
            val withLinkDevice = fetchAvailableDevices(this@SettingsActivity).filter {
                it.type == "ICE" && it.name != "EuroLyzer"
            }
            (withFixedDevice + withLinkDevice).sortedBy { it.name }
        }
        val pref = getSharedPreference(this)
        val context = LocalContext.current
        // Preferences are read once per composition; later changes reach these holders through the
        // picker callbacks and the edit dialog, not by re-reading.
        val selectedDevice = remember {
            // The stored value is matched against intentUri, with "4" as the default when nothing
            // is stored. If no entry has that intentUri, the selection starts as null and the
            // device summary shows an empty string.
            val value = pref.getString(context.getString(R.string.pref_link_testo_key), "4") ?: "4"
            mutableStateOf(deviceList.firstOrNull { it.intentUri == value })
        }
        val linkUrl = remember {
            mutableStateOf(pref.getString(context.getString(R.string.pref_link_testo_url), "") ?: "")
        }
        val ssidTesto = remember {
            mutableStateOf(pref.getString(context.getString(R.string.pref_ssid_testo), "") ?: "")
        }
        val passTesto = remember {
            mutableStateOf(pref.getString(context.getString(R.string.pref_pass_testo), "") ?: "")
        }
        val dialogState = remember { mutableStateOf<SettingsDialogState>(SettingsDialogState.None) }
        val editField = remember { mutableStateOf<String>("") }

        // Composed on every pass; what it shows depends on dialogState. onCredentials writes into
        // the same holders the SSID and password rows display, so their summaries follow what the
        // picker hands back.
        DeviceDialogPicker(
            dialogState.value,
            deviceList,
            selectedDevice.value,
            pref,
            context,
            onDeviceSelected = { selectedDevice.value = it },
            onCredentials = { s, p ->
                ssidTesto.value = s
                passTesto.value = p
            },
            onDialogState = { dialogState.value = it }
        )

        Column(
            modifier = modifier
                .padding(dimensionResource(id = R.dimen.activity_padding)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(stringResource(R.string.pref_category_link), style = MaterialTheme.typography.titleLarge)

            // The device row opens its picker on a single tap, while the URL, SSID and password
            // rows open the edit dialog only on long press.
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
            InstaMeasureIntegrationStatus()
            Spacer(modifier = Modifier.height(16.dp))
            // A long press stores the preference key itself in editField; the dialog below maps
            // that key back to a title and a state holder.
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
            SettingsItem(
                title = stringResource(id = R.string.pref_about_version_title),
                summary = "2.6.7 - 215"
            )
            Spacer(modifier = Modifier.height(16.dp))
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
            // editField is only ever set to one of these three keys, so the else branches, an
            // empty title and empty initial value, are never reached from this screen.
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

    @Composable
    private fun SettingsItem(modifier: Modifier = Modifier, title: String, summary: String) {
        Column(modifier = modifier) {
            Text(title, style = MaterialTheme.typography.bodyLarge)
            Text(summary, style = MaterialTheme.typography.bodySmall)
        }
    }

    @Composable
    private fun SettingsTextDialog(
        title: String,
        initialValue: String,
        onDismiss: () -> Unit,
        onConfirm: (String) -> Unit
    ) {
        // Seeded from initialValue only on first composition; the dialog leaves composition
        // whenever editField is cleared, so each opening starts again from the current value.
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
     * Copies import.realm from the external "realm" folder over the app's default.realm. Any
     * failure is only logged, and the returned path is not used.
     */
    private fun importDB() {
        DialogFactory.showTextDialog(
            this,
            "",
            "Password"
        ) { password ->
            if (password == "PASSWORD_PLACEHOLDER") {
                try {
                    copyBundledRealmFile(this, getPath(this, "realm", "") + "/import.realm")
                } catch (ex: Exception) {
                    Timber.e(ex)
                }
            }
        }
    }

    /**
     * Copies the realm file at the configured path byte for byte to export.realm in the external
     * "realm" folder. The parent is created if needed and an existing export is deleted first.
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

                    dst.parentFile?.let {
                        if (!it.exists()) {
                            it.mkdirs()
                        }
                    }
                    if (dst.exists()) {
                        dst.delete()
                    }

                    // use closes both streams even if copyTo throws.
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
     * This realm is only used to read the stored login and is closed in finally once activate
     * returns. The callback never touches it and opens its own instances.
     */
    private fun refreshParameters() {
        val realm = DefaultRealmProvider().openRealm()
        try {
            val login = realm.loginModel().login
            val username = login?.user
            val password = login?.password
            val authKey = login?.token
            // With no stored login, all three values are passed on as null.
            RetroCommunicator.activate(username, password, authKey, false) { response, _ ->
                if (response != null) {
                    if (response.isValidTicket()) {
                        // Only error code 0 replaces the stored login; 954 keeps the cached one.
                        // Any other code, a null response or an invalid ticket changes nothing.
                        when (response.error?.code) {
                            0 -> {
                                val login = Login().apply {
                                    // With no ticket, valid falls back to false and the other
                                    // fields to null.
                                    valid = response.ticket?.valid ?: false
                                    validFrom = response.ticket?.validFrom?.toRealmInstant()
                                    this.password = response.ticket?.password
                                    validTo = response.ticket?.validTo?.toRealmInstant()
                                    this.authKey = response.ticket?.authKey
                                    user = response.ticket?.user
                                }

                                lifecycleScope.launch {
                                    val loginRealm = DefaultRealmProvider().openRealm()
                                    try {
                                        // Deleting every Login and inserting the new one in one
                                        // write transaction leaves exactly one Login stored
                                        // afterwards.
                                        loginRealm.write {
                                            delete(query<Login>().find())
                                            copyToRealm(login)
                                        }
                                    } finally {
                                        loginRealm.close()
                                    }
                                }
                                // This is a separate coroutine from the write above; it is handed
                                // the in-memory login and does not wait for that write. It is
                                // skipped for an empty or missing parameter list.
                                if (!response.ticket?.parameters.isNullOrEmpty()) {
                                    lifecycleScope.launch {
                                        LoginRepository.updateParameters(login, response.ticket?.parameters.orEmpty())
                                    }
                                }
                            }
                            954 -> {
                                val login = LoginRepository.login
                                val parameterzList = response.ticket?.parameters

                                // Parameters are updated only when a cached login exists and the
                                // list is non-empty.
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

            // Launched on IO right after activate is called, independent of the response. It reads
            // every stored Parameter and logs how long the iteration takes.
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
     * Always writes files/default.realm, replacing what is there. It returns that file's absolute
     * path, or null on IOException. Other exceptions reach the caller's catch.
     */
    private fun copyBundledRealmFile(context: Context, oldFilePath: String): String? {
        try {
            val newFile = File(context.applicationContext.filesDir, "default.realm")
            val outputStream = FileOutputStream(newFile)
            val inputStream = FileInputStream(File(oldFilePath))
            var read: Int
            val buffer = ByteArray(1024)
            // read returns -1 at end of stream; the loop also stops on 0.
            while (inputStream.read(buffer).also { read = it } > 0) {
                outputStream.write(buffer, 0, read)
            }
            outputStream.close()
            return newFile.absolutePath
        } catch (aE: IOException) {
            aE.printStackTrace()
            return null
        }
    }

    /**
     * On Q and above, the app-specific external dir for type is used and path is ignored. Below Q,
     * type is ignored and path is appended to the external storage root, so "" yields the root
     * itself. The directory is created if missing.
     */
    private fun getPath(context: Context, type: String?, path: String): String {
        val rootDir = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            context.getExternalFilesDir(type)
        } else {
            File(Environment.getExternalStorageDirectory().toString() + path)
        }
        // Stays "" when no directory is available, so callers then build a path like
        // "/export.realm". It is only reassigned to a non-null path, so the !! cannot throw.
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
     * If the package lookup fails, text stays null and the mail starts with an empty body.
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
        // message/rfc822 narrows the chooser to apps that handle email.
        mailTo.type = "message/rfc822"
        mailTo.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@vendor.example"))
        mailTo.putExtra(Intent.EXTRA_SUBJECT, "InstaCert Feedback")
        mailTo.putExtra(Intent.EXTRA_TEXT, text)
        startActivity(Intent.createChooser(mailTo, (getString(R.string.pref_about_feedback_choose))))
    }

    /**
     * The lookup only finds packages visible to this app under the platform's package-visibility
     * rules; NameNotFoundException is reported as not installed.
     */
    private fun isAppInstalled(context: Context, packageName: String): Boolean {
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    @Composable
    fun InstaMeasureIntegrationStatus(modifier: Modifier = Modifier) {
        val context = LocalContext.current
        // Keyed on context so a new context re-checks the install state.
        val isInstalled = remember(context) { mutableStateOf(isAppInstalled(context, "be.instamobile.panda")) }
        val lifecycleOwner = LocalLifecycleOwner.current
        // The install state is re-checked on every ON_RESUME, so returning from the store after
        // installing updates the row. The observer is removed when the effect leaves composition
        // or the lifecycle owner changes.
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
        // The row is clickable only while the app is missing; a tap opens its store listing.
        val notInstalledModifier = if(!isInstalled.value) {
            Modifier.clickable(onClick = {
                openPlayStore(context, "be.instamobile.panda")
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
            // Icon and text colour follow the same flag, so both switch together on resume.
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

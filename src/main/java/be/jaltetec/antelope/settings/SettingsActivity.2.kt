package be.jaltetec.antelope.settings

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.edit
import be.jaltetec.antelope.R
import be.jaltetec.core.utils.ExternalDevice
import be.jaltetec.measurements.base.MeasurementDevice

fun ExternalDevice.getIntegrationType(): IntegrationType {
    return when {
        this.type == "internal" -> IntegrationType.NATIVE
        this.intentUri.startsWith("panda://") -> IntegrationType.PANDA
        else -> IntegrationType.EXTERNAL
    }
}

/**
 * Only internal devices map; their intentUri must equal a MeasurementDevice value, otherwise the
 * result is null.
 */
fun ExternalDevice.toLegacyDevice(): MeasurementDevice? {
    return if (this.type == "internal") {
        MeasurementDevice.entries.find { it.value == this.intentUri }
    } else {
        null
    }
}

/**
 * A mapped legacy device decides; otherwise only an exact, case-sensitive type "HOTSPOT" counts,
 * so an unmatched internal device is never a hotspot.
 */
fun ExternalDevice.isHotspot(): Boolean {
    return toLegacyDevice()?.isHotspot() ?: (this.type == "HOTSPOT")
}

/**
 * Checks run in order and match substrings, so a name containing both "testo" and "ecom" is
 * grouped under "Testo".
 */
fun ExternalDevice.getBrand(): String {
    return when {
        this.name.contains("testo", ignoreCase = true) -> "Testo"
        this.name.contains("ecom", ignoreCase = true) -> "Ecom"
        this.name.contains("Eurolyzer", ignoreCase = true) -> "Euro Index"
        else -> "Other"
    }
}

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
    // DevicePicker and HotspotDetails are separate states, so at most one of the two dialogs shows
    // at a time.
    if (state is SettingsDialogState.DevicePicker) {
        DeviceSelectionDialog(
            title = stringResource(R.string.pref_link_testo_dialog_1_title),
            devices = devices,
            onDismiss = { onDialogStateChanged(SettingsDialogState.None) },
            onDeviceSelected = { externalDevice ->
                // Save preference
                val legacyDevice = externalDevice.toLegacyDevice()
                if (legacyDevice != null) {
                    // Writes only when the selection changed, so picking the current device again
                    // keeps its stored credentials. With no current device the comparison is
                    // against null and always writes.
                    if (legacyDevice.value != device?.intentUri) {
                        preferences.edit {
                            putString(
                                ctx.getString(R.string.pref_link_testo_key),
                                legacyDevice.value
                            )

                            // Only clear credentials for non-hotspot devices
                            if (!legacyDevice.isHotspot()) {
                                // Removed in the same edit as the key, so the new link and cleared
                                // credentials are applied together.
                                remove(ctx.getString(R.string.pref_ssid_testo))
                                remove(ctx.getString(R.string.pref_pass_testo))
                            }

                        }
                    }

                } else {
                    // For non-internal devices, store the intentUri
                    preferences.edit {
                        // Non-internal devices always overwrite the link and leave stored
                        // credentials untouched.
                        putString(
                            ctx.getString(R.string.pref_link_testo_key),
                            externalDevice.intentUri
                        )

                    }
                }

                onDeviceSelected(externalDevice)

                // Handle hotspot case
                if (externalDevice.isHotspot()) {
                    // The chosen device travels in the state, so the hotspot dialog needs no other
                    // lookup.
                    onDialogStateChanged(SettingsDialogState.HotspotDetails(externalDevice))
                } else {
                    onDialogStateChanged(SettingsDialogState.None)
                }
            }
        )
    }

    if (state is SettingsDialogState.HotspotDetails) {
        // Shadows the device parameter; from here on it is the device picked in the previous
        // dialog.
        val device = state.device
        HotspotInputDialog(
            title = stringResource(R.string.device_number),
            onConfirm = { deviceNumber ->
                val legacyDevice = device.toLegacyDevice()
                if (legacyDevice != null) {
                    // A null SSID is stored as an empty string rather than skipping the write.
                    val ssid = legacyDevice.getSSID(deviceNumber) ?: ""
                    val password = legacyDevice.password
                    // The callback runs before the preferences are written. For a device with no
                    // legacy mapping nothing is stored, but the dialog still closes.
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
    var deviceNumber by remember { mutableStateOf("") }
    // Whitespace-only input counts as blank, which also disables Save, so onConfirm never gets a
    // blank number. Surrounding spaces are passed on as typed.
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
    var searchQuery by remember { mutableStateOf("") }
    val context = LocalContext.current
    // An empty query returns the given list itself. Any other query, even spaces, filters by
    // case-insensitive substring of the name. Keyed on devices too, so a new list refilters.
    val filteredDevices = remember(searchQuery, devices) {
        if (searchQuery.isEmpty()) {
            devices
        } else {
            devices.filter { it.name.contains(searchQuery, ignoreCase = true) }
        }
    }

    // Names are sorted case-insensitively before grouping, and groupBy keeps that order, so each
    // brand's list stays alphabetical. toSortedMap then orders brands by plain String order, e.g.
    // "Ecom", "Euro Index", "Other", "Testo".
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
                    // Each brand gets its own sticky header that stays pinned while that brand's
                    // devices scroll.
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
                Text(stringResource(R.string.cancel))
            }
        }
    )
}

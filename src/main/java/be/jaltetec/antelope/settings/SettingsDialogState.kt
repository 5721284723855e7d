/*
 * Models which settings dialog is open: none, the device picker, or hotspot details for one
 * device.
 */
package be.jaltetec.antelope.settings

import be.jaltetec.core.utils.ExternalDevice

sealed class SettingsDialogState {
    object None : SettingsDialogState()
    object DevicePicker : SettingsDialogState()
    data class HotspotDetails(val device: ExternalDevice) : SettingsDialogState()
}

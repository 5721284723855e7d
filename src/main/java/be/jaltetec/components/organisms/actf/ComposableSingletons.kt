package be.jaltetec.components.organisms.actf

import androidx.compose.runtime.Composable

/**
 * Shared icon contents of the auto-complete fields' buttons: the scan icon and the clear icon.
 */
object ComposableSingletons {
    val scanIcon: @Composable () -> Unit = { AutoCompleteScanIcon() }
    val clearIcon: @Composable () -> Unit = { AutoCompleteClearIcon() }
}

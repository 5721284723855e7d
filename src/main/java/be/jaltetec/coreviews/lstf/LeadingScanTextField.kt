/*
 * Two composable overloads of an outlined text field whose trailing icon button opens a barcode
 * reader dialog. A remembered boolean controls the dialog: the button sets it true, and the
 * dialog's scan and close callbacks set it false again. The singleScan flag chooses between the
 * plain reader dialog and the selectable one. Scanned strings go to the view model's
 * processBarcode in the first overload and to the caller's onScan callback in the second.
 */
package be.jaltetec.coreviews.lstf

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import be.jaltetec.coreviews.barcode.BarcodeReaderViewDialog
import be.jaltetec.coreviews.barcode.SelectableBarcodeReaderViewDialog
import be.jaltetec.coreviews.scan.ScanComponentViewModel

/**
 * Generic overload that hands each scanned string to vm.processBarcode; the displayed text comes
 * only from the caller's value.
 */
@Composable
fun <T> LeadingScanTextField(

    appPackage: String,
    modifier: Modifier = Modifier,
    leadingIcon: @Composable (() -> Unit)? = null,
    label: @Composable (() -> Unit)? = null,
    value: String,
    onValueChange: (String) -> Unit,
    singleScan: Boolean = true,
    vm: ScanComponentViewModel

) {

    // Held across recompositions; the dialog below is composed only while this is true.
    val scanning = remember { mutableStateOf(false) }
    // Both dialog variants get the same callbacks: every string in the scanned batch is processed
    // in list order, then the flag is cleared so the dialog leaves composition.
    if (scanning.value) if (singleScan) BarcodeReaderViewDialog(
        appPackage,

        onScan = {

            it.forEach { str ->

                vm.processBarcode(str)

            }

            scanning.value = false
        },

        onClose = { scanning.value = false }) else SelectableBarcodeReaderViewDialog(
        appPackage,

        onScan = {

            it.forEach { str ->

                vm.processBarcode(str)

            }

            scanning.value = false
        },

        onClose = { scanning.value = false })

    // The field is fixed as disabled, so typing cannot change it.
    OutlinedTextField(
        value = value,
        onValueChange = { onValueChange(it) },
        enabled = false,
        modifier = modifier,
        label = label,
        leadingIcon = leadingIcon,
        trailingIcon = {
            IconButton(
                onClick = {
                    scanning.value = true
                },
            ) {
                Icon(
                    Icons.Filled.Edit,
                    null,
                )
            }
        },
        singleLine = true,
    )
}

/**
 * Overload that forwards scans to the caller and exposes enabled, isError, keyboard options and
 * colors.
 */
@Composable
fun LeadingScanTextField(

    appPackage: String,
    modifier: Modifier = Modifier,
    leadingIcon: @Composable (() -> Unit)? = null,
    label: @Composable (() -> Unit)? = null,
    value: String,
    onValueChange: (String) -> Unit,
    onScan: (String) -> Unit,
    options: KeyboardOptions = KeyboardOptions.Default,
    enabled: Boolean = true,
    isError: Boolean = false,
    singleScan: Boolean = true,
    colors: TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(),
    ) {

    val scanning = remember { mutableStateOf(false) }

    if (scanning.value) {


        // True selects the plain reader; false selects the selectable reader. Both share the same
        // callbacks.
        if (singleScan) {

            BarcodeReaderViewDialog(
                appPackage,

                onScan = {

                    it.forEach { str ->

                        println("LEADINGSCANTEXTFIELD $str")

                        // A batch of two codes gives two onScan calls, then the dialog closes.
                        onScan(str)

                    }

                    scanning.value = false
                },

                onClose = { scanning.value = false })

        } else {

            SelectableBarcodeReaderViewDialog(
                appPackage,

                onScan = {

                    it.forEach { str ->

                        onScan(str)

                    }

                    scanning.value = false
                },

                onClose = { scanning.value = false })
        }

    }

    OutlinedTextField(
        value = value,
        onValueChange = { onValueChange(it) },
        enabled = enabled,
        modifier = modifier,
        label = label,
        leadingIcon = leadingIcon,
        trailingIcon = {

            if (enabled) {

                // The scan button is shown only while the field is enabled, so a disabled field
                // offers no way to open the dialog.
                IconButton(
                    onClick = {
                        scanning.value = true
                    },
                ) {
                    Icon(
                        Icons.Filled.Edit,
                        null,
                    )
                }

            }

        },
        colors = colors,
        singleLine = true,
        isError = isError,
        keyboardOptions = options
    )


}

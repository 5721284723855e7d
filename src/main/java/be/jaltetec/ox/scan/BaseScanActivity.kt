/*
 * Provides the shared screen for scanning parts: subclasses supply the view model, theme, main
 * content and a "cannot save" message, and this class wires the top bar, dialogs and back handling
 * to that view model. Control runs through flags on the view model (`searching`, `scanning`,
 * `sending`). Top bar buttons set them, and the dialogs in `DialogContent` appear while they are
 * true and clear them when closed. Barcodes from the camera dialog, the manual field in
 * `SaveDialog`, or `InvisibleScannerInput` all end up in `processBarcode`, and the save dialogs
 * count the resulting parts.
 */
package be.jaltetec.ox.scan

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import be.jaltetec.components.templates.search.SearchDialog
import be.jaltetec.core.extensions.toast
import be.jaltetec.coreviews.R
import be.jaltetec.coreviews.barcode.SelectableBarcodeReaderViewDialog

/**
 * Subclasses must provide `vm` before `onCreate` composes content, since every button, dialog and
 * `onBackPressed` reads it.
 */
abstract class BaseScanActivity: ComponentActivity() {

    /**
     * The only view model these members talk to. The save dialogs take their own `vm` parameter,
     * which shadows this one inside them.
     */
    protected abstract val vm: BaseScanViewModel

    /**
     * Returns a composable wrapper, not a theme object. `onCreate` calls it with `Content` as its
     * body, so everything drawn sits inside the subclass theme.
     */
    @Composable
    protected abstract fun getAppTheme() : @Composable (content: @Composable () -> Unit) -> Unit

    @Composable
    protected abstract fun Content()

    @Composable
    protected open fun AdditionalTopBarContent() { }

    /**
     * A string resource id, resolved with `getString` when the send button is pressed and
     * `canSave` is false.
     */
    protected abstract fun getSaveImpossibleResource(): Int

    override fun onBackPressed() {
        // Leaving is deferred to the view model while scanned items are pending
        if (vm.hasScannedItems()) {
            // The call to `super.onBackPressed` is captured in a lambda and stored, not run. The
            // activity stays open until something that reads `vm.action` invokes it.
            vm.action.value = { super.onBackPressed() }
        } else
            super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            getAppTheme().invoke {
                // The search and scanner flags only show dialogs if the subclass composes
                // `DialogContent` somewhere inside `Content`.
                Content()
            }
        }
    }

    /**
     * Each dialog is tied to one view-model flag. Both close only by setting their flag back to
     * false, so the view model keeps the single source of truth.
     */
    @Composable
    fun DialogContent() {
        val searchingMutableLiveData: Boolean by vm.searching.observeAsState(initial = false)
        if (searchingMutableLiveData) {
            // On a pick, the part is added before the flag is cleared, so the part exists by the
            // time the dialog leaves. `vm.repo` serves as both the group and the part repository.
            SearchDialog(
                onCancel = {
                    vm.searching.value = false
                },
                onClick = {
                    vm.addPart(it)
                    vm.searching.value = false
                },
                partGroupRepository = vm.repo,
                partRepository = vm.repo,
                partView = { _, _ -> }
            )
        }

        val isScanningShowing : Boolean by vm.scanning.observeAsState(false)
        if (isScanningShowing) {
            // Barcodes are processed one by one in the order the dialog returns them, then the
            // dialog closes. Closing without a scan adds nothing.
            SelectableBarcodeReaderViewDialog(
                appPackage = "be.jaltetec.ox",
                onScan = { scannedBarcodes ->
                    scannedBarcodes.forEach { vm.processBarcode(it) }
                    vm.scanning.value = false
                },
                onClose = {
                    vm.scanning.value = false
                }
            )
        }
    }

    @Composable
    protected open fun TopBarContent() {
        // `AdditionalTopBarContent` comes first, so subclass buttons sit to the left of scan,
        // search and send in this end-aligned row.
        Row(horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.Top) {
            AdditionalTopBarContent()
            IconButton(
                onClick = {
                    vm.scanning.value = true
                },
                colors = IconButtonDefaults
                    .iconButtonColors(contentColor = MaterialTheme.colorScheme.onPrimary)
            ) {
                Icon(Icons.Default.QrCodeScanner, contentDescription = null)
            }
            IconButton(
                onClick = {
                    vm.searching.value = true
                },
                colors = IconButtonDefaults
                    .iconButtonColors(contentColor = MaterialTheme.colorScheme.onPrimary)
            ) {
                Icon(Icons.Default.Search, contentDescription = null)
            }
            // Sending is gated on `vm.canSave()`. When it fails, only a toast appears and
            // `sending` stays unchanged.
            IconButton(
                onClick = {
                    if (vm.canSave())
                        vm.sending.value = true
                    else
                        toast(getString(getSaveImpossibleResource()))
                          },
                colors = IconButtonDefaults
                    .iconButtonColors(contentColor = MaterialTheme.colorScheme.onPrimary)
            ) {
                Icon(Icons.Default.Send, contentDescription = getString(R.string.send))
            }
        }
    }

    @Composable
    fun SaveDialogExtended(title: String, text: String, onCancel: () -> Unit, onConfirm: (String?) -> Unit, extendedContent: @Composable () -> Unit, vm: BaseScanViewModel){
        // Only non-blocking parts are counted. If `scannedParts` has no value, the count falls
        // back to 0, which shows "… 0 items?".
        val itemCount = vm.scannedParts.value?.count{it.status.blocking == null} ?: 0

        // `remember` seeds the remark once, from `currentScanAction`, when the dialog enters
        // composition. Later edits live only in this state until confirm passes them to
        // `onConfirm`.
        val remarkMutableState = remember { mutableStateOf(vm.currentScanAction?.remark ?: "") }
        val context = LocalContext.current

        // `onDismissRequest` does nothing, so tapping outside or pressing back leaves the dialog
        // open. Only the two buttons end it.
        AlertDialog(
            onDismissRequest = { },
            confirmButton = {
                Button(
                    onClick = { onConfirm(remarkMutableState.value) }
                ){
                    Text(text = "Bevestig")
                }
            },
            dismissButton = {
                Button(
                    onClick = onCancel
                ){
                    Text(text = " Kannsel ")
                }
            },
            title = { Text(title) },
            text = {
                Column {
                    // The singular form is used only for exactly one item. 0 and 2 or more both
                    // read "items".
                    Text(
                        text = if (itemCount == 1) "$text 1 item?" else "$text $itemCount items?",
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Start
                    )
                    Spacer(modifier = Modifier.height(Dimensions.PaddingDefault))
                    // Content supplied by the caller sits between the count line and the remark
                    // field.
                    extendedContent()
                    Spacer(modifier = Modifier.height(Dimensions.PaddingDefault))
                    // An empty remark only marks the field as an error. Confirm stays enabled and
                    // then passes an empty string.
                    OutlinedTextField(
                        remarkMutableState.value,
                        onValueChange = { remarkMutableState.value = it },
                        label = { Text(text = "Remark") },
                        isError = remarkMutableState.value.isEmpty(),
                    )
                }
            }
        )
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun SaveDialog(title: String, text: String, onCancel: () -> Unit, onConfirm: (String?) -> Unit, vm: BaseScanViewModel, singleScan: Boolean = true) {
        // Only parts whose status.blocking is null are counted. For example, 5 scanned parts with
        // 2 blocking give "… 3 items?".
        val itemCount = vm.scannedParts.collectAsState().value.count{it.status.blocking == null}

        // Like the extended dialog, the remark starts from `currentScanAction` once and is held
        // locally until confirm.
        val remarkMutableState = remember { mutableStateOf(vm.currentScanAction?.remark ?: "") }
        val context = LocalContext.current

        // This visibility is local to the dialog, separate from `vm.scanning`, so scanning here
        // never opens the top-bar scanner dialog.
        val scannerShowing = remember { mutableStateOf(false) }
        // Turning off the platform default width lets the card size itself to its content instead
        // of the platform's dialog width. The empty dismiss handler again forces a choice between
        // the buttons.
        BasicAlertDialog(
            onDismissRequest = {},
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            Card(
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.surface,
                ),
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight(),
                shape = RoundedCornerShape(size = Dimensions.PaddingDefault)
            ) {

                Text(
                    text = title,
                    style = MaterialTheme.typography.headlineSmall,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(Dimensions.PaddingDefault)
                )

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(Dimensions.PaddingLarge),
                    horizontalAlignment = Alignment.CenterHorizontally
                ){
                    // `itemCount` is collected as state, so parts added through the fields below
                    // update this line while the dialog is open.
                    Text(
                        text = if (itemCount == 1) "$text 1 item?" else "$text $itemCount items?",
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Start
                    )
                    Spacer(modifier = Modifier.height(Dimensions.PaddingDefault))
                    OutlinedTextField(
                        value = remarkMutableState.value,
                        onValueChange = { remarkMutableState.value = it },
                        label = { Text(text = "Remark") },
                        modifier = Modifier.fillMaxWidth(),
                        isError = remarkMutableState.value.isEmpty()
                    )

                    // With `singleScan` left at true, only the remark is asked for. When false,
                    // the user can add more parts by typing or scanning before confirming.
                    if (!singleScan) {
                        val partNumberOrSerialNumber = remember { mutableStateOf("") }
                        Spacer(modifier = Modifier.height(8.dp))
                        // Input is uppercased as it is typed. Pressing Add hands the current text
                        // to `processBarcode` and then clears the field for the next entry.
                        OutlinedTextField(
                            value = partNumberOrSerialNumber.value,
                            onValueChange = { partNumberOrSerialNumber.value = it.uppercase() },
                            label = { Text(text = "Artikelcode of serienummer") },
                            modifier = Modifier.fillMaxWidth(),
                            maxLines = 1,
                            leadingIcon = {
                                IconButton(onClick = { scannerShowing.value = true }) {
                                    Icon(Icons.Default.QrCodeScanner, contentDescription = null)
                                }
                            },
                            trailingIcon = {
                                IconButton(onClick = {
                                    vm.processBarcode(partNumberOrSerialNumber.value)
                                    partNumberOrSerialNumber.value = ""
                                }) {
                                    Icon(Icons.Default.Add, contentDescription = "Add")
                                }
                            }
                        )

                        // Behaves like the top-bar scanner: every returned barcode goes to
                        // `processBarcode`, then only this local flag is cleared.
                        if (scannerShowing.value) {
                            SelectableBarcodeReaderViewDialog(
                                appPackage = "be.jaltetec.ox",
                                onScan = { scannedBarcodes ->
                                    scannedBarcodes.forEach { vm.processBarcode(it) }
                                    scannerShowing.value = false
                                },
                                onClose = {
                                    scannerShowing.value = false
                                }
                            )
                        }
                    }

                    Spacer(modifier = Modifier.height(Dimensions.PaddingDefault))

                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(
                        Dimensions.PaddingDefault
                    )) {
                        Button(
                            onClick = onCancel
                        ){
                            Text(modifier = Modifier, text = " Kannsel ")
                        }
                        // The remark is passed as typed. Whether to save is left to `onConfirm`,
                        // and no empty check happens here.
                        Button(
                            onClick = { onConfirm(remarkMutableState.value)}
                        ){
                            Text(modifier = Modifier.widthIn(max = 350.dp), text = "Bevestig")
                        }
                    }
                }
            }
        }
    }
}

// Off-screen text field that collects scanner input; a newline ends one barcode.
@Composable
fun InvisibleScannerInput(viewModel: BaseScanViewModel) {
    // Holds the keystrokes typed so far, until a newline ends the barcode.
    var text by remember { mutableStateOf("") }
    val focusRequester = remember { FocusRequester() }

    // Transparent text, a 1 dp size and a −10000 dp offset keep the field out of sight while it
    // can still hold focus and receive key input.
    TextField(
        value = text,
        onValueChange = { newText ->
            text = newText
            if (newText.contains("\n")) {
                // All newlines are stripped from the whole buffer. "AB12\n" becomes "AB12", and
                // "A\nB" arriving in one change becomes the single barcode "AB".
                viewModel.processBarcode(newText.replace("\n", ""))
                text = ""
            }
        },
        textStyle = TextStyle(color = Color.Transparent),
        modifier = Modifier
            .focusRequester(focusRequester)
            .offset(x = (-10000).dp)
            .height(1.dp)
            .width(1.dp)
    )
    // Focus is requested once, after the first composition attaches the requester. If focus later
    // moves elsewhere, nothing here requests it again.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
}

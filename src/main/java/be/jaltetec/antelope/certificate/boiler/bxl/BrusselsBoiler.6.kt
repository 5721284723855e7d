/*
 * Renders the Brussels boiler certificate screen: a five-tab form whose field values live in
 * CertificateViewModel flows, with a bottom bar that cancels, saves, or validates and submits
 * them. Each save path combines the collected flow values with local call-frame and boiler
 * id/number state, passes the result to saveBrusselsBoilerForm, pops the screen through the back
 * dispatcher on success and shows a snackbar on failure. Done first runs three validators and
 * stores their integer error codes in snapshot lists that the tab headers and tab bodies read.
 * When a formElement map is supplied, Done loads the element address and opens a call dialog whose
 * confirmation performs the save; otherwise it saves directly.
 */
package be.jaltetec.antelope.certificate.boiler.bxl

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.boiler.Device
import be.jaltetec.coreviews.checkbox.LabeledCheckbox
import be.jaltetec.coreviews.outlinedtextfields.DoubleOutlinedTextField
import be.jaltetec.coreviews.outlinedtextfields.SpinnerOutlinedTextField
import kotlinx.coroutines.launch
import kotlinx.serialization.json.jsonPrimitive
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Composable for Brussels boiler certificate form with 5 tabs.
 */
@OptIn(ExperimentalComposeUiApi::class, ExperimentalFoundationApi::class)
@Composable
fun BrusselsBoiler(
    modifier: Modifier = Modifier,
    viewModel: CertificateViewModel = koinViewModel(parameters = { parametersOf(CertificateType.Boiler) }),
    onBack: () -> Unit = {},
    formElement: Map<String, Any> = mapOf(),
    isDuplicate: Boolean = false,
) {
    // Drives the exit confirmation dialog at the end of this composable; the back handler sets it
    // only when the form is dirty and no formElement was given.
    val openAlertDialog = remember { mutableStateOf(false) }
    // Shared with CframeMainTab and set by the DisposableEffect below; the back handler reads it
    // to decide between leaving at once and asking first.
    val isFormDirty = remember { mutableStateOf(false) }
    // Can be null when no dispatcher owner is provided, so every success callback calls
    // onBackPressed through a safe call and then simply does not navigate.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // Used as the upper-cased form title, is passed to several tabs, and keys the
    // DisposableEffect, so a change in the resolved string restarts that effect.
    val certificateId = stringResource(be.jaltetec.antelope.R.string.boiler_certificate_id)

    // Saveable so the open tab survives configuration changes; CframeMainTab receives it as the
    // initial index and reports changes back through onTabChanged.
    var selectedTabIndex by rememberSaveable { mutableIntStateOf(0) }

    // Shared header/general fields in the view model
    val date by viewModel.certificateCreationDate.collectAsState()
    // Both creation and expiration dates are read only to be copied into BrusselsBoilerFormData
    // when one of the save paths runs.
    val expirationDate by viewModel.certificateExpDate.collectAsState()
    val rescuerName by viewModel.rescuerName.collectAsState()
    val rescuerType by viewModel.rescuerType.collectAsState()
    val details by viewModel.details.collectAsState()
    val observations by viewModel.observations.collectAsState()
    val installation by viewModel.installation.collectAsState()
    val address by viewModel.address.collectAsState()
    val createdOn by viewModel.createdOn.collectAsState()

    // Call frame
    var callFrame by rememberSaveable { mutableStateOf(CallFrame()) }

    // Brussels Boiler States
    val boilerData by viewModel.boilerData.collectAsState()
    // These five device-info flows are also collected again inside FirstTabContent, which builds
    // its editable device info from them.
    val account by viewModel.account.collectAsState()
    val deviceAlarmBox by viewModel.deviceAlarmBox.collectAsState()
    val manufacturer by viewModel.manufacturer.collectAsState()
    val series by viewModel.series.collectAsState()
    val model by viewModel.model.collectAsState()
    // Passed together with boilerData, boilerCase and burner to boilerFirstTabErrors when Done is
    // pressed.
    val devicesAlarm by viewModel.devicesAlarm.collectAsState()
    val boilerCase by viewModel.boilerCase.collectAsState()
    
    // Local, saveable values for the single boiler entry; they are written into the saved form
    // data as boiler_id_1 and boiler_number_1 and given to the DeviceNumber tab.
    var tab1BoilerId by rememberSaveable { mutableStateOf(0) }
    var tab1BoilerNumber by rememberSaveable { mutableStateOf(1) }
    
    val burner by viewModel.burner.collectAsState()
    val smokePiping by viewModel.smokePiping.collectAsState()

    // Device states from ViewModel
    val primaryE by viewModel.primaryE.collectAsState()
    // Primary T and primary E are validated separately on Done and each keeps its own error list.
    val primaryT by viewModel.primaryT.collectAsState()

    // Turns on only from Done when formElement is not empty, and the call dialog composes only
    // while it stays true.
    val showDialog = remember { mutableStateOf(false) }
    // Snapshot lists, so clearing and refilling them on Done recomposes the tab headers and tab
    // bodies that read them.
    val firstTabErrors = remember { mutableStateListOf<Int>() }
    val primaryTErrors = remember { mutableStateListOf<Int>() }
    val primaryEErrors = remember { mutableStateListOf<Int>() }

    // Snackbar calls suspend, so callbacks coming from the view model launch them in this
    // composition-bound scope.
    val snackScope = rememberCoroutineScope()
    val context = LocalContext.current
    val scaffoldState = rememberScaffoldState()
    val snackbarHostState = scaffoldState.snackbarHostState

    // Dialog handling
    if (showDialog.value && formElement.isNotEmpty()) {
        // Keyed on Unit, so it runs once each time the dialog branch enters composition and copies
        // the view model's current address and the POWER_GRID entry of boilerData into the call
        // frame. Any exception is caught and logged, and the call frame then keeps its previous
        // values.
        LaunchedEffect(Unit) {
            runCatching {
                callFrame = callFrame.copy(
                    address = address?.toStreet().orEmpty(),
                    houseNumber = address?.toHouseNumber().orEmpty(),
                    zip = address?.toZipCode().orEmpty(),
                    municipality = address?.toCity().orEmpty(),
                    telephoneNumber = address?.toTelephone().orEmpty(),
                    houseOwnerEmail = address?.toEmail().orEmpty(),
                    powerGrid = boilerData?.get(BXLBoilerConstants.POWER_GRID)?.asJsonPrimitive()?.content.orEmpty(),
                )
            }.onFailure { logInfo("getCallFrame fail ${it.message}") }
        }

        // The callback always receives the edited frame; with isSaved false the edits are kept
        // without saving, so reopening the dialog shows them.
        CallDialog(callFrame, false) { isSaved, updatedFrame ->
            if (isSaved) {
                callFrame = updatedFrame
                showDialog.value = false

                // A fresh CertificateType instance is created only to read isAnomaly, which
                // selects which state-filter conversion is applied to the session's first element.
                val certificateType = CertificateType.BrusselsBoiler()
                // getSessionData returns a pair: the first element supplies id and group, the
                // second element is used as the controller date.
                val session = getSessionData()
                val certificateStateFilter = if(certificateType.isAnomaly)
                    session.first.toCertificateStateFilterAnomaly()
                else
                    session.first.toCertificateStateFilter()

                // Falls back to the call frame's elementSubject only when formElement is empty.
                val callerInfo = formElement.ifEmpty {
                    callFrame.elementSubject
                }

                // Unlike the bottom-bar saves, this path sends the call frame and caller info
                // rather than a BrusselsBoilerFormData. The group is force-unwrapped, so a session
                // whose group is null throws here.
                val saveParameters = SaveFormDataParameters(
                    xList = "10".toCertRetrievedMap(),
                    yList = "30".toCertRetrievedMap(),
                    inputCallFrameData = callFrame,
                    formElement = callerInfo,
                    certificateType = "Brussels",
                    controllerDate = session.second,
                    controllerId = session.first.id.toString(),
                    agentType = session.first.group!!,
                    certificateStatusFilter = certificateStateFilter
                )

                // On success the screen is popped through the back dispatcher. On failure the
                // message is shown in a snackbar.
                viewModel.saveBrusselsBoilerForm(saveParameters, onSuccess = { result ->
                    backDispatcher?.onBackPressed()
                }, onFailure = { message ->
                    snackScope.launch {
                        // The failure pair carries a string resource id in its first element,
                        // which is resolved through the context before being shown.
                        snackbarHostState.showSnackbar(context.getString(message.first))
                    }
                })

            } else {
                // Dismissing without saving still keeps the edited frame, and showDialog stays
                // true, so the dialog remains on screen.
                callFrame = updatedFrame
            }

            // Checked after either branch, so a frame reporting an error sets the view-model error
            // even when it was also saved.
            if (updatedFrame.error) {
                // The DialogError carries updatedFrame.original along with a fixed message text.
                viewModel.setError(CertificateFormError.DialogError("Error...", updatedFrame.original))
            }
        }
    }

    // Shared with every tab body so field errors are displayed only after a Done attempt has
    // failed, and hidden again after a Done that passes validation.
    val isDoneClicked = remember { mutableStateOf(false) }
    
    // The bottom slot receives a loading flag; while it is true the bar is replaced by
    // LoadingSheet, so each button sets it before saving and clears it on every outcome.
    CertificateForm(
        modifier = modifier.fillMaxSize(),
        error = viewModel.error.collectAsState(),
        infoText = important,
        title = certificateId.uppercase(),
        bottom = { onLoading, onDone, onNext ->
            if (!onLoading.value) {
                // Cancel deletes attachments first and only saves once the deletion succeeds; if
                // deletion fails nothing is saved, loading is cleared and a snackbar explains why.
                CertificateBottomBar(
                    onCancelClick = {
                        var saveParameters: SaveFormDataParameters? = null
                        onLoading.value = true
                        viewModel.deleteAttachments(onSuccess = {
                            val result = BrusselsBoilerFormData(
                                call_frame = callFrame,
                                rescuer_name = rescuerName,
                                rescuer_type = rescuerType,
                                details = details,
                                observations = observations,
                                installation = installation,
                                address = address,
                                created_on = createdOn,
                                boiler_data = boilerData,
                                account = account,
                                device_alarm_box = deviceAlarmBox,
                                manufacturer = manufacturer,
                                series = series,
                                model = model,
                                cases = boilerCase,
                                boiler_id_1 = tab1BoilerId,
                                boiler_number_1 = tab1BoilerNumber,
                                burner = burner,
                                primary_e = primaryE,
                                primary_t = primaryT,
                                devices_alarm = devicesAlarm,
                                smoke_piping = smokePiping,
                                certificateCreationDate = date,
                                certificateExpDate = expirationDate
                            )

                            saveParameters = SaveFormDataParameters(
                                formStatus = "0",
                                inputCertFormData = result
                            )
                            viewModel.saveBrusselsBoilerForm(
                                saveParameters,
                                onSuccess = {
                                    onLoading.value = false
                                    backDispatcher?.onBackPressed()
                                },
                                onFailure = { message ->
                                    snackScope.launch {
                                        // Loading is cleared after launching the snackbar, so the
                                        // bar returns while the message is still showing.
                                        snackbarHostState.showSnackbar(context.getString(message.first))
                                    }
                                    onLoading.value = false
                                }
                            )
                        }, onFailure = {
                            onLoading.value = false
                            snackScope.launch {
                                // Failure of the attachment deletion itself, reported with the
                                // same resource-id pair convention as the save failures.
                                snackbarHostState.showSnackbar(context.getString(it.first))
                            }
                        })
                    },
                    onSaveClick = {
                        onLoading.value = true
                        var saveParameters: SaveFormDataParameters? = null
                        val result = BrusselsBoilerFormData(
                            call_frame = callFrame,
                            rescuer_name = rescuerName,
                            rescuer_type = rescuerType,
                            details = details,
                            observations = observations,
                            installation = installation,
                            address = address,
                            created_on = createdOn,
                            boiler_data = boilerData,
                            account = account,
                            device_alarm_box = deviceAlarmBox,
                            manufacturer = manufacturer,
                            series = series,
                            model = model,
                            cases = boilerCase,
                            boiler_id_1 = tab1BoilerId,
                            boiler_number_1 = tab1BoilerNumber,
                            burner = burner,
                            primary_e = primaryE,
                            primary_t = primaryT,
                            devices_alarm = devicesAlarm,
                            smoke_piping = smokePiping,
                            certificateCreationDate = date,
                            certificateExpDate = expirationDate
                        )

                        val s = getSessionData()
                        saveParameters = SaveFormDataParameters(
                            formStatus = "0",
                            inputCertFormData = result,
                            controllerId = s.first.id.toString(),
                            controllerDate = s.second
                        )
                        viewModel.saveBrusselsBoilerForm(
                            saveParameters,
                            onSuccess = {
                                onLoading.value = false
                                backDispatcher?.onBackPressed()
                            },
                            onFailure = { message ->
                                snackScope.launch {
                                    // Save sends the same form data as Cancel, with status "0",
                                    // but also attaches the controller id and date from the
                                    // session and leaves attachments alone.
                                    snackbarHostState.showSnackbar(context.getString(message.first))
                                }
                                onLoading.value = false
                            }
                        )
                    },
                    onDoneClick = {
                        val primaryTNewErrors = boilerPrimaryTErrors(primaryT)
                        val primaryTNewErrorsList = primaryTNewErrors.toMutableList()
                        val primaryENewErrors = boilerPrimaryEErrors(primaryE)
                        val firstTabNewErrors = boilerFirstTabErrors(
                            boilerData, devicesAlarm, boilerCase, burner
                        )

                        firstTabErrors.clear()
                        firstTabErrors.addAll(firstTabNewErrors)

                        primaryTErrors.clear()
                        primaryTErrors.addAll(primaryTNewErrors)

                        primaryEErrors.clear()
                        primaryEErrors.addAll(primaryENewErrors)

                        val isErrorFirstTab = firstTabNewErrors.isNotEmpty()
                        val hasErrors = isErrorFirstTab || primaryTNewErrors.isNotEmpty() ||
                                primaryENewErrors.isNotEmpty()

                        if (hasErrors) {
                            // Marks the failed attempt so every tab body starts showing its field
                            // errors.
                            isDoneClicked.value = true
                            // A mutable copy of the primary T codes is passed, but the message
                            // builder only reads it.
                            val message = buildBoilerErrorMessage(context, context.getString(R.string.error_message), firstTabNewErrors, primaryTNewErrorsList, primaryENewErrors)
                            // The combined error snackbar names the tab for each distinct error
                            // code; the form stays open and loading is never set on this branch.
                            snackScope.launch {
                                snackbarHostState.showSnackbar(message)
                            }
                        } else {
                            // Validation passed, so field error display is switched off again
                            // before submitting.
                            isDoneClicked.value = false
                            // A non-empty formElement means submission goes through the call
                            // dialog. Each of the six keys is force-unwrapped, so a map missing
                            // any of them throws here.
                            if (formElement.isNotEmpty()) {
                                // Requests the element's address from the view model; the dialog's
                                // launched effect later copies whatever address the view model
                                // then holds into the call frame.
                                viewModel.getElementAddress(
                                    formElement["agent_type"]!!.toString(),
                                    formElement["zip"]!!.toString(),
                                    formElement["street"]!!.toString(),
                                    formElement["number"]!!.toString(),
                                    formElement["start_num"]!!.toString(),
                                    formElement["end_num"]!!.toString()
                                )
                                // Setting this composes the dialog branch at the top of this
                                // function, which in turn performs the actual save.
                                showDialog.value = true
                            } else {
                                // Direct submission path: no dialog is shown, and the save
                                // includes the certificate type string and the state filter.
                                onLoading.value = true
                                var saveParameters: SaveFormDataParameters? = null
                                val s = getSessionData()
                                // Same BrusselsBoilerFormData fields as in Cancel and Save, built
                                // from the values collected during the latest composition.
                                val result = BrusselsBoilerFormData(
                                    call_frame = callFrame,
                                    rescuer_name = rescuerName,
                                    rescuer_type = rescuerType,
                                    details = details,
                                    observations = observations,
                                    installation = installation,
                                    address = address,
                                    created_on = createdOn,
                                    boiler_data = boilerData,
                                    account = account,
                                    device_alarm_box = deviceAlarmBox,
                                    manufacturer = manufacturer,
                                    series = series,
                                    model = model,
                                    cases = boilerCase,
                                    boiler_id_1 = tab1BoilerId,
                                    boiler_number_1 = tab1BoilerNumber,
                                    burner = burner,
                                    primary_e = primaryE,
                                    primary_t = primaryT,
                                    devices_alarm = devicesAlarm,
                                    smoke_piping = smokePiping,
                                    certificateCreationDate = date,
                                    certificateExpDate = expirationDate
                                )

                                // Same isAnomaly choice as the dialog path, so both submission
                                // routes send a matching status filter.
                                val certificateType = CertificateType.BrusselsBoiler()
                                val session = getSessionData()
                                val certificateStateFilter = if (certificateType.isAnomaly)
                                    session.first.toCertificateStateFilterAnomaly()
                                else
                                    session.first.toCertificateStateFilter()

                                // A null certificateId is sent together with status "0" and the
                                // certificate type string.
                                saveParameters = SaveFormDataParameters(
                                    formStatus = "0",
                                    inputCertFormData = result,
                                    certificateId = null,
                                    certificateType = certificateType.stringValue,
                                    controllerId = session.first.id.toString(),
                                    controllerDate = session.second,
                                    certificateStatusFilter = certificateStateFilter
                                )

                                // On success loading is cleared and the screen popped; on failure
                                // the bar returns and the error is shown in a snackbar.
                                viewModel.saveBrusselsBoilerForm(
                                    saveParameters,
                                    onSuccess = { result ->
                                        onLoading.value = false
                                        backDispatcher?.onBackPressed()
                                    },
                                    onFailure = { message ->
                                        snackScope.launch {
                                            snackbarHostState.showSnackbar(context.getString(message.first))
                                        }
                                        onLoading.value = false
                                    }
                                )
                            }
                        }
                    }
                )
            } else {
                // Shown in place of the whole bar, so no button can be pressed again while a
                // request is running.
                LoadingSheet()
            }
        },
        content = {
            var isError by rememberSaveable { mutableStateOf(false) }
            
            Column(modifier = Modifier.fillMaxSize()) {
                // Hosts five tabs: the header slot draws BrusselsBoilerTab with the three error
                // lists, and the content slot picks a body by index.
                CframeMainTab(
                    isFormDirty = isFormDirty,
                    isError = isError,
                    initialTabIndex = selectedTabIndex,
                    onTabChanged = { index -> selectedTabIndex = index },
                    numberOfTabs = 5,
                    onIsError = { isNotValid ->
                        isError = isNotValid
                        logInfo("debug: CframeMainTab onIsError = $isNotValid")
                    },
                    anchorTab = { tabIndex, onTabClick ->
                        BrusselsBoilerTab(
                            index = tabIndex,
                            onTabClick = onTabClick,
                            firstTabErrors = firstTabErrors,
                            primaryTErrors = primaryTErrors,
                            primaryEErrors = primaryEErrors
                        )
                    },
                    anchorTabContent = {
                        when (it) {
                            // boilerData is converted to the typed BXL data on each composition; a
                            // null boilerData gives a null object, and the first tab then gets no
                            // form state.
                            0 -> FirstTabContent(
                                isDoneClicked = isDoneClicked,
                                firstTabErrors = firstTabErrors,
                                viewModel = viewModel,
                                obj = boilerData?.toBXLBoilerData()
                            )

                            // The device list holds exactly one entry, so this tab shows only the
                            // boiler with number 1.
                            1 -> DeviceNumber(
                                isDoneClicked = isDoneClicked,
                                viewModel = viewModel,
                                deviceId = tab1BoilerId,
                                number = tab1BoilerNumber,
                                devices = listOf(Device(title = "Boiler", 1)),
                                certficateName = certificateId
                            )

                            // Index 2 is primary T and index 3 is primary E, each with its own
                            // error list and converted view-model data.
                            2 -> PrimaryTContent(
                                isDoneClicked = isDoneClicked,
                                certificateId = certificateId,
                                primaryTErrors = primaryTErrors,
                                viewModel = viewModel,
                                primaryT = primaryT?.toPrimaryBXLT()
                            )

                            3 -> PrimaryEContent(
                                isDoneClicked = isDoneClicked,
                                certificateId = certificateId,
                                primaryEErrors = primaryEErrors,
                                viewModel = viewModel,
                                primaryE = primaryE?.toSecEBXLData()
                            )

                            // The last tab has no validator and no error list; it only receives
                            // the converted smoke piping data.
                            4 -> ThirdTabContent(
                                viewModel = viewModel,
                                certificateId = certificateId,
                                smokePiping = smokePiping?.toSmokePipingTA()
                            )
                        }
                    }
                )
                // Runs again only when certificateId changes, setting the dirty flag from
                // isBranchElbowAtRight. On disposal it dismisses any snackbar still showing, so a
                // message does not outlive this screen.
                DisposableEffect(key1 = certificateId) {
                    isFormDirty.value = isBranchElbowAtRight
                    onDispose {
                        snackbarHostState.currentSnackbarData?.dismiss()
                    }
                }
            }
        },
        callFrame = callFrame,
        certificateType = CertificateType.BrusselsBoiler.text to CertificateType.BrusselsBoiler()
    )

    // Back is always intercepted. Without formElement, a clean flag removes attachments and leaves
    // without asking, and a dirty flag asks for confirmation first. With formElement, the screen
    // is left directly and attachments are not removed.
    BackHandler(enabled = true) {
        if(formElement.isEmpty()) {
            if (!isFormDirty.value) {
                viewModel.removeAttachments()
                onBack()
            } else {
                openAlertDialog.value = true
            }
        }else
            onBack()
    }
    // Confirming removes attachments and leaves, the same as a clean back press; denying only
    // closes the dialog and stays on the form.
    if (openAlertDialog.value)
        ExitAlertDialog(
            onConfirmation = {
                openAlertDialog.value = false
                viewModel.removeAttachments()
                onBack()
            },
            onDeny = {
                openAlertDialog.value = false
            },
            dialogTitle = stringResource(id = R.string.lbl_exitpopup_header),
            dialogText = stringResource(id = R.string.lbl_exitpopup_text),
            icon = Icons.Default.Info
        )
}

/**
 * First tab: Device Data
 */
@Composable
private fun FirstTabContent(
    isDoneClicked: MutableState<Boolean>,
    firstTabErrors: List<Int>,
    viewModel: CertificateViewModel,
    obj: BXLBoilerData?,
) {
    // Collected again here, so changes to any of the first five values reset the locally edited
    // device info.
    val account by viewModel.account.collectAsState()
    val deviceAlarmBox by viewModel.deviceAlarmBox.collectAsState()
    val manufacturer by viewModel.manufacturer.collectAsState()
    val series by viewModel.series.collectAsState()
    val model by viewModel.model.collectAsState()
    val devicesAlarm by viewModel.devicesAlarm.collectAsState()

    // The surrounding Box fills the tab so the device data form gets the whole tab area.
    Box(modifier = Modifier.fillMaxSize()) {
        // Keyed on the five device flows: whenever one of them changes, the local copy resets to
        // null and is rebuilt from the view model. Between such changes it keeps user edits.
        var localDeviceInfo by remember(account, deviceAlarmBox, manufacturer, series, model) { mutableStateOf<BoilerDeviceInfo?>(null) }
        // A null obj gives a null form state and skips building device info entirely.
        val formState = if (obj != null) {
            // Built only when the local copy is null. Manufacturer, series and model keep the text
            // after the first "-", so "12-ABC" becomes "ABC", and text without "-" stays whole.
            // productNr always starts empty.
            localDeviceInfo = localDeviceInfo ?: BoilerDeviceInfo(
                account = account?.jsonPrimitive?.content ?: "",
                deviceType = deviceAlarmBox?.jsonPrimitive?.content ?: "",
                manufacturer = manufacturer?.jsonPrimitive?.content?.substringAfter("-") ?: "",
                series = series?.jsonPrimitive?.content?.substringAfter("-") ?: "",
                modelNr = model?.jsonPrimitive?.content?.substringAfter("-") ?: "",
                productNr = ""
            )
            // The burner state is always a fresh default and never comes from the view model.
            BXLBoilerFormState(
                data = obj,
                deviceInfo = localDeviceInfo!!,
                burner = BXLBurnerState()
            )
        } else null

        // Only the data part of a changed state goes to the view model; device-info edits stay in
        // the local copy until one of the remember keys changes.
        BXLBoilerDeviceDataForm(
            formState = formState,
            onFormStateChange = { state ->
                localDeviceInfo = state.deviceInfo
                viewModel.setBXLBoilerData(state.data.toJsonPrimitive())
            },
            showErrors = isDoneClicked.value,
            modifier = Modifier.fillMaxSize()
        )
    }
}

/**
 * Wraps a string resource id so the error message can resolve tab names through the context.
 */
private data class BoilerTabName(val resId: Int)

/**
 * Four names in tab order: device data, device number, and the two primary views. The smoke piping
 * tab has no entry here.
 */
private val BOILER_TAB_NAMES = listOf(
    BoilerTabName(R.string.cframe_device_data),
    BoilerTabName(R.string.cframe_device_number),
    BoilerTabName(R.string.view_title_winterprimary),
    BoilerTabName(R.string.view_title_secondary)
)

/**
 * Error message builder for Brussels Boiler form.
 */
private fun buildBoilerErrorMessage(
    context: Context,
    errorMessageStart: String,
    firstTabErrors: List<Int>,
    primaryTErrors: List<Int>,
    primaryEErrors: List<Int>
): String {
    /**
     * Maps validator error codes to tab names: 0 through 4 and 6 go to device data, 5 to device
     * number, 7 through 9 to the winter primary view, and -1 and -2 to the secondary view.
     */
    val tabNameMap = mapOf(
        0 to BOILER_TAB_NAMES[0],
        1 to BOILER_TAB_NAMES[0],
        2 to BOILER_TAB_NAMES[0],
        3 to BOILER_TAB_NAMES[0],
        4 to BOILER_TAB_NAMES[0],
        6 to BOILER_TAB_NAMES[0],
        5 to BOILER_TAB_NAMES[1],
        7 to BOILER_TAB_NAMES[2],
        8 to BOILER_TAB_NAMES[2],
        9 to BOILER_TAB_NAMES[2],
        -1 to BOILER_TAB_NAMES[3],
        -2 to BOILER_TAB_NAMES[3],
    )

    /**
     * Concatenated first-tab, primary T, primary E. distinct keeps the first occurrence order, so
     * codes [0,5] + [7,0] + [-1] become 0, 5, 7, -1, one line for each.
     */
    val errorList = firstTabErrors + primaryTErrors + primaryEErrors
    val distinctErrors = errorList.distinct()
    /**
     * Lines are built per code, not per tab, so two different codes from the same tab, such as 0
     * and 3, produce two identical lines.
     */
    return buildString {
        append("$errorMessageStart\n")
        distinctErrors.forEach { error ->
            val tabName = tabNameMap[error]?.resId ?: return@forEach
            append("- (${context.getString(tabName)})\n")
        }
        // This closing sentence is fixed English text and does not come from string resources.
        append("\nPlease go to the tab and complete the form.")
    }
}

/*
 * Hosts the certificate screen for one order. onCreate first reports any stored error, then builds
 * a CertificateViewModel from either an order id or an external order number, and sets Compose
 * content rooted in CertificateRootContent. The composables here draw one button per certificate
 * part, coloured by completeness and enabled by the certification's rules. Each click goes through
 * navigate, which maps a CertificatePart to its editing activity and starts it through
 * resultLauncher with the order id. When that activity returns RESULT_OK with a "next" extra, the
 * launcher calls navigate again, so parts can be chained. Sending, back handling and the
 * validation dialog all read vm.order and vm.sending.
 */
package be.jaltetec.antelope.certificate

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.edit
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import be.jaltetec.antelope.R
import be.jaltetec.antelope.api.retro.RetroCommunicator
import be.jaltetec.antelope.certificate.address.v2.AddressV2Activity
import be.jaltetec.antelope.certificate.boiler.v2.BoilerV2Activity
import be.jaltetec.antelope.certificate.ci.control.v2.ControlV2Activity
import be.jaltetec.antelope.certificate.cleaning.v2.CleaningV2Activity
import be.jaltetec.antelope.certificate.company.v2.CompanyV2Activity
import be.jaltetec.antelope.certificate.conformity.v2.ConformityV2Activity
import be.jaltetec.antelope.certificate.delivery.v2.DeliveryV2Activity
import be.jaltetec.antelope.certificate.diagnostic.v2.DiagnosticV2Activity
import be.jaltetec.antelope.certificate.fuel.FuelTypes
import be.jaltetec.antelope.certificate.fuel.v2.FuelV2Activity
import be.jaltetec.antelope.certificate.li.v2.LaunchInfoV2Activity
import be.jaltetec.antelope.certificate.ma.v2.MeasurementAnalysisV2Activity
import be.jaltetec.antelope.certificate.measurement.v2.MeasurementV2Activity
import be.jaltetec.antelope.certificate.openings.v2.OpeningsV2Activity
import be.jaltetec.antelope.certificate.signature.SignatureActivity
import be.jaltetec.antelope.certificate.tv.TechnicianValidationActivity
import be.jaltetec.antelope.db.AntelopeRepository
import be.jaltetec.antelope.db.contentprovider.ChameleonProvider
import be.jaltetec.antelope.login.LoginRepository
import be.jaltetec.antelope.order.Order
import be.jaltetec.antelope.utils.AppTheme
import be.jaltetec.antelope.utils.Fresh
import be.jaltetec.antelope.utils.extensions.isComplete
import be.jaltetec.antelope.utils.factory.DialogFactory
import be.jaltetec.antelope.utils.factory.OrderExternalNumberVMFactory
import be.jaltetec.core.extensions.toast
import be.jaltetec.coreviews.theme.green300
import be.jaltetec.coreviews.theme.grey300
import be.jaltetec.coreviews.theme.red300
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.UpdateAvailability
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class CertificateActivity : ComponentActivity() {
    /**
     * Must be assigned in onCreate before anything else runs, because onResume, onBackPressed,
     * navigate and every composable read it.
     */
    lateinit var vm: CertificateViewModel
    private var showUpdate = false

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity reaches STARTED. Every part activity opened by openActivity reports back here.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A missing "next" extra gives -1, and a null data intent gives null. Both go to
                // CertificatePart.get, and only a non-null result leads to navigate. That navigate
                // uses justOpen false, so the chained part still passes its canOpen check.
                CertificatePart.get(result.data?.getIntExtra("next", -1))
                    ?.let { navigate(it, false) }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // A "lastError" entry in the private "instacert" preferences marks an error not yet
            // reported. It is sent with the stored login and cleared only when the callback gets
            // no exception, so a failed report is tried again on the next onCreate.
            this.getSharedPreferences("instacert", Context.MODE_PRIVATE).let {
                val errorId = it.getString("lastError", null)
                if (errorId != null) {
                    // The login may be null, in which case every credential is passed to the log
                    // call as null.
                    val login = LoginRepository.getLogin()
                    RetroCommunicator.log(
                        login?.user,
                        login?.password,
                        login?.authKey,
                        login?.token,
                        0,
                        "Error occurred.",
                        errorId
                    ) { _, e ->
                        if (e == null) {
                            it.edit {
                                putString("lastError", null)
                                apply()
                            }
                        } else {
                            Timber.d(Log.getStackTraceString(e))
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception while reading the preferences or starting the report is only logged,
            // so the screen still opens.
            Timber.w("Could not report error")
        }

        // Bundle.getLong returns 0 for an absent key, so a missing id fails the > 0 test below and
        // takes the order-number branch. The value is null only when there is no intent or no
        // extras.
        val orderId = intent?.extras?.getLong("ORDER_ID")

        // An order id takes precedence over an order number. The factory then gets the id and a
        // null external number.
        if (orderId != null && orderId > 0) {
            vm = ViewModelProvider(
                this,
                OrderExternalNumberVMFactory(
                    externalNumber = null,
                    orderId = orderId,
                    repo = AntelopeRepository()
                )
            )[CertificateViewModel::class.java]
        } else {
            // When "order_number" is absent, null reaches the factory as externalNumber.
            val orderNumber = intent?.extras?.getString("order_number")
            try {
                vm = ViewModelProvider(
                    this,
                    OrderExternalNumberVMFactory(
                        externalNumber = orderNumber,
                        orderId = null,
                        repo = AntelopeRepository()
                    )
                )[CertificateViewModel::class.java]
            } catch (nullPointerException: NullPointerException) {
                // If building the view model throws NullPointerException, the user is told there
                // is no order. vm still gets a view model for order id 0, so later reads of vm
                // have an object, and then the activity finishes.
                toast(getString(R.string.certificate_no_order))
                vm = ViewModelProvider(
                    this,
                    OrderExternalNumberVMFactory(
                        externalNumber = null,
                        orderId = 0,
                        repo = AntelopeRepository()
                    )
                )[CertificateViewModel::class.java]
                finish()
            }

            // The Play in-app update check runs only on the order-number path. It completes
            // asynchronously through its listeners, so onCreate does not wait for it.
            try {
                val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(this)
                val updateTask = appUpdateManager.appUpdateInfo
                updateTask.addOnSuccessListener { appUpdateInfo ->
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                        // The update flow starts only when the availability is UPDATE_AVAILABLE,
                        // with this activity hosting its result.
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 1, this, 2)
                    }
                }
                    .addOnFailureListener {
                        Timber.e(it)
                    }
            } catch (e: Exception) {
                // Exceptions from creating the update manager or asking for update info are logged
                // and otherwise ignored.
                Timber.w(e)
            }
            showUpdate = true
        }
        // Runs on both branches, so vm must already be set by either path above. The user name
        // falls back to an empty string when there is no login.
        Fresh.setupFreshChat(applicationContext, vm.login?.user ?: "", vm.parameters)
        setContent {
            AppTheme {
                // The whole UI is drawn by CertificateRootContent, which receives this activity.
                CertificateRootContent(this)
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including each return from a part activity started through
        // resultLauncher.
        vm.refresh()
    }

    @SuppressLint("MissingSuperCall")
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val certificate = vm.order.value
        if (certificate == null) {
            finish()
            return
        }

        // Only an explicit false proceeds. A null sending value also lands in the toast branch,
        // because null == false is false.
        if (vm.sending.value == false) {
            lifecycleScope.launch {
                // Only an integrated application with an incomplete certificate gets
                // BackPressedDialogCoroutine. A complete certificate, or any other login, exits
                // through BackPressedExitCoroutine.
                if (vm.login?.integratedApplication == true) {
                    if (vm.isComplete(certificate)) {
                        withContext(Dispatchers.Main) { BackPressedExitCoroutine(this@CertificateActivity).run() }
                    } else {
                        withContext(Dispatchers.Main) {
                            BackPressedDialogCoroutine(this@CertificateActivity).run()
                        }
                    }
                } else {
                    withContext(Dispatchers.Main) { BackPressedExitCoroutine(this@CertificateActivity).run() }
                }
            }
        } else {
            toast(R.string.certificate_sending)
        }
    }

    private fun openActivity(
        openActivity: Class<*>,
        part: CertificatePart,
        justOpen: Boolean
    ) {
        // Uses vm.getLatestOrder rather than vm.order.value. With no order available, the activity
        // finishes instead of opening a part.
        val order = vm.getLatestOrder()
            ?: run {
                finish()
                return
            }
        // canOpen yields an error message or null. A null certification also yields null here, so
        // the part opens.
        val error = order.certification?.canOpen(part)
        // With justOpen true, any canOpen error is ignored and the part opens anyway; COMPANY is
        // opened this way from CertificateContent.
        if (error != null && !justOpen) {
            toast(error)
        } else {
            val intent = Intent(this, openActivity)
            // The started activity receives only ORDER_ID and must load the order itself from that
            // id.
            intent.putExtra("ORDER_ID", order.id)
            resultLauncher.launch(intent)
        }
    }

    fun navigate(destination: CertificatePart, justOpen: Boolean) {
        // Every part except CERTIFICATE_VALIDATION opens an activity through openActivity. Adding
        // a part means adding a branch here with its activity class.
        when (destination) {
            CertificatePart.TECHNICIAN_VALIDATION ->
                openActivity(
                    TechnicianValidationActivity::class.java,
                    destination,
                    justOpen
                )

            CertificatePart.ADDRESS ->
                openActivity(AddressV2Activity::class.java, destination, justOpen)

            CertificatePart.FUEL ->
                openActivity(FuelV2Activity::class.java, destination, justOpen)

            CertificatePart.OPENINGS ->
                openActivity(OpeningsV2Activity::class.java, destination, justOpen)

            CertificatePart.MEASUREMENTS ->
                openActivity(MeasurementV2Activity::class.java, destination, justOpen)

            CertificatePart.MEASUREMENTS_ANALYSIS ->
                openActivity(MeasurementAnalysisV2Activity::class.java, destination, justOpen)

            CertificatePart.LAUNCH_INFORMATION ->
                openActivity(LaunchInfoV2Activity::class.java, destination, justOpen)

            CertificatePart.CONTROL_INFORMATION ->
                openActivity(ControlV2Activity::class.java, destination, justOpen)

            CertificatePart.BOILER ->
                openActivity(BoilerV2Activity::class.java, destination, justOpen)

            CertificatePart.CLEAN ->
                openActivity(CleaningV2Activity::class.java, destination, justOpen)

            CertificatePart.DIAGNOSIS ->
                openActivity(DiagnosticV2Activity::class.java, destination, justOpen)

            CertificatePart.CONFORMITY ->
                openActivity(ConformityV2Activity::class.java, destination, justOpen)

            CertificatePart.SIGNATURE ->
                openActivity(SignatureActivity::class.java, destination, justOpen)

            CertificatePart.DELIVERY ->
                openActivity(DeliveryV2Activity::class.java, destination, justOpen)

            CertificatePart.COMPANY ->
                openActivity(CompanyV2Activity::class.java, destination, justOpen)

            // Validation opens no activity. It emits true on vm.validate, which the Brussels and
            // Flanders content collect to show CertificateValidation.
            CertificatePart.CERTIFICATE_VALIDATION -> {
                val order = vm.getLatestOrder()
                // justOpen is ignored for this part. A null order or certification gives a null
                // error, so true is emitted even then.
                val error = order?.certification?.canOpen(destination)
                if (error == null) {
                    lifecycleScope.launch { vm.validate.emit(true) }
                } else {
                    toast(error)
                }
            }
        }
    }

    fun send() {
        try {
            val certificate = vm.order.value
            lifecycleScope.launch {
                // An incomplete certificate only shows a toast. A complete one is handed to
                // sendCertificate on the main thread.
                if (!vm.isComplete(certificate!!)) {
                    toast(R.string.certificate_send_information_incomplete)
                } else {
                    withContext(Dispatchers.Main) {
                        sendCertificate(certificate)
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Hands the order to the server. Once accepted the order is gone from the device and the
     * screen closes; otherwise sending stops and the certificate stays.
     */
    private fun sendCertificate(certificate: Order) {
        vm.send(certificate) { complete ->
            lifecycleScope.launch(Dispatchers.Main) {
                // vm.sending is reset before acting on the outcome. This way the progress view in
                // CertificateContent and the back check in onBackPressed leave their sending state
                // even after a failed send.
                vm.sending.value = false
                if (complete) finishCertification() else toast(R.string.unknown_error)
            }
        }
    }

    /**
     * Leaves the certificate. An integrated application first gets the addresses and the device
     * of the order back through its provider.
     */
    fun finishCertification() {
        val order = vm.order.value
        // Only an integrated application with a loaded order is updated through ChameleonProvider;
        // everyone else just finishes.
        if (vm.login?.integratedApplication == true && order != null) {
            ChameleonProvider.updateAddress(
                this,
                order.externalNumber,
                order.certification?.installatieAdres,
                order.certification?.hoofdAdres
            )
            // Only the toestel of the first entry in ketels is passed on. If the list is empty or
            // that entry has no toestel, no machine update is made.
            order.certification?.ketels?.firstOrNull()?.toestel?.let {
                ChameleonProvider.updateMachine(this, order.externalNumber, it)
            }
        }
        finish()
    }

    private fun askRemark() {
        // Requires vm.order.value to be set when the remark button is clicked.
        val certificate = vm.order.value!!
        DialogFactory.showTextDialog(
            this,
            certificate.certification?.remark,
            getString(R.string.certificate_button_remark)
        ) {
            // The new text is written onto the same Order object read above, and
            // AskRemarkSaveCoroutine then saves that object.
            certificate.certification?.remark = it
            lifecycleScope.launch { AskRemarkSaveCoroutine(this@CertificateActivity, certificate).run() }
        }
    }

    @Composable
    @ExperimentalMaterialApi
    fun CertificateBar() {
        // Observed with false as its initial value, so the bar acts as not sending until the
        // LiveData emits.
        val sending = vm.sending.observeAsState(false)
        val context = LocalContext.current
        TopAppBar(
            title = {
                val title = stringResource(R.string.app_name).plus(" - ").plus(vm.login?.user ?: "")

                Text(
                    title,
                    Modifier.pointerInput(Unit) {
                        // Taps on the title go to handleCertificateBarTap together with the
                        // current sending state.
                        handleCertificateBarTap(this@CertificateActivity, sending)
                    },
                    color = MaterialTheme.colors.onPrimary
                )
            },
            navigationIcon = {
                CertificateBarBackButton(sending, this@CertificateActivity)
            },
            actions = {
                CertificateBarActions(sending, context, this@CertificateActivity)
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = MaterialTheme.colors.primary,
                titleContentColor = MaterialTheme.colors.onPrimary
            ),
        )
    }

    @Composable
    fun CertificateContent(modifier: Modifier, certificate: Order?) {
        val sending = vm.sending.observeAsState(false)
        // A spinner replaces the buttons while the certificate is null or a send is running. The
        // sending caption appears only in the second case.
        if (certificate == null || sending.value) {
            Column(
                modifier = modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            )
            {
                CircularProgressIndicator()
                if (sending.value) {
                    Text(
                        stringResource(R.string.certificate_sending),
                        style = MaterialTheme.typography.caption
                    )
                }
            }
        } else {
            Column(
                modifier
                    .padding(dimensionResource(id = R.dimen.activity_padding))
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.SpaceEvenly
            ) {
                val certification = certificate.certification
                val gewest = certification?.gewest
                // Worked cases: gewest "V" or "W" makes this true at once. For "B" it needs
                // techAndAddressValid() to return true. A null certification gives a null gewest,
                // which also counts as valid.
                val isTechAndAddressValid =
                    gewest != "B" || certification?.techAndAddressValid() == true

                // The technician validation button exists only for gewest "V" and "B".
                if (gewest == "V" || gewest == "B") {
                    ActionButton(
                        color = if (certification?.isTechnicianValidationComplete() == true) green300 else red300,
                        clickAction = { navigate(CertificatePart.TECHNICIAN_VALIDATION, false) },
                        content = { Text(stringResource(R.string.certificate_button_tech)) }
                    )
                }

                ActionButton(
                    color = if (certification?.isAddressComplete() == true) green300 else red300,
                    clickAction = { navigate(CertificatePart.ADDRESS, false) },
                    content = { Text(stringResource(R.string.certificate_button_address)) }
                )

                // Fuel and the region parts turn red only on an explicit false, so a null
                // certification shows green. Address, technician and signature turn green only on
                // an explicit true, so null shows red.
                ActionButton(
                    color = if (certification?.isFuelComplete() == false) red300 else green300,
                    clickAction = { navigate(CertificatePart.FUEL, false) },
                    enabled = isTechAndAddressValid,
                    content = { Text(stringResource(R.string.certificate_button_fuel)) }
                )

                // Any other gewest, null included, adds no region buttons between fuel and
                // signature.
                when (gewest) {
                    "B" -> CertificateBrusselsContent(certificate)
                    "V" -> CertificateFlandersContent(certificate)
                    "W" -> CertificateWalloniaContent(certificate)
                }

                // Signature stays disabled unless shouldSignatureBeEnabled returns true, including
                // when the certification is null.
                ActionButton(
                    color = if (certification?.isSignatureComplete() == true) green300 else red300,
                    clickAction = { navigate(CertificatePart.SIGNATURE, false) },
                    enabled = certification?.shouldSignatureBeEnabled() == true,
                    content = { Text(stringResource(R.string.certificate_button_signature)) }
                )

                Spacer(modifier = androidx.compose.ui.Modifier)
                // Company opens with justOpen true, so canOpen errors never block it. When
                // incomplete it shows the primary colour rather than red, unlike the other parts.
                ActionButton(
                    color = if (certification?.bedrijfsInformatie?.isComplete() == true) green300  else MaterialTheme.colors.primary,
                    clickAction = { navigate(CertificatePart.COMPANY, true) },
                    content = { Text(stringResource(R.string.certificate_button_company)) }
                )
                // A null colour makes ActionButton use the theme's primary colour.
                ActionButton(
                    color = null,
                    clickAction = ::askRemark,
                    content = { Text(stringResource(R.string.certificate_button_remark)) }
                )
            }
        }
    }

    @Composable
    fun CertificateBrusselsContent(order: Order) {
        val certification = order.certification
        // Called from CertificateContent only for gewest "B", so this reduces to
        // techAndAddressValid() being true. Every button in this block is disabled until it holds.
        val isTechAndAddressValid =
            certification?.gewest != "B" || certification?.techAndAddressValid() == true

        ActionButton(
            color = if (certification?.isBoilerComplete() == false) red300 else green300,
            clickAction = { navigate(CertificatePart.BOILER, false) },
            enabled = isTechAndAddressValid,
            content = { Text(stringResource(R.string.certificate_button_boiler)) }
        )

        ActionButton(
            color = if (certification?.isMeasurementsComplete() == false) red300 else green300,
            clickAction = { navigate(CertificatePart.MEASUREMENTS, false) },
            enabled = isTechAndAddressValid,
            content = { Text(stringResource(R.string.certificate_button_measurements)) }
        )

        // Measurements analysis is offered only when at least one entry in ketels has a fuel type
        // equal to FuelTypes.LIQUID.value.
        if (certification?.ketels?.any { it.fuel?.type == FuelTypes.LIQUID.value } == true) {
            ActionButton(
                color = if (certification?.isMeasurementsAnalysisComplete() == false) red300 else green300,
                clickAction = { navigate(CertificatePart.MEASUREMENTS_ANALYSIS, false) },
                enabled = isTechAndAddressValid,
                content = { Text(stringResource(R.string.certificate_button_measurements_analysis)) }
            )
        }

        // Launch information is offered only for an installation.
        if (certification?.isInstallation() == true) {
            ActionButton(
                color = if (certification?.isLaunchComplete() == false) red300 else green300,
                clickAction = { navigate(CertificatePart.LAUNCH_INFORMATION, false) },
                enabled = isTechAndAddressValid,
                content = { Text(stringResource(R.string.certificate_button_launch_information)) }
            )
        }

        ActionButton(
            color = if (certification?.isControlComplete() == false) red300 else green300,
            clickAction = { navigate(CertificatePart.CONTROL_INFORMATION, false) },
            enabled = isTechAndAddressValid,
            content = { Text(stringResource(R.string.certificate_button_control_information)) }
        )

        ActionButton(
            color = if (certification?.isConformityComplete() == false) red300 else green300,
            clickAction = { navigate(CertificatePart.CONFORMITY, false) },
            enabled = isTechAndAddressValid,
            content = { Text(stringResource(R.string.conformity)) }
        )

        // Collected with false as its initial value. The dialog below shows while it is true,
        // which navigate(CERTIFICATE_VALIDATION) can set by emitting true.
        val validation = vm.validate.collectAsState(false)
        // Enabled through vm.isOpenable with VALIDATION, whereas the Flanders send button uses
        // canOpen directly.
        ActionButton(
            color = if (certification?.validated == true) green300 else red300,
            clickAction = { lifecycleScope.launch { brusselsValidateTrue() } },
            enabled = vm.isOpenable(order, CertificateViewModel.VALIDATION),
            content = {
                Text(
                    stringResource(R.string.certificate_button_validation)
                )
            }
        )
        // Dismissing the dialog runs brusselsValidateFalse in lifecycleScope.
        if (validation.value) {
            CertificateValidation(onDismiss = {
                lifecycleScope.launch { brusselsValidateFalse() }
            })
        }
    }

    @Composable
    fun CertificateFlandersContent(order: Order) {
        val certification = order.certification

        // Unlike Brussels, none of the Flanders buttons depend on the technician and address
        // check.
        ActionButton(
            color = if (certification?.isBoilerComplete() == false) red300 else green300,
            clickAction = { navigate(CertificatePart.BOILER, false) },
            content = { Text(stringResource(R.string.certificate_button_boiler)) }
        )

        ActionButton(
            color = if (certification?.isOpeningComplete() == false) red300 else green300,
            clickAction = { navigate(CertificatePart.OPENINGS, false) },
            content = { Text(stringResource(R.string.certificate_button_openings)) }
        )

        ActionButton(
            color = if (certification?.isMeasurementsComplete() == false) red300 else green300,
            clickAction = { navigate(CertificatePart.MEASUREMENTS, false) },
            content = { Text(stringResource(R.string.certificate_button_measurements)) }
        )

        // An installation gets the delivery part, and anything else gets cleaning instead.
        if (certification?.isInstallation() == true) {
            ActionButton(
                color = if (certification?.isDeliveryComplete() == false) red300 else green300,
                clickAction = { navigate(CertificatePart.DELIVERY, false) },
                content = { Text(stringResource(R.string.certificate_button_delivery)) }
            )
        } else {
            ActionButton(
                color = if (certification?.isCleaningComplete() == false) red300 else green300,
                clickAction = { navigate(CertificatePart.CLEAN, false) },
                content = { Text(stringResource(R.string.certificate_button_clean)) }
            )
        }

        ActionButton(
            color = if (certification?.isConformityComplete() == false) red300 else green300,
            clickAction = { navigate(CertificatePart.CONFORMITY, false) },
            content = { Text(stringResource(R.string.conformity)) }
        )

        val validation = vm.validate.collectAsState(false)
        // Reads vm.order.value rather than the order parameter. canOpen returns null when the part
        // may open, so a null order or certification also enables the send button.
        val currentOrder = vm.order.value
        val isOpenable = currentOrder?.certification?.canOpen(CertificatePart.CERTIFICATE_VALIDATION)
        ActionButton(
            color = if (certification?.validated == true) green300  else red300,
            clickAction = { lifecycleScope.launch { flandersValidateTrue() } },
            enabled = isOpenable == null,
            content = {
                Text(
                    stringResource(R.string.certificate_button_send)
                )
            }
        )
        // The same CertificateValidation dialog is used; dismissing it runs flandersValidateFalse.
        if (validation.value) {
            CertificateValidation {
                lifecycleScope.launch { flandersValidateFalse() }
            }
        }
    }

    @Composable
    fun CertificateWalloniaContent(order: Order) {
        val certification = order.certification

        // Wallonia has no validation or send button, unlike Brussels and Flanders, and its buttons
        // are never disabled.
        ActionButton(
            color = if (certification?.isBoilerComplete() == false) red300 else green300,
            clickAction = { navigate(CertificatePart.BOILER, false) },
            content = { Text(stringResource(R.string.certificate_button_boiler)) }
        )

        ActionButton(
            color = if (certification?.isOpeningComplete() == false) red300 else green300,
            clickAction = { navigate(CertificatePart.OPENINGS, false) },
            content = { Text(stringResource(R.string.certificate_button_openings)) }
        )

        ActionButton(
            color = if (certification?.isMeasurementsComplete() == false) red300 else green300,
            clickAction = { navigate(CertificatePart.MEASUREMENTS, false) },
            content = { Text(stringResource(R.string.certificate_button_measurements)) }
        )

        // An installation gets the delivery part, and anything else gets diagnosis instead.
        if (certification?.isInstallation() == true) {

            ActionButton(
                color = if (certification?.isDeliveryComplete() == false) red300 else green300,
                clickAction = { navigate(CertificatePart.DELIVERY, false) },
                content = { Text(stringResource(R.string.certificate_button_delivery)) }
            )
        } else {
            ActionButton(
                color = if (certification?.isDiagnosisComplete() == false) red300 else green300,
                clickAction = { navigate(CertificatePart.DIAGNOSIS, false) },
                content = { Text(stringResource(R.string.certificate_button_diagnosis)) }
            )
        }

        ActionButton(
            color = if (certification?.isConformityComplete() == false) red300 else green300,
            clickAction = { navigate(CertificatePart.CONFORMITY, false) },
            content = { Text(stringResource(R.string.conformity)) }
        )
    }

    @Composable
    fun ActionButton(
        modifier: Modifier = Modifier,
        color: Color? = null,
        clickAction: () -> Unit,
        enabled: Boolean = true,
        content: @Composable RowScope.() -> Unit,
    ) {
        // Disabled buttons are grey300 whatever colour is passed. A null colour falls back to the
        // primary colour.
        val buttonColors = ButtonDefaults.buttonColors(
            backgroundColor = color ?: MaterialTheme.colors.primary,
            disabledBackgroundColor = grey300
        )

        // Each button fills the width, is at least 60 dp tall and keeps 8 dp below it.
        Button(
            onClick = { clickAction() },
            modifier = modifier
                .fillMaxWidth()
                .heightIn(min = 60.dp)
                .padding(bottom = 8.dp),
            enabled = enabled,
            colors = buttonColors,
            content = content,
        )
    }

    @Composable
    fun CertificateValidation(onDismiss: () -> Unit) {
        // Draws nothing until vm.order holds a value.
        val order = vm.order.observeAsState().value ?: return
        val certification = order.certification
        // A null certification or missing handtekeningInformatie counts as false.
        val display = (certification?.handtekeningInformatie?.isValidationInformation()) ?: false
        // Keyed on display, so ValidationSaveCoroutine runs on first composition and again each
        // time display changes. It is launched in lifecycleScope, so it keeps running after the
        // dialog leaves composition.
        LaunchedEffect(display) {
            lifecycleScope.launch {
                ValidationSaveCoroutine(order, this@CertificateActivity).run()
            }
        }

        // The dialog fills the screen and has no confirm button. BrusselsValidationContent returns
        // a composable that is invoked at once and receives onDismiss, for Flanders as well as
        // Brussels.
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {},
            modifier = Modifier.fillMaxSize(),
            text = {
                BrusselsValidationContent(order, this@CertificateActivity, onDismiss)()
            },
        )
    }
}

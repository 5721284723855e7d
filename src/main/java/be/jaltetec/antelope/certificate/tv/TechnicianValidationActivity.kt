/*
 * Runs the technician-validation step of a certificate flow as a Compose screen. The screen
 * switches between an editable validation form and a confirmation view, driven by the validation
 * flow held in TechnicianValidationViewModel. onCreate builds that view model for the order id
 * taken from the launching intent, and then renders the UI. The form's callbacks save the
 * technician and emit the new validation state, which recomposes the screen into the other branch.
 * nextAction checks that the order is complete and saves it, then returns ADDRESS as the next
 * certificate part to the caller and finishes.
 */
package be.jaltetec.antelope.certificate.tv

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.BaseComponentActivity
import be.jaltetec.antelope.certificate.CertificatePart
import be.jaltetec.antelope.certificate.validation.TechnicianValidation
import be.jaltetec.antelope.db.AntelopeRepository
import be.jaltetec.antelope.utils.AppTheme
import be.jaltetec.antelope.utils.factory.OrderIdV2VMFactory
import be.jaltetec.coreviews.utils.size.SizeFactory
import be.jaltetec.coreviews.utils.size.WindowSizeClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The view model lives in BaseComponentActivity through setVm and getVm, and every composable and
 * callback below reads it back through getVm with a cast.
 */
class TechnicianValidationActivity : BaseComponentActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing intent, missing extras or missing key all end up as order id 0, because
        // Bundle.getLong returns 0 when the key is absent.
        val orderId = intent?.extras?.getLong("ORDER_ID") ?: 0L
        val repository = AntelopeRepository()
        // This must run before setContent, because the content lambda and its click handlers call
        // getVm() and would find no view model otherwise.
        setVm(
            ViewModelProvider(this,
                OrderIdV2VMFactory(orderId, repository)).get(TechnicianValidationViewModel::class.java))

        setContent {
            AppTheme {
                Scaffold(
                    modifier = Modifier.imePadding(),
                    topBar = {
                        OptionzMenu(getString(R.string.technician_validation), null, null, null)
                    },

                    ) { padding: PaddingValues ->
                    val orderVM = getVm() as TechnicianValidationViewModel
                    // The screen starts as not validated until the flow emits, so the form is
                    // drawn first even for an order that is already validated.
                    val techValidated by orderVM.technicianValidated.collectAsState(initial = false)
                    // Stays null until the view model publishes a technician, and while it is null
                    // the form callback below skips saving.
                    val technician by orderVM.observableTech.collectAsState(initial = null)

                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(padding)
                            .verticalScroll(rememberScrollState()),
                        contentAlignment = Alignment.TopStart
                    ) {

                        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                            val (composable, nextButton) = createRefs()

                            // Logs the validation state on every recomposition of the layout,
                            // which helps trace the switch between the form and the confirmation
                            // view.
                            Timber.d("TechnicianValidation: [$techValidated]")
                            // Only an exact true shows the confirmation view, so both false and
                            // null keep the form on screen.
                            if (techValidated != true) {
                                run {
                                    // The non-null assertion below throws if the order has no
                                    // certification, so this screen needs an order whose
                                    // certification is already loaded.
                                    val certification = getVm().order.certification
                                    TechnicianValidation(
                                        modifier = Modifier
                                            .constrainAs(composable) {
                                                // fillToConstraints lets the form take the whole
                                                // width between the parent's start and end links
                                                // instead of its own measured width.
                                                width = Dimension.fillToConstraints
                                                start.linkTo(parent.start)
                                                top.linkTo(parent.top)
                                                end.linkTo(parent.end)
                                            }
                                            .padding(dimensionResource(id = R.dimen.activity_padding)),
                                        certificate = certification!!,
                                        validated = techValidated,
                                        technician = technician,
                                        onControlTypeChanged = { },
                                        onTechnicianValidated = { validationSuccess: Boolean? ->
                                            if (validationSuccess != techValidated) {
                                                // The technician is saved only when the reported
                                                // result differs from the current state and a
                                                // technician is present. The save runs in its own
                                                // coroutine and is not awaited before the emit
                                                // below.
                                                technician?.let {
                                                    lifecycleScope.launch {
                                                        val orderVM =  getVm() as TechnicianValidationViewModel
                                                        orderVM.repository.technicianModel.saveTechnician(it)
                                                    }
                                                }
                                            }
                                            lifecycleScope.launch {
                                                val orderVM =  getVm() as TechnicianValidationViewModel
                                                // A null result from the form is emitted as false,
                                                // so the flow only ever receives true or false from
                                                // this callback.
                                                orderVM.technicianValidated.emit(validationSuccess == true)
                                            }
                                        }
                                    )
                                }
                            } else {
                                // The confirmation view is linked to all four parent edges, so it
                                // stays centred in the space that the layout gives it.
                                Column(modifier = Modifier
                                    .constrainAs(composable) {
                                        bottom.linkTo(parent.bottom)
                                        start.linkTo(parent.start)
                                        end.linkTo(parent.end)
                                        top.linkTo(parent.top)
                                    }
                                    .padding(dimensionResource(id = R.dimen.activity_padding)),
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                    verticalArrangement = Arrangement.Center) {

                                    Row(
                                        modifier = Modifier.fillMaxWidth(),
                                        horizontalArrangement = Arrangement.Center,
                                        verticalAlignment = Alignment.Top
                                    ) {
                                        Icon(Icons.Default.Check, null)
                                        Text(getString(R.string.technician_is_validated))
                                    }
                                    Button(modifier = Modifier.fillMaxWidth(),
                                        onClick = {
                                            run {
                                                // Edit resets the flag on the certification itself
                                                // and also emits false, so the saved order data and
                                                // the displayed branch both go back to not
                                                // validated.
                                                val orderVM =  getVm()
                                                orderVM.order.certification?.technicianValidated = false
                                                lifecycleScope.launch {
                                                    val vm =  getVm() as TechnicianValidationViewModel
                                                    vm.technicianValidated.emit(false)
                                                }
                                            }
                                        }) {
                                            // Unlike the other labels, this text is written in the
                                            // code and not read from string resources.
                                            Text("Edit")
                                    }
                                }

                            }

                            // The height of the navigation bar is used as bottom padding, so the
                            // Next button is not drawn under the system bar.
                            val windowNavBar =
                                WindowInsets.navigationBars.asPaddingValues()
                            val paddingBottom = windowNavBar.calculateBottomPadding()

                            val configuration = LocalConfiguration.current

                            // Uses the screen height in dp from the configuration, not the size of
                            // this layout, so the keyboard and the scroll position do not change
                            // the decision below.
                            val screenHeight = configuration.screenHeightDp.dp
                            val heightSizeClass = SizeFactory.getHeightSizeClass(screenHeight)

                            // Inline next button only on tall screens outside landscape
                            if (heightSizeClass == WindowSizeClass.Expanded &&
                                configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
                            ) {
                                // Passes the completeness check and nextAction to
                                // performNextAction, which decides what to do with an incomplete
                                // order.
                                Button(onClick = {
                                    performNextAction(getVm().isComplete()) { nextAction() }
                                },
                                    modifier = Modifier
                                        .constrainAs(nextButton) {
                                            // Placed below the form or confirmation view and
                                            // aligned to the end, with the parent's bottom as its
                                            // lower bound.
                                            top.linkTo(composable.bottom)
                                            bottom.linkTo(parent.bottom)
                                            end.linkTo(parent.end)
                                        }
                                        .padding(bottom = paddingBottom)) {
                                    Text(stringResource(R.string.next))
                                }
                            }
                        }
                    }
                }

            }
        }

    }


    /**
     * Finishing the step is a chain of checks, and any failed check stops it silently, leaving the
     * user on this screen.
     */
    override fun nextAction() {
        lifecycleScope.launch {
            val orderVM = getVm()

            // An incomplete order stops here, before anything is saved.
            if (!orderVM.isComplete()) {
                return@launch
            }

            // If the save reports failure, no result is set and the activity stays open.
            if (!orderVM.saveInformation()) {
                return@launch
            }
            // setResult and finish run on the main thread, after the save has returned true.
            withContext(Dispatchers.Main) {
                val intent = Intent()
                // The caller reads the "next" extra to know which certificate part to open after
                // this one.
                intent.putExtra("next", CertificatePart.ADDRESS.value)
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }

}

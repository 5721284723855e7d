/*
 * Builds the cleaning step of a certificate as a Compose form whose yes/no answers are written
 * straight into the cleaning record held by a view model tied to one order. onCreate reads the
 * order id from the launching intent, gets the view model through an order-aware factory and sets
 * the themed content. Each question keeps a local Compose state copy of its field so the screen
 * redraws, while every selection also writes the same value into vm.cleaning. The boiler's fuel
 * type decides which extra questions appear. nextAction reports the conformity part as the next
 * step and closes the screen.
 */
package be.jaltetec.antelope.certificate.cleaning.v2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.BaseComponentActivity
import be.jaltetec.antelope.certificate.CertificatePart
import be.jaltetec.antelope.certificate.fuel.FuelTypes
import be.jaltetec.antelope.utils.AppTheme
import be.jaltetec.antelope.utils.factory.OrderIdVMFactory
import be.jaltetec.coreviews.rg.RadioGroup

/**
 * Form screen for the cleaning part; the view model it fills is stored in the vm property that the
 * base activity provides.
 */
class CleaningV2Activity:BaseComponentActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing intent or missing extras both give 0L, and getLong itself also returns 0 when
        // the key is absent, so the factory always receives a number.
        val orderId = intent?.extras?.getLong("ORDER_ID") ?: 0L
        val factory = OrderIdVMFactory(orderId)
        // Creating the view model through ViewModelProvider keeps the same instance across
        // configuration changes, so answers already written into vm.cleaning survive a rotation.
        this.vm = ViewModelProvider(this, factory).get(CleaningV2ViewModel::class.java)
        setContent {
            AppTheme {
                // Hands this activity to CleaningV2Content, which can reach the view model through
                // it.
                CleaningV2Content(this)
            }
        }
    }

    /**
     * Returns to the caller instead of starting the next screen, leaving the caller to open the
     * part named in the result.
     */
    override fun nextAction() {
        val result = Intent()
        result.putExtra("next", CertificatePart.CONFORMITY.value)
        // The result must be set before finish(), or the caller would not receive the "next"
        // extra.
        this.setResult(Activity.RESULT_OK, result)
        finish()
    }

    /**
     * Wraps the questions in a ConstraintLayout padded by the activity_padding dimension; the
     * caller's modifier applies only to that layout, and the questions get a plain Modifier.
     */
    @Composable
    fun CleaningContent(modifier: Modifier, vm: CleaningV2ViewModel){
        ConstraintLayout(modifier.then(Modifier.padding(dimensionResource(id = R.dimen.activity_padding)))) {
            CleaningQuestions(Modifier, vm)
        }
    }


    /**
     * Shows every question with error marking driven by vm.check; the same check-and-negative rule
     * applies to each radio group.
     */
    @Composable
    fun CleaningQuestions(modifier: Modifier,vm: CleaningV2ViewModel){

        // Until the flow emits, check is false, so no field is marked as an error on first
        // display.
        val check by vm.check.collectAsState(initial = false)
        // These remembered states take their start values from vm.cleaning only on first
        // composition; later changes made to vm.cleaning elsewhere are not picked up unless the
        // question writes them back itself.
        var otherCleanedSpecified: String by remember { mutableStateOf(vm.cleaning.otherCleanedSpecified ?: "") }

        var nazicht by remember { mutableStateOf(vm.cleaning.nazichtGoedeWerking) }
        var rookgas by remember { mutableStateOf(vm.cleaning.controleRookgasDichtheid) }
        var otherFlanders by remember { mutableStateOf(vm.cleaning.otherCleanedFlanders) }

        var ontstoffing by remember { mutableStateOf(vm.cleaning.ontstoffing) }
        var branderBed by remember { mutableStateOf(vm.cleaning.branderBed) }
        var schoorsteen by remember { mutableStateOf(vm.cleaning.schoorsteen) }
        var terugSlag by remember { mutableStateOf(vm.cleaning.terugSlag) }
        var filters by remember { mutableStateOf(vm.cleaning.filters) }
        var brander by remember { mutableStateOf(vm.cleaning.brander) }
        var ventilator by remember { mutableStateOf(vm.cleaning.ventilator) }
        var boiler by remember { mutableStateOf(vm.cleaning.boiler) }


        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Shadows the parameter, so each row is full width with a 16dp bottom gap while the
            // column keeps the modifier that was passed in.
            val modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp)

            // Options map yes to 1 and no to 0; a negative stored value counts as unanswered, and
            // it turns red only once check is true.
            RadioGroup(
                modifier = modifier,
                label = stringResource(id = R.string.clean_chimney),
                selectedOption = schoorsteen,
                onSelect = remember(vm) { { it: Int -> vm.cleaning.schoorsteen = it; schoorsteen = it } },
                isError = (check && schoorsteen < 0),
                options = arrayOf(
                    Pair(1, stringResource(id = R.string.app_radio_yes)),
                    Pair(0, stringResource(id = R.string.app_radio_no))
                )
            )

            RadioGroup(
                modifier = modifier,
                label = stringResource(id = R.string.clean_good),
                selectedOption = nazicht,
                onSelect = remember(vm) { { it: Int -> vm.cleaning.nazichtGoedeWerking = it; nazicht = it } },
                isError = (check && nazicht < 0),
                options = arrayOf(
                    Pair(1, stringResource(id = R.string.app_radio_yes)),
                    Pair(0, stringResource(id = R.string.app_radio_no))
                )
            )


            RadioGroup(
                modifier = modifier,
                label = stringResource(id = R.string.clean_control_recoil),
                selectedOption = terugSlag,
                onSelect = remember(vm) { { it: Int -> vm.cleaning.terugSlag = it; terugSlag = it } },
                isError = (check && terugSlag < 0),
                options = arrayOf(
                    Pair(1, stringResource(id = R.string.app_radio_yes)),
                    Pair(0, stringResource(id = R.string.app_radio_no))
                )
            )

            // Visually separates the three general questions from the fuel-specific ones below.
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.column_spacing)))



            // Only the first boiler's fuel decides the layout; a null certification, a null or
            // empty boiler list or a missing fuel gives null, which falls to the else branch.
            val fuelType = vm.order.certification?.ketels?.firstOrNull()?.fuel?.type

            // For example, a GAS fuel type shows dust removal and burner bed, LIQUID shows burner,
            // boiler and filters, and any other value adds no extra questions.
            when {
                fuelType == FuelTypes.GAS.value -> {

                    RadioGroup(
                        modifier = modifier,
                        label = stringResource(id = R.string.clean_dust),
                        selectedOption = ontstoffing,
                        onSelect = remember(vm) { { it: Int -> vm.cleaning.ontstoffing = it; ontstoffing = it } },
                        isError = (check && ontstoffing < 0),
                        options = arrayOf(
                            Pair(1, stringResource(id = R.string.app_radio_yes)),
                            Pair(0, stringResource(id = R.string.app_radio_no))
                        )
                    )

                    RadioGroup(
                        modifier = modifier,
                        label = stringResource(id = R.string.clean_burner_bed),
                        selectedOption = branderBed,
                        onSelect = remember(vm) { { it: Int -> vm.cleaning.branderBed = it; branderBed = it } },
                        isError = (check && branderBed < 0),
                        options = arrayOf(
                            Pair(1, stringResource(id = R.string.app_radio_yes)),
                            Pair(0, stringResource(id = R.string.app_radio_no))
                        )
                    )

                }
                fuelType == FuelTypes.LIQUID.value -> {

                    RadioGroup(
                        modifier = modifier,
                        label = stringResource(id = R.string.clean_burner),
                        selectedOption = brander,
                        onSelect = remember(vm) { { it: Int -> vm.cleaning.brander = it; brander = it } },
                        isError = (check && brander < 0),
                        options = arrayOf(
                            Pair(1, stringResource(id = R.string.app_radio_yes)),
                            Pair(0, stringResource(id = R.string.app_radio_no))
                        )
                    )

                    // The boiler answer is stored in two fields, warmteWisselaar and boiler, so
                    // both always carry the same value after a selection here.
                    RadioGroup(
                        modifier = modifier,
                        label = stringResource(id = R.string.clean_boiler),
                        selectedOption = boiler,
                        onSelect = remember(vm) {
                            { it: Int ->
                                vm.cleaning.warmteWisselaar = it
                                // Only boiler is mirrored in local state; warmteWisselaar has no
                                // question of its own on this screen.
                                vm.cleaning.boiler = it
                                boiler = it
                            }
                        },
                        isError = (check && boiler < 0),
                        options = arrayOf(
                            Pair(1, stringResource(id = R.string.app_radio_yes)),
                            Pair(0, stringResource(id = R.string.app_radio_no))
                        )
                    )

                    // Selecting a filters answer also sets leidingen to the same value.
                    RadioGroup(
                        modifier = modifier,
                        label = stringResource(id = R.string.clean_filter),
                        selectedOption = filters,
                        onSelect = remember(vm) {
                            { it: Int ->
                                vm.cleaning.leidingen = it
                                vm.cleaning.filters = it
                                filters = it
                            }
                        },
                        isError = (check && filters < 0),
                        options = arrayOf(
                            Pair(1, stringResource(id = R.string.app_radio_yes)),
                            Pair(0, stringResource(id = R.string.app_radio_no))
                        )
                    )


                }
                else -> {
                }
            }

            // Shown for every fuel type; the fan answer fills both controleVerluchting and
            // ventilator.
            RadioGroup(
                modifier = modifier,
                label = stringResource(id = R.string.clean_fan),
                selectedOption = ventilator,
                onSelect = remember(vm) { { it: Int -> vm.cleaning.controleVerluchting = it; vm.cleaning.ventilator = it; ventilator = it } },
                isError = (check && ventilator < 0),
                options = arrayOf(
                    Pair(1, stringResource(id = R.string.app_radio_yes)),
                    Pair(0, stringResource(id = R.string.app_radio_no))
                )
            )

            RadioGroup(
                modifier = modifier,
                label = stringResource(id = R.string.clean_flue_density),
                selectedOption = rookgas,
                onSelect = remember(vm) { { it: Int -> vm.cleaning.controleRookgasDichtheid = it; rookgas = it } },
                isError = (check && rookgas < 0),
                options = arrayOf(
                    Pair(1, stringResource(id = R.string.app_radio_yes)),
                    Pair(0, stringResource(id = R.string.app_radio_no))
                )
            )

            // Answering yes here makes the free-text field below required.
            RadioGroup(
                modifier = modifier,
                label = stringResource(id = R.string.clean_other),
                selectedOption = otherFlanders,
                onSelect = remember(vm) { { it: Int -> vm.cleaning.otherCleanedFlanders = it; otherFlanders = it } },
                isError = (check && otherFlanders < 0),
                options = arrayOf(
                    Pair(1, stringResource(id = R.string.app_radio_yes)),
                    Pair(0, stringResource(id = R.string.app_radio_no))
                )
            )

            // Describes what else was cleaned; it is marked as an error only when check is on, the
            // previous question is 1 and the text is blank or whitespace.
            OutlinedTextField(
                value = otherCleanedSpecified,
                modifier = Modifier.fillMaxWidth(),
                onValueChange = remember(vm) {
                    { txt: String ->
                        if (txt.length <= 200) {
                            vm.cleaning.otherCleanedSpecified = txt
                            // The view model is updated before the local state, so the stored
                            // value and the shown text stay the same.
                            otherCleanedSpecified = txt
                        }
                    }
                },
                isError = check && otherFlanders == 1 && otherCleanedSpecified.isBlank()
            )
        }
    }
}

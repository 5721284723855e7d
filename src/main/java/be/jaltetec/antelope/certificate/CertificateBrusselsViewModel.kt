/*
 * Drives technician validation for the certificate flow and publishes the outcome through errors.
 * Each validate overload builds one or more Certification objects from the screen's inputs. It
 * then runs a coroutine on Dispatchers.IO that clears errors, sends each certification to
 * repository.validateTechnician, writes a localized message onto the returned BrusselsResponse and
 * emits it paired with that certification's index. Callers read results from errors and are told
 * through onDone once every request has returned. The technician is read once when the view model
 * is created, and getCallbackURL passes an identifier straight to the repository.
 */
package be.jaltetec.antelope.certificate

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.boiler.Boiler
import be.jaltetec.antelope.certificate.fuel.BrusselsSubFuelTypes
import be.jaltetec.antelope.certificate.fuel.Fuel
import be.jaltetec.antelope.certificate.fuel.FuelTypes
import be.jaltetec.antelope.certificate.signature.Signature
import be.jaltetec.antelope.db.BrusselsResponse
import be.jaltetec.antelope.db.IAntelopeRepository
import be.jaltetec.antelope.technician.Technician

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import timber.log.Timber

class CertificateBrusselsViewModel(
    private val repository: IAntelopeRepository,
) : ViewModel() {

    /**
     * Holds the current run's results as (response, index of the certification that produced it).
     * It is reset to empty at the start of every validate run, so collectors briefly see an empty
     * list before results arrive.
     */
    val errors = MutableStateFlow<List<Pair<BrusselsResponse, Int>>>(emptyList())

    /**
     * Read once at construction. When the repository has no stored technician a default
     * Technician() is used, so this property is never null.
     */
    val technician: Technician = repository.technicianModel.getTechnician() ?: Technician()

    /**
     * Called once every response is OK: the answers have been taken over, so they are cleared for
     * the next run.
     */
    suspend fun validate() = ClearBrusselsErrors(this)()

    /**
     * A null from repository.callback becomes an empty string, so callers never receive null;
     * exceptions from the repository are not caught here.
     */
    @Throws(IOException::class)
    suspend fun getCallbackURL(technicianIdentifier: String): String {
        return repository.callback(technicianIdentifier) ?: ""
    }

    /**
     * Single-boiler variant: sends exactly one certification carrying the given fuel, sub-fuel and
     * gas types, and reports its result under index 0.
     */
    fun validate(
        technicianIdentifier: String,
        fuelType: Int,
        gasType: Int,
        subFuelType: Int,
        context : Context,
        onDone: () -> Unit,
    ) {
        // Only this overload sets gewest; the multi-fuel overload leaves it at Certification's
        // default.
        val certification = Certification().apply {
            val signature = Signature()
            signature.erkenningNummer = technicianIdentifier
            this.handtekeningInformatie = signature
            this.gewest = "V"
            this.apiBoilers = listOf(
                Boiler().apply {
                    this.fuel = Fuel().apply {
                        this.subType = subFuelType
                        this.type = fuelType
                    }
                    this.gasType = gasType
                },
            )
        }

        // Runs on Dispatchers.IO, so onDone is invoked on that IO thread rather than the main
        // thread; callers touching views from it need to switch threads themselves.
        viewModelScope.launch(Dispatchers.IO) {
            // Clears the previous run's results before the request, so stale entries never mix
            // with the new one.
            errors.emit(emptyList())

            val res = repository.validateTechnician(certification)
            // The message is written onto the returned response object itself. Responses without a
            // dedicated case fall to the else branch and get the unknown message.
            res.localizedMessage = when (res) {
                BrusselsResponse.OK -> context.getString(R.string.brussels_response_ok)
                BrusselsResponse.UNKNOWN -> context.getString(R.string.brussels_response_unknown)
                BrusselsResponse.API_ERROR_CLIENT -> context.getString(R.string.brussels_response_client_error)
                BrusselsResponse.API_ERROR_SERVER -> context.getString(R.string.brussels_response_api_error)
                BrusselsResponse.API_UNAVAILABLE -> context.getString(R.string.api_brussels_unavailable)
                BrusselsResponse.FLANDERS_APPROVAL_NON_EXISTENT -> context.getString(R.string.flanders_response_approval_non_existent)
                BrusselsResponse.FLANDERS_APPROVAL_MISMATCH -> context.getString(R.string.flanders_response_approval_mismatch)
                else -> context.getString(R.string.brussels_response_unknown)
            }
            // Replaces the list with this single result under index 0.
            errors.emit(listOf(Pair(res, 0)))
            onDone()
        }
    }

    /**
     * Multi-fuel variant: builds one certification per entry in fuelTypes, all sharing the
     * technician, control type and heating system, and validates them one after another.
     */
    fun validate(
        technicianIdentifier: String,
        controlType: Int,
        fuelTypes: List<Int>,
        heatingSystem: Int,
        context : Context,
        onDone: () -> Unit,
    ) {
        // An empty fuelTypes list sends no request: errors is cleared and onDone runs at once.
        val certifications = fuelTypes.map { typeOfFuel ->
            Certification().apply {
                this.handtekeningInformatie = Signature().apply {
                    this.erkenningNummer = technicianIdentifier
                }
                this.typeControle = controlType
                this.apiBoilers = listOf(
                    Boiler().apply {
                        this.verwarmingsSysteem = heatingSystem
                        this.fuel = Fuel().apply {
                            // The main fuel type is derived from the sub-type. For example,
                            // fuelTypes [g, l] where only g is in BrusselsSubFuelTypes.gasValues()
                            // gives one GAS and one LIQUID certification, each keeping its own
                            // sub-type.
                            this.type =
                                if (BrusselsSubFuelTypes.gasValues().contains(typeOfFuel)) FuelTypes.GAS.value else FuelTypes.LIQUID.value
                            this.subType = typeOfFuel
                        }
                    },
                )
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            errors.emit(emptyList())

            // Requests run sequentially in list order, so the index in each pair matches the
            // fuel's position in fuelTypes. If a call throws, the remaining requests and onDone
            // are skipped.
            certifications.forEachIndexed { i, cert ->
                val res = repository.validateTechnician(cert)
                // There is no else branch: this when lists every BrusselsResponse value, so adding
                // a new value will not compile until a case is added here.
                res.localizedMessage = when (res) {
                    BrusselsResponse.JWT_MISSING -> context.getString(R.string.brussels_response_jwt_missing)
                    BrusselsResponse.OK -> context.getString(R.string.brussels_response_ok)
                    BrusselsResponse.UNKNOWN -> context.getString(R.string.brussels_response_unknown)
                    BrusselsResponse.API_ERROR_CLIENT -> context.getString(R.string.brussels_response_client_error)
                    BrusselsResponse.API_ERROR_SERVER -> context.getString(R.string.brussels_response_api_error)
                    BrusselsResponse.API_UNAVAILABLE -> context.getString(R.string.brussels_response_api_unavailable)
                    BrusselsResponse.BXL_REGISTER_NO_REFRESH -> context.getString(R.string.brussels_response_no_refresh)
                    BrusselsResponse.BXL_REGISTER_NULL -> context.getString(R.string.brussels_response_register_null)
                    BrusselsResponse.BXL_REGISTER_REFRESH_TOKEN_NULL -> context.getString(R.string.brussels_response_refresh_token_null)
                    BrusselsResponse.BXL_REGISTER_SAVE_ERROR -> context.getString(R.string.brussels_response_save_error)
                    BrusselsResponse.BXL_REFRESH_TOKEN_LOST -> context.getString(R.string.brussels_response_token_lost)
                    BrusselsResponse.USER_NOT_ACTIVATED -> context.getString(R.string.brussels_response_not_activated)
                    BrusselsResponse.USER_UNKNOWN -> context.getString(R.string.brussels_response_unknown_user)
                    BrusselsResponse.FLANDERS_APPROVAL_NON_EXISTENT -> context.getString(R.string.flanders_response_approval_non_existent)
                    BrusselsResponse.FLANDERS_APPROVAL_MISMATCH -> context.getString(R.string.flanders_response_approval_mismatch)
                    BrusselsResponse.BXL_MISMATCH -> context.getString(R.string.brussels_response_access_2)
                    BrusselsResponse.TECH_INSUFFICIENT_FOR_VALIDATION -> context.getString(R.string.brussels_response_tech_insufficient)
                }
                // Copies the current list and appends to it, emitting a new instance so the
                // StateFlow value changes. After two fuels, errors holds [(r0, 0), (r1, 1)].
                errors.emit(errors.value.toMutableList().apply { add(Pair(res, i)) })
                Timber.d("$res received ${errors.value.size}")
            }
            // Called only after every certification has been answered.
            onDone()
        }
    }
}

/*
 * Runs the login screen. attemptLogin fetches the Firebase push token and sends client id,
 * password and token through RetroCommunicator.activate. It then turns the reply into one of the
 * companion's result codes for the caller's listener. Two observable flags swap between the form
 * and the progress view. Each failure path swaps them back, but success paths leave progress
 * shown.
 */
package be.jaltetec.antelope.login

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.jaltetec.antelope.api.retro.RetroCommunicator
import be.jaltetec.antelope.api.zoo.Ticket
import be.jaltetec.antelope.api.zoo.ZooParamReport
import be.jaltetec.antelope.utils.extensions.toRealmInstant
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import java.net.UnknownHostException

class LoginViewModel : ViewModel() {

    val progressVisible = ObservableBoolean(false)
    val formVisible = ObservableBoolean(true)

    val login = LoginRepository.login
    /**
     * Seeded once from the stored login's user, so a saved client id fills in the form; null when
     * nothing is stored.
     */
    var clientId: MutableStateFlow<String?> = MutableStateFlow(login?.user)
    val password : MutableStateFlow<String> = MutableStateFlow("")

    fun updateTicket(ticket: Ticket?, listener: (code: Int) -> Unit) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { }
    }

    fun attemptLogin(listener: (code: Int, ticket: Ticket?) -> Unit) {
        // First toggle, which hides the form and shows progress; it assumes both flags still hold
        // their initial values.
        reverseViews()
        FirebaseMessaging.getInstance().token.addOnCompleteListener { tokenTask ->
            // Without a push token the login goes on with an empty one, as in LoginViewModel2.
            val firebaseId = if (tokenTask.isSuccessful) tokenTask.result else ""
            RetroCommunicator.activate(clientId.value, this.password.value, firebaseId, true) { response, error ->
                if (error != null) {
                    if (error is UnknownHostException) {
                        listener(ERROR_NETWORK, null)
                    } else {
                        // apply runs after the listener returns, so the error is logged after the
                        // caller has been told.
                        listener(ERROR_UNKNOWN, null).apply { Timber.e(error) }
                    }
                    // A network or unknown error clears only the password; the client id stays for
                    // a retry.
                    viewModelScope.launch { password.emit("") }
                    reverseViews()
                } else if (response != null && response.isValidTicket()) {
                    // Any error code other than 954 builds and stores a new login; with 954 the
                    // ticket goes back to the caller unsaved.
                    if (response.error?.code != 954) {
                        Login().apply {
                            valid = response.ticket?.valid ?: false
                            validFrom = response.ticket?.validFrom?.toRealmInstant()
                            validTo = response.ticket?.validTo?.toRealmInstant()
                            authKey = response.ticket?.authKey
                            token = firebaseId
                            // Qualified because inside apply a bare password would name the
                            // Login's own field.
                            password = this@LoginViewModel.password.value
                            user = clientId.value
                        }.let { login ->
                            viewModelScope.launch {
                                // Not awaited, so the listener below can fire before the save
                                // finishes.
                                LoginRepository.saveLogin(login)
                            }
                            response.ticket?.parameters?.let {params -> if (params.isNotEmpty()) {
                                viewModelScope.launch {
                                    ZooParamReport.reportParams(params, login)
                                }
                            }}
                            // Both branches are server successes; only the built login's own check
                            // picks SUCCESS over SUCCESS_INVALID.
                            if (login.isValidLogin()) {
                                listener(SUCCESS, null)
                            } else {
                                listener(SUCCESS_INVALID, null).apply {
                                    Timber.w("Login attempt was successful for ${clientId.value} but valid, from or to is not correct.")
                                }
                            }
                        }
                    } else {
                        listener(SUCCESS_ALREADY, response.ticket)
                    }
                } else {
                    // A missing or invalid ticket counts as wrong credentials and clears both
                    // fields.
                    listener(ERROR_WRONG, null)
                    viewModelScope.launch {
                        password.emit("")
                        clientId.emit("")
                    }
                    reverseViews()
                }
            }
        }
    }


    fun reverseViews() {
        // Flipping rather than setting means calls must pair up; one extra call leaves both views
        // in the wrong state.
        progressVisible.set(!progressVisible.get())
        formVisible.set(!formVisible.get())
    }

    companion object {
        /**
         * Codes in the 20s are failures sent with a null ticket; codes in the 10s are successes,
         * and only SUCCESS_ALREADY carries a ticket.
         */
        const val ERROR_UNKNOWN = 20
        const val ERROR_NETWORK = 21
        const val ERROR_WRONG = 22
        const val SUCCESS = 10
        const val SUCCESS_INVALID = 11
        const val SUCCESS_ALREADY = 12
    }
}

/*
 * Handles login for a view: on creation it asks Firebase Messaging for the device token and
 * publishes it through a state flow, and saveLogin sends the credentials to
 * RetroCommunicator.activate. When the returned ticket is valid, saveLogin builds a Login from the
 * ticket and credentials, stores it through the repository, reports any ticket parameters and then
 * calls the callback, all in one coroutine on viewModelScope.
 */
package be.jaltetec.antelope.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.jaltetec.antelope.api.retro.RetroCommunicator
import be.jaltetec.antelope.api.zoo.ZooParamReport
import be.jaltetec.antelope.db.AntelopeRepository
import be.jaltetec.antelope.utils.extensions.toRealmInstant
import com.google.firebase.messaging.FirebaseMessaging
import timber.log.Timber
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class LoginViewModel2(internal val repository: AntelopeRepository) : ViewModel() {

    /**
     * Updated only when the token task succeeds; a failed task leaves the initial value in place.
     */
    internal val firebaseToken: MutableStateFlow<String> = MutableStateFlow("")

    init {
        FirebaseMessaging.getInstance().token.addOnCompleteListener {
            try {
                if (it.isSuccessful) {
                    // emit is a suspend function, so the listener launches a coroutine to publish
                    // the token.
                    viewModelScope.launch {
                        firebaseToken.emit(it.result)
                    }

                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    // onDone tells whether a valid login was stored (after its parameters).
    fun saveLogin(user: String, password: String, firebaseId: String, onDone: (Boolean) -> Unit = {}) {
        RetroCommunicator.activate(user, password, firebaseId, true) { ticket, e ->
            if (e == null && ticket != null && ticket.isValidTicket()) {
                val login = Login().apply {
                    valid = ticket.ticket?.valid == true
                    // Stays null when the ticket or its date is missing.
                    validFrom = if (ticket.ticket != null && ticket.ticket?.validFrom != null) {
                        ticket.ticket?.validFrom?.toRealmInstant()
                    } else null
                    validTo = if (ticket.ticket != null && ticket.ticket?.validTo != null) {
                        ticket.ticket?.validTo?.toRealmInstant()
                    } else null
                    authKey = ticket.ticket?.authKey
                    token = firebaseId
                    this.password = password
                    this.user = user
                }
                viewModelScope.launch {
                    repository.loginModel.saveLogin(login)

                    ticket.ticket?.let {
                        if (it.parameters?.isNotEmpty() == true) {
                            // Runs only after the login is saved, and only for a non-empty
                            // parameter list.
                            ZooParamReport.reportParams(ticket.ticket!!.parameters, login)
                        }
                    }
                    onDone(login.isValidLogin())
                }
            } else onDone(false)
        }
    }

}

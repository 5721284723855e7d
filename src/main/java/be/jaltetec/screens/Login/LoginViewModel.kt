package be.jaltetec.screens.Login

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.jaltetec.core.extensions.isNotNullOrBlank
import be.jaltetec.kraken.db.ILoginRepository
import be.jaltetec.kraken.objects.logins.Login
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class LoginViewModel(
    private val repository: ILoginRepository,
    private val firebaseId: String
) : ViewModel() {

    /**
     * Set true only by attemptLogin; its finally block or dismiss sets it back to false.
     */
    val loading = MutableStateFlow(false)
    val attemptResult = MutableStateFlow("")

    /**
     * Unlike attemptLogin, this leaves loading untouched and catches nothing, so an exception from
     * logIn is not handled here.
     */
    fun login(clientId: String, password: String){
        if(clientId.isNotNullOrBlank() && password.isNotNullOrBlank()){
            viewModelScope.launch (Dispatchers.IO){
                val result = repository.logIn(Login(clientId = clientId, password = password), firebaseId)
                if(result)
                    attemptResult.emit("0")
                else attemptResult.emit("958")
            }
        }
    }

    fun attemptLogin(clientId: String, password: String){
        if(clientId.isNotNullOrBlank() && password.isNotNullOrBlank()){
            viewModelScope.launch (Dispatchers.IO){
                loading.emit(true)
                try {
                    val result = repository.checkLogin(clientId, password)
                    // A null from checkLogin becomes the fixed code "459", so collectors always
                    // receive a non-null string.
                    attemptResult.emit(result?: "459")
                } catch (e: Exception){
                    // On an exception only a log line is written and attemptResult keeps its
                    // previous value.
                    Log.e("LoginView", e.message?: "")
                }

                finally {
                    // Runs whether checkLogin returns or throws, so loading never stays true after
                    // the call.
                    loading.emit(false)
                }
            }
        }
    }

    fun dismiss(){
        viewModelScope.launch (Dispatchers.IO){
            // StateFlow skips a value equal to its current one, so resetting here lets a repeated
            // identical result reach collectors again.
            attemptResult.emit("")
            loading.emit(false)
        }
    }
}

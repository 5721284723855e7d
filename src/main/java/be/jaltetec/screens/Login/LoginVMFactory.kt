/*
 * Builds LoginViewModel with the login repository and Firebase id passed in; any other requested
 * class throws IllegalArgumentException.
 */
package be.jaltetec.screens.Login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import be.jaltetec.kraken.db.ILoginRepository

class LoginVMFactory(private val repository: ILoginRepository, private val firebaseId: String) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom guards the unchecked cast below.
        return if (modelClass.isAssignableFrom(LoginViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            LoginViewModel(repository, firebaseId) as T
        } else throw IllegalArgumentException("Unknown ViewModel class")
    }
}

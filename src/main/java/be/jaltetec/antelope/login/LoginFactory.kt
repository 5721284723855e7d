/*
 * Creates LoginViewModel2 with the given AntelopeRepository for ViewModelProvider, and throws
 * IllegalArgumentException for any class not assignable from LoginViewModel2.
 */
package be.jaltetec.antelope.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import be.jaltetec.antelope.db.AntelopeRepository

class LoginFactory(private val repo: AntelopeRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(LoginViewModel2::class.java)) {
            LoginViewModel2(repo) as T
        } else throw IllegalArgumentException("Unknown ViewModel class")
    }
}

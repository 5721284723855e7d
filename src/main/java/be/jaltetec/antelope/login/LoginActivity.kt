/*
 * Starts the app on a login screen, unless LoginRepository already holds a valid login. In that
 * case it goes straight to the overview and finishes. Otherwise it shows LoginView with the
 * Firebase token from LoginViewModel2, collected as state so that the view and the save both get
 * its latest value. A reported login is passed with that token to saveLogin. The callback then
 * either opens the overview or shows a wrong-login toast.
 */
package be.jaltetec.antelope.login

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier

import be.jaltetec.antelope.R
import be.jaltetec.antelope.db.AntelopeRepository
import be.jaltetec.antelope.overview.v2.OverviewV2Activity
import be.jaltetec.antelope.utils.AppTheme
import be.jaltetec.core.extensions.toast
import be.jaltetec.screens.Login.LoginView

/**
 * The launcher: shows LoginView; a good login is activated and stored by LoginViewModel2, then the
 * overview opens. A valid stored login opens the overview straight away.
 */
class LoginActivity : ComponentActivity() {

    /**
     * lazy builds the repository once, on first use, so the view model factory and LoginView share
     * the same instance.
     */
    private val repository by lazy { AntelopeRepository() }
    private val model: LoginViewModel2 by viewModels { LoginFactory(repository) }
    /**
     * This is a plain field, not Compose state. It only gates saves and never causes a redraw. It
     * is set before saveLogin and cleared in its callback.
     */
    private var saving = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // return skips setContent entirely, so with a valid stored login nothing is drawn before
        // the overview starts.
        if (LoginRepository.login?.isValidLogin() == true) return openOverview()

        setContent {
            val firebaseId by model.firebaseToken.collectAsState()
            AppTheme {
                Surface(Modifier.fillMaxSize()) {
                    LoginView(
                        modifier = Modifier.fillMaxSize(),
                        text = getString(R.string.app_name),
                        onLoginSuccess = { login ->
                            // One save at a time.
                            if (!saving) {
                                saving = true
                                model.saveLogin(login.clientId, login.password, firebaseId) { valid ->
                                    saving = false
                                    if (valid) openOverview() else toast(R.string.login_error_wrong)
                                }
                            }
                        },
                        repository = repository,
                        firebaseId = firebaseId
                    )
                }
            }
        }
    }

    private fun openOverview() {
        startActivity(Intent(this, OverviewV2Activity::class.java))
        // finish removes the login screen, so Back from the overview does not return to it.
        finish()
    }
}

/*
 * Draws a login form with an optional image, a heading, user and password fields and a login
 * button, and sends the typed credentials to a LoginViewModel. The view reads two flows from the
 * model: loading, which swaps the button for a progress spinner, and attemptResult, a string code
 * that picks the follow-up. On "0" the onLoginSuccess callback gets the entered credentials, on
 * "954" a confirm dialog can call model.login, and on "958" a toast is shown and the password is
 * cleared. Every branch hands control back through model.dismiss().
 */
package be.jaltetec.screens.Login

import android.annotation.SuppressLint
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Colors
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import be.jaltetec.core.extensions.toast
import be.jaltetec.coreviews.R
import be.jaltetec.kraken.db.ILoginRepository
import be.jaltetec.kraken.objects.logins.Login

/**
 * The model defaults to a viewModel built by LoginVMFactory from repository and firebaseId, so
 * those two arguments are needed even when the caller never touches the model directly.
 */
@SuppressLint("Range", "UnusedMaterialScaffoldPaddingParameter")
@Composable
fun LoginView(
    modifier: Modifier = Modifier,
    username: String? = null,
    password: String? = null,
    @DrawableRes imageRes: Int? = null,
    onLoginSuccess: (Login) -> Unit,
    repository: ILoginRepository,
    firebaseId: String,
    model: LoginViewModel = viewModel<LoginViewModel>(
        factory = LoginVMFactory(repository, firebaseId)
    ),
    text: String? = null,
    colors: Colors? = null
) {

    // The username and password arguments only seed the fields on first composition, because
    // remember keeps the state afterwards; later changes to those arguments do not overwrite what
    // was typed.
    var user by remember { mutableStateOf(username ?: "") }
    var pass by remember { mutableStateOf(password ?: "") }
    var passwordVisible: Boolean by remember { mutableStateOf(false) }

    // Attached to the password field below and requested from the user field's onNext action, so
    // pressing Next on the keyboard moves focus from user to password.
    val passwordFocusRequester = FocusRequester()

    // Custom colors only affect the two text fields; the heading and button still use the theme.
    val c = colors ?: MaterialTheme.colors

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The image is drawn only when imageRes is non-null, at half the column width with rounded
        // corners.
        imageRes?.let { res ->
            Image(
                painter = painterResource(id = res),
                null,
                modifier = Modifier
                    .fillMaxWidth(0.5F)
                    .padding(16.dp)
                    .clip(RoundedCornerShape(4.dp))
            )
        }

        Text(text ?: "", style = MaterialTheme.typography.h6)

        Spacer(modifier = Modifier.padding(32.dp))

        // The user field, the password field and the button all take 75% of the column width so
        // they line up.
        val fieldModifier = Modifier.fillMaxWidth(0.75F)

        // The unfocused border uses onSurface at half alpha, so it is fainter than the
        // primary-coloured focused border.
        val fieldColors = TextFieldDefaults.outlinedTextFieldColors(
            textColor = c.onSurface,
            backgroundColor = c.surface,
            focusedBorderColor = c.primary,
            unfocusedBorderColor = c.onSurface.copy(alpha = 0.5f)
        )

        // The user field asks for a numeric keyboard, and its Next key moves focus to the password
        // field instead of submitting.
        OutlinedTextField(
            value = user,
            onValueChange = { user = it },
            modifier = fieldModifier.testTag("login-view-user"),
            label = { Text("User") },
            leadingIcon = { Icon(Icons.Default.Person, null) },
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Number, imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(onNext = {
                // Move focus to the password field when next is pressed
                passwordFocusRequester.requestFocus()
            }),
            singleLine = true, maxLines = 1,
            colors = fieldColors
        )

        // The Go key on the password field calls attemptLogin with the current values, the same
        // call the button makes.
        OutlinedTextField(value = pass,
            onValueChange = { pass = it },
            modifier = Modifier
                .focusRequester(passwordFocusRequester)
                .fillMaxWidth(0.75F)
                .testTag("login-view-password"),
            label = { Text("Password") },
            leadingIcon = { Icon(Icons.Default.Lock, null) },
            trailingIcon = {
                val image = when {
                    // The icon shows the action a tap will take: while the password is visible it
                    // offers VisibilityOff to hide it again.
                    passwordVisible -> Icons.Default.VisibilityOff
                    else -> Icons.Default.Visibility
                }
                val description = (if (passwordVisible) "Hide" else "Show") + " password"
                IconButton(onClick = { passwordVisible = !passwordVisible }) {
                    Icon(imageVector = image, description)
                }
            },
            visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Password, imeAction = ImeAction.Go
            ),
            keyboardActions = KeyboardActions(onGo = {
                // Attempt to log in when go pressed
                model.attemptLogin(user, pass)
            }),
            singleLine = true, maxLines = 1,
            colors = fieldColors)

        // Starts as false, so the button is shown until the model's loading flow emits true.
        val isLoading by model.loading.collectAsState(initial = false)

        // While loading is true, the spinner takes the button's place in the column, so the button
        // is not on screen during that time.
        when (isLoading) {
            true -> {
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(8.dp)
                        .testTag("login-view-loading")
                )
            }
            else -> {
                Button(
                    onClick = { model.attemptLogin(user, pass) },
                    modifier = Modifier
                        .fillMaxWidth(0.75F)
                        .padding(8.dp)
                        .testTag("login-view-button")
                ) {
                    Text("Login")
                }
            }
        }
    }

    // The initial "" matches none of the branches below, so nothing extra is shown until the model
    // emits a result.
    val attemptResult by model.attemptResult.collectAsState(initial = "")

    val context = LocalContext.current

    System.out.print("result ${attemptResult}")

    // Results other than "0", "954" and "958" show nothing extra and leave the form as it is.
    when (attemptResult) {
        "0" -> {
            // Keyed on attemptResult, so the effect runs once when the value becomes "0" and is
            // not repeated by recompositions while it stays "0".
            LaunchedEffect(attemptResult) {
                // The Login passed to the callback is built from the current field values, with 0L
                // and nulls for its other arguments.
                onLoginSuccess(Login(0L, user, pass, null, null, null, null))
                model.dismiss()
            }
        }
        "954" -> {
            // Confirming calls model.login rather than attemptLogin with the same credentials,
            // while both Cancel and dismissing outside the dialog call model.dismiss.
            AlertDialog(
                onDismissRequest = {
                    model.dismiss()
                },
                title = { Text(text = stringResource(R.string.login_error_application_detail)) },
                text = { Text(text = stringResource(R.string.login_error_application)) },
                confirmButton = {
                    TextButton(
                        onClick = { model.login(user, pass) }
                    ) {
                        Text(text = stringResource(R.string.all_continue))
                    }
                },
                dismissButton = {
                    TextButton(
                        onClick = { model.dismiss() }
                    ) {
                        Text(text = stringResource(R.string.all_cancel))
                    }
                }
            )
        }
        "958" -> {
            // Runs once when the result becomes "958": it shows the toast, calls dismiss and then
            // empties the password field so the user types it again.
            LaunchedEffect(attemptResult) {
                context.toast(R.string.login_error_wrong)
                model.dismiss()
                pass = ""
            }
        }
    }
}


/**
 * Renders the form with a prefilled user and password, an image and a repository object whose
 * methods do no work.
 */
@Preview
@Composable
fun LoginViewPreview() {
    LoginView(
        username = "39012",
        password = "password",
        modifier = Modifier.fillMaxWidth(),
        imageRes = R.drawable.ic_signature,
        onLoginSuccess = {},
        repository = object : ILoginRepository {
            // Every stub in this repository returns false, null or nothing, so the preview can
            // build the view model without any real backend.
            override suspend fun logIn(login: Login, firebaseId: String): Boolean {
                return false
            }

            override suspend fun updateFirebaseId(firebaseToken: String) { }

            override suspend fun updateLogin(login: Login) { }

            override suspend fun clearJwt() { }

            override suspend fun logOut() { }

            override suspend fun checkLogin(
                clientId: String,
                password: String
            ): String? {
                return null
            }

            override suspend fun getLogin(): Login? {
                return null
            }

            override suspend fun getToken(): String? {
                return null
            }
        },
        firebaseId = ""
    )
}

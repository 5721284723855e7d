/*
 * Hands a login to the repository's login model for saving.
 */
package be.jaltetec.antelope.db

import be.jaltetec.antelope.login.Login

suspend fun AntelopeRepository.persistLogin(login: Login) = loginModel.saveLogin(login)

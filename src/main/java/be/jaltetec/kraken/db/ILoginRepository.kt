/*
 * Suspending contract for the stored login and its token, updating the Firebase id, checking
 * credentials, and logging in and out.
 */
package be.jaltetec.kraken.db

import be.jaltetec.kraken.objects.logins.Login

interface ILoginRepository {
    suspend fun getLogin(): Login?
    suspend fun getToken(): String?
    suspend fun updateLogin(login: Login)
    suspend fun updateFirebaseId(firebaseToken: String)
    suspend fun checkLogin(clientId: String, password: String): String?
    suspend fun logIn(login: Login, firebaseId: String): Boolean
    suspend fun logOut()
    suspend fun clearJwt()

    /**
     * These status codes are String constants, not numbers.
     */
    companion object {
        const val OK = "0"
        const val OFFLINE = "459"
        const val WRONG = "958"
        const val ALREADY = "954"
    }
}

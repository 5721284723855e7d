/*
 * Gives one-shot access to the stored login. Each method opens its own realm, calls loginModel()
 * on it, and closes it in a finally block even if the call throws. The login can also be read as a
 * one-row MatrixCursor holding it as JSON. Saving deletes any stored login with another id.
 */
package be.jaltetec.antelope.login

import android.database.MatrixCursor

import be.jaltetec.antelope.DefaultRealmProvider
import be.jaltetec.antelope.api.zoo.ZooParamReport
import be.jaltetec.antelope.parameter.Parameter
import be.jaltetec.antelope.utils.extensions.loginModel

import com.google.gson.Gson

import timber.log.Timber

object LoginRepository {

    /** The stored login, read fresh on each access. */
    @get:JvmName("loginValue")
    val login: Login?
        get() = getLogin()

    /** Stores the ticket's parameters and reports them back, as a login does. */
    suspend fun updateParameters(login: Login, parameters: List<Parameter>) {
        ZooParamReport.reportParams(parameters, login)
    }

    fun getLogin(): Login? {

        val realm = DefaultRealmProvider().openRealm()

        try {
            // The value is taken before finally closes the realm, so it must not depend on that
            // realm staying open.
            return realm.loginModel().getLogin()
        } finally {
            realm.close()
        }
    }

    fun getLogin(projection: Array<String>): MatrixCursor {

        Timber.d("getLoginMatrix")
        val cursor = MatrixCursor(projection)
        val realm = DefaultRealmProvider().openRealm()


        val login = try {

            realm.loginModel().getLogin()

        } finally {
            realm.close()
        }

        // Exactly one row is added even when no login is stored, because Gson turns null into the
        // string "null".
        cursor.addRow(createFromProjection(projection, login))

        return cursor
    }

    // Only the second column is filled, with the login serialized as JSON
    private fun createFromProjection(projection: Array<String>, login: Login?): Array<Any?> {
        val row = arrayOfNulls<Any>(projection.size)
        // A projection of three names gives the row [null, json, null]. A projection with fewer
        // than two names throws ArrayIndexOutOfBoundsException.
        row[1] = Gson().toJson(login)
        return row
    }

    suspend fun saveLogin(login: Login): Long {
        Timber.d("saveLogin")
        val realm = DefaultRealmProvider().openRealm()
        try {
            // This calls the single-login update, not a plain save, so older logins with other ids
            // are removed in the same transaction.
            realm.loginModel().updateAndEnforceSingleLogin(login)
        } finally {
            realm.close()
        }

        // The id comes from the argument, not from a read back after the write.
        return login.id
    }

    suspend fun clearLogin() {
        Timber.d("clearLogin")
        val realm = DefaultRealmProvider().openRealm()


        try {
            realm.loginModel().clearLogin()

        } finally {
            realm.close()
        }
    }
}

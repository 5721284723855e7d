/*
 * Reads and writes Login objects in the given Realm. Reads return a detached copy, so the result
 * stays usable after the realm is closed. Writes run in suspending transactions: saveLogin upserts
 * one login, updateAndEnforceSingleLogin also deletes logins with other ids, and clearLogin
 * deletes them all.
 */
package be.jaltetec.antelope.login

import io.realm.kotlin.Realm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query

import timber.log.Timber

class LoginDao (val realm: Realm) {

    @get:JvmName("loginValue")
    val login: Login?
        get() = getLogin()

    fun getLogin() :Login? {
        // TRUEPREDICATE matches every stored Login, so with several stored, which one comes first
        // is not fixed by this query.
        val result = realm.query<Login>( "TRUEPREDICATE")
            .find()
        val login = result.firstOrNull()
        return if (login != null) realm.copyFromRealm(login) else null
    }

    suspend fun saveLogin(login: Login): Long {
        Timber.d("saveLogin")
        realm.write {
            // UpdatePolicy.ALL overwrites a stored object with the same primary key instead of
            // throwing on the duplicate.
            copyToRealm(login, updatePolicy = UpdatePolicy.ALL)
        }
        return login.id
    }


    suspend fun updateAndEnforceSingleLogin(newLogin: Login) {
        realm.write {
            val allLogins = query<Login>( "TRUEPREDICATE").find()
            // Remove every stored login with another id, then upsert the new one
            allLogins.filter { it.id != newLogin.id }
                .forEach { delete(it) }
            copyToRealm(newLogin, updatePolicy = UpdatePolicy.ALL)
        }
    }


    suspend fun clearLogin() {
        realm.write {
            val latest = query<Login>( "TRUEPREDICATE").find()

            latest.forEach { delete(it) }
        }
    }
}

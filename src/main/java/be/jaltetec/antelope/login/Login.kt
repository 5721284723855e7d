/*
 * Stores a login record as a Realm object keyed by id, with Gson field names for password, auth
 * key and user, and checks whether the login is usable now.
 */
package be.jaltetec.antelope.login

import be.jaltetec.antelope.utils.extensions.toDate
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import java.util.Date

class Login : RealmObject {
    @PrimaryKey
    var id: Long = 0

    @SerializedName("Password")
    var password: String? = null

    @SerializedName("AuthKey")
    var authKey: String? = null

    var token: String? = null

    @SerializedName("User")
    var user: String? = null

    var valid: Boolean = false

    var jwtToken: String? = null
    var validFrom: RealmInstant? = null
    var validTo: RealmInstant? = null

    var integratedApplication: Boolean = false


    /**
     * Returns true only when valid is set and the current time lies between validFrom and validTo,
     * both ends inclusive; if either bound is null, it returns false.
     */
    fun isValidLogin(): Boolean {
        val date = Date()
        if (validFrom != null && validTo != null) {
            if (date >= validFrom?.toDate()!! && date <= validTo?.toDate()!! && valid) return true
        }
        return false
    }
}

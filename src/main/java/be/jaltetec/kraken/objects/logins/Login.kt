/*
 * Stored login row with a Room-generated mobileId, whose credentials, token and validity window
 * map to JSON keys.
 */
package be.jaltetec.kraken.objects.logins

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

import java.util.Date

@Entity(tableName = "login")
data class Login(

	@PrimaryKey(autoGenerate = true)
	var mobileId: Long = 0,

	@SerializedName("User")
	var clientId: String,

	@SerializedName("Password")
	var password: String,

	@SerializedName("Token")
	var token: String? = null,

	var tokenReceived: Date? = null,

	@SerializedName("From")
	var validFrom: Date? = null,

	@SerializedName("To")
	var validTo: Date? = null

) {

	/**
	 * Checks only that password is not blank; token and dates are ignored.
	 */
	val isValidLogin: Boolean get() = password.isNotBlank()

}

package be.jaltetec.kraken.objects.logins

import com.google.gson.annotations.SerializedName

import java.util.Date

data class Login(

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
	 * Only checks that the password is not blank. Token and validity dates are ignored.
	 */
	val isValidLogin: Boolean get() = password.isNotBlank()

}

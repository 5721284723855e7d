/*
 * Gson-mapped OAuth2 token response, where expires_in counts the access token's lifetime in
 * seconds.
 */
package be.jaltetec.antelope.api.onedrive

import com.google.gson.annotations.SerializedName

data class OneDriveToken(
    @SerializedName("token_type") val tokenType: String,
    @SerializedName("expires_in") val expiresIn: Int,
    @SerializedName("ext_expires_in") val extExpiresIn: Int,
    @SerializedName("access_token") val token: String
)

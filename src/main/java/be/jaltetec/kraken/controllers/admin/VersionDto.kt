/*
 * Gson-mapped result of the version check; every field except mandatory is declared nullable, so
 * callers must handle absent values.
 */
package be.jaltetec.kraken.controllers.admin

import com.google.gson.annotations.SerializedName

data class VersionDto(
    @SerializedName("AppName")
    val appName: String?,

    @SerializedName("AppPackage")
    val appPackage: String?,

    @SerializedName("VersionCode")
    val versionCode: Int?,

    @SerializedName("VersionName")
    val versionName: String?,

    @SerializedName("Mandatory")
    val mandatory: Boolean,

    @SerializedName("Description")
    val changeDescription: String?
)

package be.jaltetec.antelope.api.zoo

import com.google.gson.annotations.SerializedName

/**
 * The error part of a ZooResponse: code 0 means success, other codes name the failure
 * (954 already activated, 958 wrong login, 13/23 failed add/delete...).
 */
class ZooError(
    @SerializedName("Code")
    var code: Int,
    @SerializedName("Message")
    var message: String?
)

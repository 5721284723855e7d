package be.jaltetec.kraken.objects.contacts

import be.jaltetec.kraken.objects.TimestampHolder
import com.google.gson.annotations.SerializedName

/**
 * A contact person of an address.
 */
open class Contact(
    @SerializedName("Name") var name: String? = null,
    @SerializedName("Phone") var phone: String? = null,
    @SerializedName("Mail") var mail: String? = null
) : TimestampHolder()

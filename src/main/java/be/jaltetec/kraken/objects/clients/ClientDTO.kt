/*
 * Holds one client record read from JSON through Gson, with a billing address under the
 * Ha-prefixed keys and an install address under the Wa-prefixed keys. Every field has a default,
 * so keys missing from the JSON leave nulls or a zero number. The getters only read the
 * constructor values and rebuild one-line address text and geo query strings on each call.
 */
package be.jaltetec.kraken.objects.clients

import be.jaltetec.core.client.ClientEntity
import be.jaltetec.core.utils.rv.DisplayItem
import com.google.gson.annotations.SerializedName

data class ClientDTO(
        @SerializedName("Naam") val name: String? = null,
        @SerializedName("GebruikerNr") val clientNumber: String? = null,
        @SerializedName("Nr") val number: Int = 0,
        @SerializedName("HaOmschrijving") val bDescription: String? = null,
        @SerializedName("HaStraat1") val bStreet: String? = null,
        @SerializedName("HaHuisnr") val bHouse: String? = null,
        @SerializedName("HaTel") val bTel: String? = null,
        @SerializedName("HaFax") val bFax: String? = null,
        @SerializedName("HaGSM") val bCellphone: String? = null,
        @SerializedName("HaEmail") val bMail: String? = null,
        @SerializedName("HagPostcode") val bPostalCode: String? = null,
        @SerializedName("HagGemeente") val bCity: String? = null,

        @SerializedName("WaOmschrijving") val iDescription: String? = null,
        @SerializedName("WaStraat1") val iStreet: String? = null,
        @SerializedName("WaHuisnr") val iHouse: String? = null,
        @SerializedName("WaTel") val iTel: String? = null,
        @SerializedName("WaFax") val iFax: String? = null,
        @SerializedName("WaGSM") val iCellphone: String? = null,
        @SerializedName("WaEmail") val iMail: String? = null,
        @SerializedName("WagPostcode") val iPostalCode: String? = null,
        @SerializedName("WagGemeente") val iCity: String? = null,

        @SerializedName("InterneMemo") val internalMemo: String? = null
) : ClientEntity, DisplayItem {

    /**
     * A null name yields the text "null" here, unlike displayValue, which yields an empty string.
     */
    override fun toString(): String {
        return name.toString()
    }

    /**
     * Nulls become empty parts, so name "A", street null, house "5", postal code "1000" and city
     * "X" give "A,  5, 1000 X".
     */
    val billingAsString: String
        get() = (name.orEmpty() + ", " + bStreet.orEmpty() + " " + bHouse.orEmpty() + ", " + bPostalCode.orEmpty() + " " + bCity.orEmpty())

    /**
     * Same layout as the billing line, but it starts with the install description instead of the
     * name.
     */
    val installAsString: String
        get() = (iDescription.orEmpty() + ", " + iStreet.orEmpty() + " " + iHouse.orEmpty() + ", " + iPostalCode.orEmpty() + " " + iCity.orEmpty())

    val billingAsURI: String
        get() {
            val bName = ""
            // Trimming everything up to the space character drops control characters as well as
            // spaces at both ends.
            val bPC = (bPostalCode ?: "").trim { it <= ' ' }
            val bCIT = (bCity ?: "").trim { it <= ' ' }
            val bSTR = (bStreet ?: "").trim { it <= ' ' }
            val bNR = (bHouse ?: "").trim { it <= ' ' }

            // Postal code "1000", city "X", street "Main" and house "5" give
            // "geo:0,0?q=,1000,X,Main,5", because the first slot stays empty.
            return "geo:0,0?q=%s,%s,%s,%s,%s".format(bName, bPC, bCIT, bSTR, bNR)
        }

    val installAsURI: String
        get() {
            val iPC = (iPostalCode ?: "").trim { it <= ' ' }
            val iCIT = (iCity ?: "").trim { it <= ' ' }
            val iSTR = (iStreet ?: "").trim { it <= ' ' }
            val iNR = (iHouse ?: "").trim { it <= ' ' }

            // Uses the same five slots as billingAsURI, with the empty first slot written inline.
            return "geo:0,0?q=%s,%s,%s,%s,%s".format("", iPC, iCIT, iSTR, iNR)
        }

    override val displayValue: String
        get() = name ?: ""

    /**
     * Every client reports the same display type, 0.
     */
    override fun getDisplayType(): Int = 0
}

/*
 * Adapts a Brussels address record that Gson reads from JSON keys such as PublicWay and Adpn to
 * the RegionAddress interface. Street and city come from the nested PublicWay, house number and id
 * from the adpn object. Any missing part gives an empty string, except id, which stays null.
 */
package be.jaltetec.kraken.objects.addresses.brussels

import android.util.Log

import be.jaltetec.kraken.objects.addresses.RegionAddress
import be.jaltetec.kraken.utils.Coordinates

import com.google.gson.annotations.SerializedName

data class BrusselsAddress(
    @SerializedName("PublicWay")
    val publicWay: PublicWay?,

    @SerializedName("Adpn")
    val adpn: Adpn?,

    @SerializedName("Coordinates")
    val coordinates: Coordinates? = null,

    @SerializedName("BuildingId")
    val buildingId: Int? = null

): RegionAddress {

    override fun getStreet(language: String?): String {
        // Only "nl", in any letter case, selects Dutch; null or any other language falls back to
        // French, and a missing name gives "".
        return when(language?.lowercase()) {
            "nl" -> publicWay?.nlName
            else -> publicWay?.frName
        } ?: ""
    }

    override fun getCity(language: String?): String {
        return when(language?.lowercase()) {
            "nl" -> publicWay?.nlCity
            else -> publicWay?.frCity
        } ?: ""
    }

    override val postal: String get() {
        return publicWay?.postal ?: ""
    }

    override val house: String get() {
        return adpn?.adpn ?: ""
    }

    override val id: String? get() {
        return adpn?.id?.toString()
    }

    override fun toFormattedString(language: String?): String {
        Log.i("BrusselsAddress", "toFormattedString(${language})")
        // For example, street "Rue Neuve", house "12", postal "1000" and city "Bruxelles" give
        // "Rue Neuve 12, 1000 Bruxelles"; when every part is empty, only the spaces and comma
        // remain.
        return "${getStreet(language)} ${house}, ${postal} ${getCity(language)}"
    }

}

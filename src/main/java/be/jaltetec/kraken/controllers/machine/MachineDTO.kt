/*
 * Describes a machine record that is exchanged as JSON through Gson. Each @SerializedName key ties
 * a Kotlin property to a Dutch field name in the payload. The nested info object holds extra
 * attributes that arrive under numbered generic keys such as Str1 or Int3, and each of those keys
 * is mapped to a named property. The annotations apply in both directions, so serialising writes
 * the payload's key names back out rather than the Kotlin names.
 */
package be.jaltetec.kraken.controllers.machine

import be.jaltetec.kraken.objects.cc.CustomConfig
import be.jaltetec.kraken.objects.clients.Client

import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * customConfigs and deviceConfigs carry no annotation, so Gson reads and writes them under their
 * own property names. Their null defaults let callers build a machine in code without supplying
 * them. Apart from number, every field is nullable.
 */
data class MachineDTO(
    @SerializedName("Nr") val number: Int,
    @SerializedName("Omschrijving") val description: String?,
    @SerializedName("Merk") val brand: String?,
    @SerializedName("Type") val type: String?,
    @SerializedName("Serienr") val serialNumber: String?,
    @SerializedName("Bouwjaar") val constructionYear: String?,
    @SerializedName("InDienst") val inUseSince: Date?,
    @SerializedName("MachineInfo") val info: MachineInfoDTO?,
    @SerializedName("Client") val client: Client?,
    @SerializedName("TypeNr") val typeNumber: Int?,
    val customConfigs: List<CustomConfig>? = null,
    val deviceConfigs: List<CustomConfig>? = null
) {
    /**
     * Only the listed numbered keys are mapped. Gson ignores keys that are not declared here, such
     * as Str2 or Int5, when reading, and does not write them back. The Int fields keep the integer
     * codes exactly as received, with no conversion in this class.
     */
    data class MachineInfoDTO(
        @SerializedName("MachineNr") val number: Int,
        @SerializedName("Str1") val deviceOutput: String?,
        @SerializedName("Str3") val fuelOther: String?,
        @SerializedName("Str4") val measurementFlames: String?,
        @SerializedName("Str5") val identification: String?,
        @SerializedName("Str6") val burnerBrand: String?,
        @SerializedName("Str7") val burnerType: String?,
        @SerializedName("Str8") val burnerSerialNumber: String?,
        @SerializedName("Str9") val burnerConstructionYear: String?,
        @SerializedName("Str10") val burnerOutput: String?,
        @SerializedName("Str11") val noteRemark: String?,
        @SerializedName("Str12") val presentRemark: String?,
        @SerializedName("Str14") val connectionTypeSpecified: String?,
        @SerializedName("Str15") val sprinklerBrand: String?,
        @SerializedName("Str16") val sprinklerOutput: String?,
        @SerializedName("Str17") val sprinklerAngle: String?,
        @SerializedName("Str18") val labelOther: String?,
        @SerializedName("Int1") val fuelType: Int?,
        @SerializedName("Int2") val fuelSubType: Int?,
        @SerializedName("Int3") val connectionType: Int?,
        @SerializedName("Int4") val gasType: Int?,
        @SerializedName("Int6") val condensation: Int?,
        @SerializedName("Int7") val deviceSignalingPlate: Int?,
        @SerializedName("Int9") val deviceAmount: Int?,
        @SerializedName("Int10") val burnerSignalingPlate: Int?,
        @SerializedName("Int12") val heatTransferFluid: Int?,
        @SerializedName("Int13") val heatCreation: Int?,
        @SerializedName("Int14") val heatSystem: Int?,
        @SerializedName("Int15") val dateWallonia: Int?,
        @SerializedName("Int16") val locationMeetRequirements: Int?,
        @SerializedName("Int17") val note: Int?,
        @SerializedName("Int20") val ventilation: Int?,
        @SerializedName("Int21") val bring: Int?,
        @SerializedName("Int22") val device: Int?,
        @SerializedName("Int23") val measurementOpeningPresent: Int?,
        @SerializedName("Int24") val measurementOpeningMandatory: Int?,
        @SerializedName("Int25") val measurementOpeningMandatoryState: Int?,
        @SerializedName("Int26") val unit: Int?,
        @SerializedName("Int27") val label: Int?
    )
}

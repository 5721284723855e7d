package be.jaltetec.antelope.certificate.li

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.realm.kotlin.types.RealmObject

open class LaunchInfo : RealmObject {
    var _id: Long = 0
    var index: String? = null

    var originalData: String? = null

    /**
     * The serialized names are the JSON keys. Renaming a property is harmless, but changing a key
     * breaks the mapping.
     */
    @SerializedName("EIVoornaam")
    @Expose(deserialize = true, serialize = true)
    var ownerFirstName: String? = null

    @SerializedName("EINaam")
    @Expose(deserialize = true, serialize = true)
    var ownerName: String? = null

    @SerializedName("EIStraat")
    @Expose(deserialize = true, serialize = true)
    var ownerStreet: String? = null

    @SerializedName("EIStraatnummer")
    @Expose(deserialize = true, serialize = true)
    var ownerStreetNr: String? = null

    @SerializedName("EIBusNummer")
    @Expose(deserialize = true, serialize = true)
    var ownerBus: String? = null

    @SerializedName("EIPostcode")
    @Expose(deserialize = true, serialize = true)
    var ownerPostalCode: String? = null

    @SerializedName("EIGemeente")
    @Expose(deserialize = true, serialize = true)
    var ownerCity: String? = null

    @SerializedName("RenovatieObjectTypeV3")
    @Expose(deserialize = true, serialize = true)
    var renovationObjectType: String? = null

    @SerializedName("RenovatieObjectTypeAndereV3")
    @Expose(deserialize = true, serialize = true)
    var renovationObjectTypeOther: String? = null

    @SerializedName("RenovatieStartdatum")
    @Expose(deserialize = true, serialize = true)
    var renovationStartDate: String? = null

    @SerializedName("RenovatiePeriode")
    @Expose(deserialize = true, serialize = true)
    var renovationPeriod: String? = null

    @SerializedName("WoningenTussenwoningenV2")
    private var installationsAmountHousesAmount: Long = 0

    /**
     * Nullable, so a key missing from the JSON stays null and is not mistaken for zero.
     */
    @SerializedName("LeidingenWarmWaterToebehorenV2")
    var accessoriesAmount: Int? = null

    @Expose(
        deserialize = false,
        serialize = false
    )
    var completed: Boolean = false

    @SerializedName("LeidingenWarmWaterVraagV2")
    private var accessoriesRequest: Boolean = false

    @SerializedName("EisenWarmWaterlei45V2")
    private var requirementsPipe45: String? = null

    @SerializedName("LeidingenWarmWaterLeidingenV2")
    var uninsulatedLength: Double? = null

    @SerializedName("LeidingenWarmWaterLeidingenVraagV2")
    private var requirementsPipesValue: Boolean = false

    @SerializedName("EisenToestellenCollectief")
    var requirementsCollectiveDevices: Int = 0

}

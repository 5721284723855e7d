package be.jaltetec.antelope.certificate

import be.jaltetec.antelope.certificate.address.Address
import be.jaltetec.antelope.certificate.boiler.Boiler
import be.jaltetec.antelope.certificate.ci.ControlInformation
import be.jaltetec.antelope.certificate.cleaning.Cleaning
import be.jaltetec.antelope.certificate.company.Company
import be.jaltetec.antelope.certificate.conformity.Appointment
import be.jaltetec.antelope.certificate.conformity.Conformity
import be.jaltetec.antelope.certificate.delivery.DeliveryInformation
import be.jaltetec.antelope.certificate.diagnostic.Diagnostic
import be.jaltetec.antelope.certificate.li.LaunchInfo
import be.jaltetec.antelope.certificate.shutdown.ShutdownProtocol
import be.jaltetec.antelope.certificate.signature.Signature
import be.jaltetec.antelope.technician.Technician

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PrimaryKey

open class Certification: RealmObject {

    /**
     * New objects take the current time; Realm overwrites it when loading a stored one.
     */
    @SerializedName("Datum")
    var date: RealmInstant? = RealmInstant.now()

    @SerializedName("VolgNummer")
    var volgNummer: String? = null

    @SerializedName("TypeAttest")
    var type: Int = 0

    @SerializedName("TypeControle")
    var typeControle: Int = -1

    @SerializedName("Region")
    var gewest: String? = ""

    @SerializedName("InstallatieAdres")
    var installatieAdres: Address? = null

    @SerializedName("HoofdAdres")
    var hoofdAdres: Address? = null

    @SerializedName("AdresGelijk")
    var addressEqual: Boolean = false

    @SerializedName("AddressEqualSetByUser")
    var addressEqualSetByUser: Boolean = false

    /**
     * Realm does not store this. Gson fills it from "Ketels", while the stored list is ketels
     * under "RealmKetels".
     */
    @SerializedName("Ketels") @Ignore
    private var apiBoilers: List<Boiler>? = null

    @SerializedName("RealmKetels")
    var ketels: RealmList<Boiler> = realmListOf()

    /**
     * Evaluated once when the object is built, while ketels is still empty, so this starts at 0
     * and does not follow later changes to ketels.
     */
    @SerializedName("AantalKetels")
    var aantalKetels: Int = ketels.size

    @SerializedName("Reiniging")
    var reiniging: Cleaning? = null

    @SerializedName("OpleveringsInformatie")
    var opleveringsInformatie: DeliveryInformation? = null

    @SerializedName("Diagnose")
    var diagnose: Diagnostic? = null

    @SerializedName("Conformiteit")
    var conformity: Conformity? = null

    @SerializedName("Datums")
    var appointment: Appointment? = null

    @SerializedName("HandtekeningInformatie")
    var handtekeningInformatie: Signature? = null

    @SerializedName("BedrijfsInformatie")
    var bedrijfsInformatie: Company? = null

    @SerializedName("VrijeOpmerking")
    var remark: String? = null

    /**
     * Realm does not store this; only technicianIdentifier survives a reload.
     */
    @SerializedName("Technieker") @Ignore
    var technician: Technician? = null

    var validated: Boolean = false

    @SerializedName("Completed")
    var completed: RealmInstant? = null

    @SerializedName("AttestVersie")
    var version: String? = "7"

    @PrimaryKey @Expose(deserialize = false, serialize = false)
    var id: Long = 0

    @Expose(deserialize = false, serialize = false)
    var orderId: Long = 0

    var technicianIdentifier: String? = null

    var technicianValidated: Boolean? = false

    var addressValidated: Boolean? = false

    var isSignable: Boolean = false

    @SerializedName("RedenOplevering")
    var controlReasonInstallation: Int = 0

    @SerializedName("RedenOpleveringAndere")
    var controlReasonInstallationOther: String? = null

    @SerializedName("RedenOpleveringConformiteit")
    var controlReasonInstallationConformity: String? = null

    @SerializedName("RedenControle")
    var controlReasonMaintenance: Int = 0

    @SerializedName("RedenControleAndere")
    var controlReasonMaintenanceOther: String? = null

    @SerializedName("RedenControleConformiteit")
    var controlReasonMaintenanceConformity: String? = null

    @SerializedName("LaunchInformation")
    var launchInformation: LaunchInfo? = null

    @SerializedName("ControlInformation")
    var controlInformation: ControlInformation? = null

    @SerializedName("Shutdown")
    var shutdownProtocol: ShutdownProtocol? = null

    /**
     * Realm does not store this, so every instance, including one loaded from Realm, starts with a
     * fresh DeviceInfo.
     */
    @SerializedName("DeviceInformation") @Ignore
    var deviceInfo: DeviceInfo? = DeviceInfo()
}

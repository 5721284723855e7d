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
import be.jaltetec.antelope.login.LoginRepository
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import java.util.Locale

/**
 * Realm needs the empty constructor, which is why every property carries a default.
 */
@Suppress("PropertyName")
open class Certification() : RealmObject
{
    var date: RealmInstant? = null

    var volgNummer: String? = null

    var typeControle: Int = 0

    var gewest: String = ""

    var installatieAdres: Address? = null

    var hoofdAdres: Address? = null

    var addressEqual: Boolean = false

    var ketels: RealmList<Boiler> = realmListOf()

    // Stored as its own field, not computed from ketels; nothing in this class keeps the two
    // equal.
    var aantalKetels: Int = 0

    var reiniging: Cleaning? = null

    var opleveringsInformatie: DeliveryInformation? = null

    var diagnose: Diagnostic? = null

    var conformity: Conformity? = null

    var appointment: Appointment? = null

    var handtekeningInformatie: Signature? = null

    var bedrijfsInformatie: Company? = null

    var remark: String? = null

    var validated: Boolean = false

    var addressEqualSetByUser: Boolean = false

    // Realm primary key: no two stored Certifications may share an id. Every new object starts at
    // 0, so set the id before inserting another one, or an insert with the default update policy
    // throws.
    @PrimaryKey
    var id: Int = 0
    var orderId: Int = 0

    var completed: RealmInstant? = null

    var version: String? = null

    var type: Int = 2

    var technicianIdentifier: String? = null

    // Nullable, so null stays distinct from false, as with addressValidated.
    var technicianValidated: Boolean? = null

    var addressValidated: Boolean? = null

    var isSignable: Boolean = false

    var controlReasonInstallation: Int = 0

    var controlReasonInstallationOther: String? = null

    var controlReasonInstallationConformity: String? = null

    var controlReasonMaintenance: Int = 0

    var controlReasonMaintenanceOther: String? = null

    var controlReasonMaintenanceConformity: String? = null

    var launchInformation: LaunchInfo? = null
    var controlInformation: ControlInformation? = null

    var shutdownProtocol:ShutdownProtocol? = null

    // Client and app details; defaults come from the logged-in user, the app version and the device language.
    data class DeviceInfo(
            @SerializedName("ClientId")
            var clientId: String = LoginRepository.login?.user ?: "",
            @SerializedName("VersionName")
            val versionName: String = "2.6.7",
            @SerializedName("VersionCode")
            val versionCode: Int = 215,
            @SerializedName("Language")
            val language: String? = Locale.getDefault().language.lowercase(Locale.ROOT))

    // Left empty so helpers can be added as extensions on Certification.Companion.
    companion object
}

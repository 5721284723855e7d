/*
 * Holds a client record that Room stores in the client table and Gson reads and writes as JSON
 * under capitalised keys. Constructor parameters only seed the mutable properties. The copy
 * constructor repeats them and gives the copy its own address list. The primary-key property reads
 * and writes the inherited mobileId. Addresses are kept out of the table, and the lookups return
 * the first address of a type.
 */
package be.jaltetec.kraken.objects.clients

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import be.jaltetec.core.annotations.Exclude
import be.jaltetec.kraken.objects.TimestampHolder
import be.jaltetec.kraken.objects.addresses.Address
import com.google.gson.annotations.SerializedName

@Entity(tableName = "client", ignoredColumns = ["_id"])
class Client(
    name: String? = null,
    clientNumber: Int = 0,
    number: Int = 0,
    externalNumber: String? = null,
    reference: String? = null,
    remark: String? = null,
    groupId: Int = 0,
    groupRecId: Int = 0,
    groupRecIdMobile: Long = 0,
    updateBaseRecord: Boolean = false
) : TimestampHolder() {
    @SerializedName("Name")
    var name: String? = name

    /**
     * The JSON key and the column name differ, so renaming either changes only that side.
     */
    @SerializedName("ClientNr")
    @ColumnInfo(name = "tkNummer")
    var clientNumber = clientNumber

    @SerializedName("Nr")
    var number = number

    @SerializedName("ExternalNr")
    var externalNumber: String? = externalNumber

    @SerializedName("Reference")
    var reference: String? = reference

    @SerializedName("Remark")
    var remark: String? = remark

    @SerializedName("GroupId")
    var groupId = groupId

    @SerializedName("GroupRecId")
    var groupRecId = groupRecId

    var groupRecIdMobile: Long = groupRecIdMobile

    @SerializedName("UpdateBaseRecord")
    var updateBaseRecord = updateBaseRecord

    /**
     * The client table keeps mobileId under the name its queries use.
     */
    @Exclude
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "recIDMobile")
    var recIdMobile: Long = 0
        get() = mobileId
        set(value) {
            field = value
            // Room sets the generated key through this setter, and the getter returns mobileId, so
            // both must be written.
            mobileId = value
        }

    @SerializedName("Addresses")
    @Ignore
    var addresses: List<Address> = ArrayList()
        get() {
            // Gson may leave the field null when the JSON has no addresses
            if (field == null) field = ArrayList()
            return field
        }

    constructor(copy: Client) : this(
        copy.name,
        copy.clientNumber,
        copy.number,
        copy.externalNumber,
        copy.reference,
        copy.remark,
        copy.groupId,
        copy.groupRecId,
        copy.groupRecIdMobile,
        copy.updateBaseRecord
    ) {
        // Each address goes through Address's copy constructor into a new list, so adding or
        // removing addresses on the copy leaves the source list alone.
        this.addresses = copy.addresses.map { a -> Address(a) }.toMutableList()
    }

    // Address type 0 is the billing address
    fun getBillingAddress(): Address? {
        // An empty list or no match gives null, and of duplicates only the first counts.
        return addresses.firstOrNull { it.addressType == Address.INVOICE_ADDRESS }
    }

    // Address type 10 is the installation address
    fun getInstallationAddress(): Address? {
        return addresses.firstOrNull { it.addressType == Address.DELIVERY_ADDRESS }
    }

    override fun toString(): String {
        val installationAddress: Address? =
            addresses.filter { it.addressType == Address.DELIVERY_ADDRESS }.firstOrNull()
        // With no installation address, a null name yields just " ".
        if (installationAddress == null) return (name ?: "").plus(" ")
        else {
            return (name ?: "") + " (" + (installationAddress.toString() ?: "") + ")"

        }
    }
}

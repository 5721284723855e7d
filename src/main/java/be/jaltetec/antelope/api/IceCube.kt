/*
 * Gson-mapped payload that pairs a certificate with its technician, display, external,
 * installation and order numbers and an identifier, plus an action code saying whether it is added
 * or deleted.
 */
package be.jaltetec.antelope.api

import be.jaltetec.antelope.api.zoo.ZooDisplay
import be.jaltetec.antelope.api.zoo.ZooFile
import be.jaltetec.antelope.certificate.Certification
import be.jaltetec.antelope.technician.Technician

import com.google.gson.annotations.SerializedName

class IceCube : ZooFile() {

    @SerializedName("Action")
    var action: Int = 0 // 1 = add / 2 = del
    val fileType: String = "icecube"
    @SerializedName("Technieker")
    var technician: Technician? = null
    @SerializedName("Display")
    var display: ZooDisplay? = null
        /**
         * Code outside this class can only read it, while Gson still fills the backing field by
         * reflection when reading JSON.
         */
        private set
    @SerializedName("Ice")
    var certificate: Certification? = null
    @SerializedName("ExternalNr")
    var externalNumber: String? = null
    @SerializedName("InstallationNr")
    var installationNumber: Int = 0
    @SerializedName("OrderNr")
    var orderNumber: Int = 0
    @SerializedName("Identifier")
    var identifier: String? = null

    companion object {
        const val ADD: Int = 1
        const val DEL: Int = 2
    }
}

/*
 * Declares the repository contract that the app's data layer programs against: five DAO properties
 * for technicians, orders, login, certificates and zip codes, plus suspending operations for
 * technician and certificate validation, order creation, a data fetch, certificate callbacks, zip
 * code refresh and address report lookups. Every operation is a suspend function, so callers must
 * run it from a coroutine.
 */
package be.jaltetec.antelope.db

import android.graphics.Bitmap

import be.jaltetec.antelope.certificate.CertificateDao
import be.jaltetec.antelope.certificate.Certification
import be.jaltetec.antelope.login.LoginDao
import be.jaltetec.antelope.order.OrderDao
import be.jaltetec.antelope.technician.TechnicianDao
import be.jaltetec.kraken.objects.addresses.brussels.AddressUnit
import be.jaltetec.kraken.objects.installations.InstallationDto

import java.io.IOException

interface IAntelopeRepository {
    val technicianModel: TechnicianDao
    val orderModel: OrderDao
    val loginModel: LoginDao
    val certificateModel: CertificateDao
    val zipModel: ZipCodeDao

    /**
     * The outcome comes back as a BrusselsResponse constant.
     */
    suspend fun validateTechnician(certificate: Certification): BrusselsResponse
    /**
     * The result is a list of message strings.
     */
    suspend fun validateCertificate(certificate: Certification): List<String>
    /**
     * technicianId may be null.
     */
    suspend fun createOrder(installationDto: InstallationDto, technicianId: Int?): Boolean

    /**
     * The outcome reaches the caller only through listener, not through a return value.
     */
    suspend fun fetch(listener: (Boolean) -> Unit)

    /** Callback */
    @Throws(IOException::class)
    suspend fun callback(certificateNumber: String): String?

    suspend fun refreshZipCodes()

    /** Addresses Report API */
    suspend fun findAddressUnits(adpnId: String): List<AddressUnit>
    /**
     * Null when the image cannot be decoded.
     */
    suspend fun findUnitImage(unitId: String): Bitmap?
}

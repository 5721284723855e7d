package be.jaltetec.kraken.db

import androidx.sqlite.db.SimpleSQLiteQuery
import be.jaltetec.kraken.controllers.admin.IAdminRepository
import be.jaltetec.kraken.controllers.cool.ICoolRepository
import be.jaltetec.kraken.controllers.machine.IMachineRepository
import be.jaltetec.kraken.controllers.order.IOrderRepository
import be.jaltetec.kraken.controllers.part.IPartRepository
import be.jaltetec.kraken.controllers.partgroup.IPartGroupRepository
import be.jaltetec.kraken.controllers.planning.IPlanningRepository
import be.jaltetec.kraken.controllers.stock.IStockRepository
import be.jaltetec.kraken.controllers.xmobile.IXMobileRepository
import be.jaltetec.kraken.objects.company.Company
import be.jaltetec.kraken.objects.installations.InstallationDto
import be.jaltetec.kraken.objects.installations.InstallationFilter
import be.jaltetec.kraken.objects.technicians.Technician

abstract class KrakenRepository :
    IClientRepository,
    ILoginRepository, IMachineRepository,
    IOrderRepository, IAddressRepository, IAdminRepository, IXMobileRepository, ICoolRepository,
    IPlanningRepository, IStockRepository, IPartGroupRepository, IPartRepository {

    /**
     * Get technician from list
     */
    suspend fun getTechnician(): Technician? {
        // Takes the first matching technician of the first group that contains the login's
        // clientId. With no match, this returns null without a remote call.
        return doAuthorizedCall { login ->
            val technician = (getTechnicianInformation() ?: emptyList())
                .filter { group ->
                    group.technicians.any { it.clientId == login.clientId }
                }.map { group ->
                    group.technicians.firstOrNull { it.clientId == login.clientId }
                }.firstOrNull() ?: return@doAuthorizedCall null
            getCalls().getTechnician("Bearer ${getToken()}", technician.number)
        }
    }

    /**
     * Get company information
     */
    suspend fun getCompanyInformation(): Company? {
        return call {
            getCalls().getCompanyInformation(token = "Bearer ${getToken()}")
        }
    }

    /**
     * Get the installations remotely, or from the local database filtered by [filter]
     * when the remote call gives no result
     */
    override suspend fun getInstallations(filter: InstallationFilter): List<InstallationDto>? {
        val installs = call {
            getCalls().getInstallations(
                "Bearer ${getToken()}",
                filter
            )
        }
        // A non-null remote result is returned even when empty. Only a null result falls back to
        // the local database.
        if (installs != null) {
            return installs
        }
        try {
            // Args are added in the same order as their "?" placeholders, so each append must stay
            // paired with its += in that order.
            val queryArgs = mutableListOf<Any>()
            val querystring =
                StringBuilder().also { query ->
                    query.append("SELECT * FROM installations WHERE mobile_id > 0 AND ")
                    filter.let {
                        it.brand?.let {
                            query.append("brand = ? AND ")
                            queryArgs += it
                        }
                        it.type?.let {
                            query.append("type = ? AND ")
                            queryArgs += it
                        }
                        it.serialNumber?.let {
                            query.append("serial_number = ? AND ")
                            queryArgs += it
                        }
                        it.installTypeGroup?.let {
                            query.append("type_number = ? AND ")
                            queryArgs += it
                        }
                        it.constructionYear?.let {
                            query.append("construction_year = ? AND ")
                            queryArgs += it
                        }
                        it.description?.let {
                            query.append("description = ? AND ")
                            queryArgs += it
                        }
                    }
                }.removeSuffix("AND ").toString()
            val result =
                getDb().installationDao().query(SimpleSQLiteQuery(querystring, queryArgs.toTypedArray()))
            val installationDtos = mutableListOf<InstallationDto>()
            // Null rows from the raw query are skipped before the !! below.
            result?.filter { it != null }?.forEach { installation ->
                installation!!.info = getDb().installationDao().getInfo(installation.number)
                // Only installations with groupId 4 are kept. Their address must have groupId 2
                // and resolve to a stored client, otherwise the row is dropped.
                if (installation.groupId == 4) {
                    val address = getDb().addressDao().get(installation.groupRecIdMobile)
                    if (address.groupId == 2) {
                        getDb().clientDao().get(address.groupRecIdMobile)?.let {
                            it.addresses =
                                getDb().addressDao()
                                    .get(2, it.mobileId)
                                    .toMutableList()
                            installationDtos += InstallationDto(
                                client = it,
                                clientNumber = it.clientNumber,
                                clientName = it.name,
                                null,
                                streetName = it.installationAddress?.street,
                                streetNumber = it.installationAddress?.number,
                                postalCode = it.installationAddress?.postalCode,
                                city = it.installationAddress?.city,
                                installationNumber = installation.number,
                                installationDescription = installation.description,
                                installationBrand = installation.brand,
                                installationType = installation.type,
                                installationSerialnumber = installation.serialNumber,
                                installationConstructionYear = installation.fabricationYear,
                                installationExternalNumber = installation.externalNumber,
                                installationRemarks = installation.remark,
                                installationTypeNumber = installation.typeNumber,
                                installationActive = installation.active
                            )
                        }
                    }
                }
            }
            return installationDtos
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // Reached only after an exception, when installs is null, so failure returns null. An
        // empty local match returns an empty list instead.
        return installs
    }
}

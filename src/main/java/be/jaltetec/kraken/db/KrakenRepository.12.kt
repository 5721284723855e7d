package be.jaltetec.kraken.db

import android.content.Context
import be.jaltetec.core.extensions.isNotNullOrBlank
import be.jaltetec.kraken.api.ApiError
import be.jaltetec.kraken.controllers.admin.IAdminRepository
import be.jaltetec.kraken.controllers.cool.ICoolRepository
import be.jaltetec.kraken.controllers.machine.IMachineRepository
import be.jaltetec.kraken.controllers.machine.MachineDTO
import be.jaltetec.kraken.controllers.order.IOrderRepository
import be.jaltetec.kraken.controllers.part.IPartRepository
import be.jaltetec.kraken.controllers.partgroup.IPartGroupRepository
import be.jaltetec.kraken.controllers.planning.IPlanningRepository
import be.jaltetec.kraken.controllers.stock.IStockRepository
import be.jaltetec.kraken.controllers.xmobile.IXMobileRepository
import be.jaltetec.kraken.objects.addresses.RegionAddress
import be.jaltetec.kraken.objects.cc.CustomConfig
import be.jaltetec.kraken.objects.installations.Installation
import be.jaltetec.kraken.objects.orders.OrderCreationFactory
import be.jaltetec.kraken.objects.orders.OrderInformation
import be.jaltetec.kraken.objects.orders.OrderResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.FileNotFoundException

abstract class KrakenRepository : IClientRepository,
    ILoginRepository, IMachineRepository, IOrderRepository, IAddressRepository, IAdminRepository,
    IXMobileRepository, ICoolRepository, IPlanningRepository, IStockRepository, IPartGroupRepository,
    IPartRepository {

    /**
     * There are three outcomes. Any success is CREATED, and the response body is not read.
     */
    suspend fun createOrder(orderCreationFactory: OrderCreationFactory): OrderResponse = call {
        val response = getCalls().createOrderV2("Bearer ${getToken()}", version, orderCreationFactory)

        when {
            !response.isSuccessful -> {
                // Gson returns null for a null error body, so error?.code then falls through to
                // ERROR.
                val error = Gson().fromJson(response.errorBody()?.string(), ApiError::class.java)
                // An ICO order that is still being processed is reported as pending, not as a failure
                if (error?.code == "CreateOpdrachtV2IcoOpdrachtInProgressException") OrderResponse.PENDING_ICO
                else OrderResponse.ERROR
            }

            else -> OrderResponse.CREATED
        }
    }

    suspend fun createOrder(orderInformation: OrderInformation): Boolean = call {
        // Only the HTTP status is reported. The response body is ignored.
        getCalls().createOrder("Bearer ${getToken()}", orderInformation).isSuccessful
    }

    suspend fun findAddress(address: RegionAddress, language: String): List<RegionAddress> = call {
        // A null body becomes an empty list, so callers cannot tell it apart from no matches.
        getCalls().findAddress("Bearer ${getToken()}", address, language).body().orEmpty()
    }

    // Uses the remote machine when available, otherwise builds it from the local database
    @Throws(FileNotFoundException::class)
    override suspend fun getMachine(machineId: Int, clientId: Int, context: Context): MachineDTO? =
        call { getCalls().getMachine("Bearer ${getToken()}", machineId).body() }
            ?: db.installationDao().get(machineId)?.apply {
            // Info is stored apart from the installation row and must be attached before mapping.
            // If it is missing, every MachineDTO.MachineInfoDTO field below is null.
            info = db.installationDao().getInfo(machineId)
        }?.let { installation ->

            val client = db.clientDao().get(clientId)?.apply {
                // This replaces the client's addresses with those stored for its mobileId. An
                // unknown clientId leaves client null in the result.
                addresses = db.addressDao().get(2, mobileId).toMutableList()
            }

            // Only type numbers of 100 and up have a custom config file, read from
            // cc/<number>.json under filesDir. If that file is absent, readText throws
            // FileNotFoundException, as declared on getMachine. Below 100, both config lists stay
            // null.
            val custom = when {
                installation.typeNumber >= 100 ->
                    File("${context.filesDir.path}/cc/${installation.number}.json").readText()
                else -> null
            }

            // A null or blank file gives null lists, not empty ones. Entries of type 1 become the
            // select config. Any type other than 1 or 2 is dropped.
            val customSelect = when {
                custom.isNotNullOrBlank() -> {
                    Gson().fromJson<List<CustomConfig>>(
                        custom, object : TypeToken<List<CustomConfig>>() {}.type
                    )
                        .filter { it.type == 1 }
                }
                else -> null
            }

            // The same JSON is parsed a second time, and only type 2 entries are kept, as the
            // extra config.
            val customOptions = when {
                custom.isNotNullOrBlank() -> {
                    Gson().fromJson<List<CustomConfig>>(
                        custom, object : TypeToken<List<CustomConfig>>() {}.type
                    )
                        .filter { it.type == 2 }
                }
                else -> null
            }

            // A locally built machine never has a module number. tradeName comes from string5, and
            // qrCode repeats string6.
            installation.run {
                MachineDTO(
                    number = number,
                    description = description,
                    brand = brand,
                    type = type,
                    serialNumber = serialNumber,
                    fabricationYear = fabricationYear,
                    moduleNumber = null,
                    machineInfo = MachineDTO.MachineInfoDTO(
                        number = installation.number,
                        string1 = installation.info?.string1,
                        string3 = installation.info?.string3,
                        string4 = installation.info?.string4,
                        tradeName = installation.info?.string5,
                        string6 = installation.info?.string6,
                        string7 = installation.info?.string7,
                        string8 = installation.info?.string8,
                        string9 = installation.info?.string9,
                        string10 = installation.info?.string10,
                        string11 = installation.info?.string11,
                        string12 = installation.info?.string12,
                        string14 = installation.info?.string14,
                        string15 = installation.info?.string15,
                        qrCode = installation.info?.string6,
                        string17 = installation.info?.string17,
                        string18 = installation.info?.string18,
                        int1 = installation.info?.int1,
                        int2 = installation.info?.int2,
                        int3 = installation.info?.int3,
                        int4 = installation.info?.int4,
                        int6 = installation.info?.int6,
                        int7 = installation.info?.int7,
                        int9 = installation.info?.int9,
                        int10 = installation.info?.int10,
                        int12 = installation.info?.int12,
                        int13 = installation.info?.int13,
                        int14 = installation.info?.int14,
                        int15 = installation.info?.int15,
                        int16 = installation.info?.int16,
                        int17 = installation.info?.int17,
                        int20 = installation.info?.int20,
                        int21 = installation.info?.int21,
                        int22 = installation.info?.int22,
                        int23 = installation.info?.int23,
                        int24 = installation.info?.int24,
                        int25 = installation.info?.int25,
                        int26 = installation.info?.int26,
                        int27 = installation.info?.int27
                    ),
                    client = client,
                    typeNumber = installation.typeNumber,
                    customConfigSelect = customSelect,
                    customConfigExtra = customOptions
                )
            }
        }

    /**
     * A null body becomes an empty list.
     */
    override suspend fun getMachineOrders(machineId: Int, clientId: Int): List<Installation> = call {
        getCalls().getMachineOrders("Bearer ${getToken()}", machineId, clientId).body().orEmpty()
    }

    /**
     * Only the local installation table is cleared. The remote side is untouched.
     */
    override suspend fun clearMachines(): Unit = doAuthorized {
        db.installationDao().clear()
    }

    override suspend fun saveMachine(installation: Installation): Unit = doAuthorized {
        db.installationDao().insert(installation)
    }

}

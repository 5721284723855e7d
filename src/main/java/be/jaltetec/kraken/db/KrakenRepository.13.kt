package be.jaltetec.kraken.db

import android.content.Context
import be.jaltetec.kraken.controllers.admin.IAdminRepository
import be.jaltetec.kraken.controllers.admin.VersionDto
import be.jaltetec.kraken.controllers.cool.ICoolRepository
import be.jaltetec.kraken.controllers.cool.VatValidationResponse
import be.jaltetec.kraken.controllers.machine.IMachineRepository
import be.jaltetec.kraken.controllers.order.IOrderRepository
import be.jaltetec.kraken.controllers.part.IPartRepository
import be.jaltetec.kraken.controllers.partgroup.IPartGroupRepository
import be.jaltetec.kraken.controllers.planning.IPlanningRepository
import be.jaltetec.kraken.controllers.stock.IStockRepository
import be.jaltetec.kraken.controllers.xmobile.IXMobileRepository
import be.jaltetec.kraken.controllers.xmobile.ZipCode
import be.jaltetec.kraken.objects.actions.Mutation
import be.jaltetec.kraken.objects.actions.Picking
import be.jaltetec.kraken.objects.addresses.Address
import be.jaltetec.kraken.objects.clients.Client
import be.jaltetec.kraken.objects.installations.Installation
import be.jaltetec.kraken.objects.installations.InstallationFilter
import be.jaltetec.kraken.objects.logins.Login
import be.jaltetec.kraken.objects.parts.Group
import be.jaltetec.kraken.objects.parts.Part
import be.jaltetec.kraken.objects.stock.StockPart
import be.jaltetec.kraken.utils.ApiFilter
import kotlin.Pair

/**
 * Subclasses supply db and version. Every operation here only delegates to a request builder or an
 * Impl helper, so behaviour changes belong in those helpers.
 */
abstract class KrakenRepository : IClientRepository, ILoginRepository, IMachineRepository, IOrderRepository, IAddressRepository, IAdminRepository, IXMobileRepository, ICoolRepository, IPlanningRepository, IStockRepository, IPartGroupRepository, IPartRepository {

    // HTTP Requests
    override suspend fun printWorkOrder(number: Int): ByteArray? {
        // Returns null when call gives no response. bytes() runs only on a non-null result.
        return call(printWorkOrderResponse(number))?.bytes()
    }

    // Address Request
    override suspend fun saveAddress(address: Address) {
        // The save and clear requests go through doAuthorized, while the read requests below go
        // through call.
        return doAuthorized(saveAddressRequest(address))
    }

    override suspend fun clearAddresses() {
        return doAuthorized(clearAddressesRequest())
    }

    // Client Request
    override suspend fun saveClient(client: Client) {
        return doAuthorized(saveClientRequest(client))
    }

    override suspend fun clearClients() {
        return doAuthorized(clearClientsRequest())
    }

    // Admin Request
    override suspend fun checkAppVersion(appPackage: String): VersionDto {
        return call(checkAppVersionRequest(appPackage))
    }

    // XMobile Request
    override suspend fun getZipCodes(): List<ZipCode> {
        return call(getZipCodesRequest())
    }

    override suspend fun viesValidate(memberState: String, vatNumber: String): VatValidationResponse {
        return call(viesValidateRequest(memberState, vatNumber))
    }

    override suspend fun getCountries(): List<be.jaltetec.kraken.controllers.xmobile.Country> {
        return call(getCountriesRequest())
    }

    override suspend fun getPlanning(technicianIds: List<String>): List<be.jaltetec.kraken.controllers.planning.PlanningDto>? {
        // Only plannedEvents is returned and the rest of the response is dropped. The result is
        // null if the response or its plannedEvents is null.
        return call(getPlanningRequest(technicianIds))?.plannedEvents
    }

    override suspend fun getPlanningConfiguration(): be.jaltetec.kraken.controllers.planning.PlanningDtoConfiguration {
        return call(getPlanningConfigurationRequest())
    }

    // Login Request
    override suspend fun checkLogin(clientId: String, password: String): String {
        // Passing this gives the helper the same repository instance, so an override in a subclass
        // is what the helper sees.
        return checkLoginImpl(this, clientId, password)
    }

    override suspend fun clearJwt() {
        return clearJwtImpl(this)
    }

    // Machine Request
    override suspend fun clearMachines() {
        return clearMachinesImpl(this)
    }

    // Implement Methods
    protected abstract val db: KrakenRoomDatabase

    abstract val version: String

    /**
     * These open members can be overridden by a subclass. The defaults delegate to the shared
     * helpers.
     */
    open suspend fun getApiUrl() = getApiUrlImpl(this)

    open suspend fun getInstallations(filter: InstallationFilter) = getInstallationsImpl(this, filter)

    override suspend fun getLogin() = getLoginImpl(this)

    override suspend fun getMachine(installationNumber: Int, clientNumber: Int, context: Context?) = getMachineImpl(this, installationNumber, clientNumber, context)

    override suspend fun getMachineOrders(number: Int, statusType: Int) = getMachineOrdersImpl(this, number, statusType)

    open suspend fun getOrderTypes() = getOrderTypesImpl(this)

    override suspend fun getPart(filter: ApiFilter, amount: Int, lastNumber: Int): List<Part> {
        return getPartImpl(this, filter, amount, lastNumber)
    }

    override suspend fun getPartGroups(filter: ApiFilter, amount: Int, lastNumber: Int): List<Group>? {
        return getPartGroupsImpl(this, filter, amount, lastNumber)
    }

    override suspend fun getStockInformationOf(code: String, type: Int): List<Part> {
        return getStockInformationOfImpl(this, code, type)
    }

    /**
     * The name in each pair may be null, so callers must handle a missing key.
     */
    open suspend fun getTableCountList(): List<Pair<String?, Int>> {
        return getTableCountListImpl(this)
    }

    override suspend fun getToken() = getTokenImpl(this)

    override suspend fun logIn(login: Login, firebaseId: String): Boolean {
        return logInImpl(this, login, firebaseId)
    }

    override suspend fun logOut() {
        return logOutImpl(this)
    }

    open suspend fun query(code: String): List<Any> {
        return queryImpl(this, code)
    }

    override suspend fun updateFirebaseId(firebaseToken: String?) {
        return updateFirebaseIdImpl(this, firebaseToken)
    }

    override suspend fun updateLogin(login: Login) {
        return updateLoginImpl(this, login)
    }

    override suspend fun saveMachine(installation: Installation) {
        return saveMachineImpl(this, installation)
    }

    override suspend fun saveStocking(stockParts: List<StockPart>, remark: String): Boolean {
        return saveStockingImpl(this, stockParts, remark)
    }

    override suspend fun submitMutation(mutation: Mutation): Boolean {
        return submitMutationImpl(this, mutation)
    }

    override suspend fun submitPicking(picking: Picking): Boolean {
        return submitPickingImpl(this, picking)
    }

    /**
     * An empty companion object still lets extension functions and properties be declared on
     * KrakenRepository.Companion and called through the class name.
     */
    companion object
}

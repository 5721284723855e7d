/*
 * Declares the Retrofit HTTP API that the app calls on its backend. Each suspend method maps to
 * one endpoint, and Retrofit builds the implementation at runtime from the annotations. Most calls
 * carry the caller's token in the Authorization header and a Language header that defaults to the
 * device language. Methods returning a model type hand back the converted body and throw
 * HttpException on a non-success status. Methods returning Response never throw on HTTP errors, so
 * the caller must check isSuccessful. Methods returning ResponseBody give the raw bytes, which the
 * caller must read and close.
 */
package be.jaltetec.kraken

import be.jaltetec.kraken.objects.actions.Mutation
import be.jaltetec.kraken.objects.actions.Picking
import be.jaltetec.kraken.objects.actions.Recovery
import be.jaltetec.kraken.objects.actions.StockCount
import be.jaltetec.kraken.objects.actions.StockOrder
import be.jaltetec.kraken.objects.actions.Stocking
import be.jaltetec.kraken.objects.addresses.brussels.AddressUnit
import be.jaltetec.kraken.objects.addresses.brussels.BrusselsAddress
import be.jaltetec.kraken.objects.addresses.flanders.FlandersAddress
import be.jaltetec.kraken.objects.briefcases.Briefcase
import be.jaltetec.kraken.objects.cc.CustomConfig
import be.jaltetec.kraken.objects.certificates.CertificateFilter
import be.jaltetec.kraken.objects.certificates.CertificateOverview
import be.jaltetec.kraken.objects.clients.Client
import be.jaltetec.kraken.objects.clients.ClientDTO
import be.jaltetec.kraken.objects.company.Company
import be.jaltetec.kraken.objects.configurations.Configuration
import be.jaltetec.kraken.objects.documents.Document
import be.jaltetec.kraken.objects.documents.DocumentOverview
import be.jaltetec.kraken.objects.documents.DocumentsFilter
import be.jaltetec.kraken.objects.documents.TreeRoot
import be.jaltetec.kraken.objects.errors.ErrorDTO
import be.jaltetec.kraken.objects.filestores.FileStore
import be.jaltetec.kraken.objects.installations.InstallationDto
import be.jaltetec.kraken.objects.locations.Location
import be.jaltetec.kraken.objects.locations.LocationTree
import be.jaltetec.kraken.objects.orders.OrderCreationFactory
import be.jaltetec.kraken.objects.orders.OrderInformation
import be.jaltetec.kraken.objects.orders.OrderType
import be.jaltetec.kraken.objects.parts.Group
import be.jaltetec.kraken.objects.parts.Part
import be.jaltetec.kraken.objects.parts.PartDocuments
import be.jaltetec.kraken.objects.parts.PartOverview
import be.jaltetec.kraken.objects.print.PrintDto
import be.jaltetec.kraken.objects.stock.ProcessedPart
import be.jaltetec.kraken.objects.stock.StockLine
import be.jaltetec.kraken.objects.stock.StockLineOverviewFilter
import be.jaltetec.kraken.objects.suppliers.Supplier
import be.jaltetec.kraken.objects.technicians.EventGroup
import be.jaltetec.kraken.objects.technicians.Technician
import be.jaltetec.kraken.utils.ApiFilter
import be.jaltetec.kraken.utils.NumberDTO
import be.jaltetec.kraken.utils.StringDTO

import java.util.Locale

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Kotlin evaluates default argument values at each call site, not when the Retrofit instance is
 * built. So a Language default always reflects the device locale at the moment of the call.
 * Lowercasing with Locale.ENGLISH keeps the result independent of the device's own case rules.
 */
interface SquidCalls {

    /**
     * Sends only query parameters and no body, and returns the converted client. overrideStatus
     * defaults to false here, while getForEdit defaults the same flag to true.
     */
    @PUT("api/Klant/edit")
    suspend fun editClient(
        @Header("Authorization") token: String,
        @Query("nr") clientNumber: Int,
        @Query("overrideStatus") overrideStatus: Boolean = false,
    ): ClientDTO


    /**
     * lastNr defaults to 0, so a caller that omits it always sends lastNr=0 and never continues
     * from an earlier result.
     */
    @GET("api/Client/getallbyfilter")
    suspend fun getClientByFilter(
        @Header("Authorization") token: String,
        @Query("filter") filter: String,
        @Query("lastNr") lastNr: Int = 0,
        @Header("Language") language: String = Locale.getDefault().language.lowercase(Locale.ENGLISH)
    ): List<Client>

    /**
     * Hits the same endpoint and parameters as getResponseClientDtoByFilter, but lets the
     * converter map the body to a list of ClientDTO.
     */
    @GET("api/Klant/overview")
    suspend fun getClientDtoByFilter(
        @Header("Authorization") token: String,
        @Query("filter") filter: String,
        @Query("lastNr") lastNr: Int = 0,
        @Header("Language") language: String = Locale.getDefault().language.lowercase(Locale.ENGLISH)
    ): List<ClientDTO>

    /**
     * Hits the same endpoint as getClientDtoByFilter but returns the unparsed body, which the
     * caller must read and close. A non-success status still throws, because the return type is
     * not wrapped in Response.
     */
    @GET("api/Klant/overview")
    suspend fun getResponseClientDtoByFilter(
        @Header("Authorization") token: String,
        @Query("filter") filter: String,
        @Query("lastNr") lastNr: Int = 0,
        @Header("Language") language: String = Locale.getDefault().language.lowercase(Locale.ENGLISH)
    ): ResponseBody


    /**
     * Unlike the client overview calls, this one takes no lastNr, so every call sends only the
     * filter.
     */
    @GET("api/Machine/overview")
    suspend fun getInstallationDtoByFilter(
        @Header("Authorization") token: String,
        @Query("filter") filter: String,
        @Header("Language") language: String = Locale.getDefault().language.lowercase(Locale.ENGLISH)
    ): List<InstallationDto>

    /**
     * Retrofit substitutes techId into the {techniekerId} segment. Response<Unit> discards the
     * body, so the caller learns the outcome only from the status, and HTTP errors come back as a
     * value rather than an exception.
     */
    @POST("api/Machine/sendForInstacert/{techniekerId}")
    suspend fun createInstaCertOrder(
        @Header("Authorization") token: String,
        @Header("Version") version: String,
        @Path("techniekerId") techId: Int,
        @Body installationDto: List<NumberDTO>,
        @Header("Language") language: String = Locale.getDefault().language.lowercase(Locale.ENGLISH)
    ): Response<Unit>

    /**
     * Response<Int> means body() holds the converted number only on success. On an error status
     * body() is null and the server's content sits in errorBody().
     */
    @POST("api/Machine/toopdracht")
    suspend fun createOrder(
        @Header("Authorization") token: String,
        @Body orderInformation: OrderInformation,
        @Header("Language") language: String = Locale.getDefault().language.lowercase(Locale.ENGLISH),
    ): Response<Int>

    /**
     * This overload selects the record through two path segments and sends a GET with no body.
     * Kotlin overload resolution picks between the two createOrderV2 methods by argument types,
     * with Ints here and an OrderCreationFactory in the other.
     */
    @GET("api/Opdracht/toopdrachtv2/{groupId}/{groupRecId}")
    suspend fun createOrderV2(
        @Header("Authorization") token: String,
        @Path("groupId") groupId: Int,
        @Path("groupRecId") groupRecId: Int,
        @Header("Language") language: String = Locale.getDefault().language.lowercase(Locale.ENGLISH)
    ): Response<ResponseBody>

    /**
     * This overload POSTs an OrderCreationFactory as the body and adds a Version header. Both
     * overloads return the raw body wrapped in Response.
     */
    @POST("api/Opdracht/ToOpdrachtV2")
    suspend fun createOrderV2(
        @Header("Authorization") token: String,
        @Header("Version") version: String,
        @Body orderCreationFactory: OrderCreationFactory,
        @Header("Language") language: String = Locale.getDefault().language.lowercase(Locale.ENGLISH),
    ): Response<ResponseBody>


    /**
     * A path that starts with "/" resolves from the host root and drops any path in the base URL.
     * Paths without it are appended to the base URL path. With a base URL ending in "/x/", a call
     * here goes to "/api/Technician/5", while getWholesales goes to
     * "/x/api/Configuration/wholesales".
     */
    @GET("/api/Technician/{technicianNumber}")
    suspend fun getTechnician(
        @Header("Authorization") token: String,
        @Path("technicianNumber") techNumber: Int,
        @Header("Language") language: String = Locale.getDefault().language.lowercase(Locale.ENGLISH)
    ): Technician

    @GET("api/Configuration/wholesales")
    suspend fun getWholesales(
        @Header("Authorization") token: String,
        @Header("Language") language: String = Locale.getDefault().language.lowercase(Locale.ENGLISH)
    ): List<StringDTO>

    /**
     * Query names differ from the Kotlin names: lastNumber is sent as lastNr and amount as number.
     * Neither has a default, so callers must pass both.
     */
    @Deprecated("Use v3 overview")
    @GET("api/Part/getallbyfilter")
    suspend fun getAllParts(
        @Header("Authorization") token: String,
        @Query("filter") filter: String,
        @Query("lastNr") lastNumber: Int,
        @Query("number") amount: Int,
        @Header("Language") language: String = Locale.getDefault().language.lowercase(Locale.ENGLISH)
    ): List<Part>

    /**
     * This overload of getAllParts is chosen when an ApiFilter is passed. It sends the filter as a
     * PUT body and sends no Version header.
     */
    @PUT("api/Part/GetAllByNrs/V2")
    suspend fun getAllParts(
        @Header("Authorization") token: String,
        @Body filter: ApiFilter,
        @Header("Language") language: String = Locale.getDefault().language.lowercase(Locale.ENGLISH)
    ): List<Part>

    /**
     * Shares its signature with getAllBasePartsOverview and differs only in the v3 path, so the
     * method name alone decides which endpoint is hit.
     */
    @PUT("api/v3/Part/overview")
    suspend fun getAllPartsOverview(
        @Header("Authorization") token: String,
        @Header("Version") version: String,
        @Body filter: ApiFilter,
        @Header("Language") language: String = Locale.getDefault().language.lowercase(Locale.ENGLISH)
    ): List<PartOverview>

    @PUT("api/Part/overview")
    suspend fun getAllBasePartsOverview(
        @Header("Authorization") token: String,
        @Header("Version") version: String,
        @Body filter: ApiFilter,
        @Header("Language") language: String = Locale.getDefault().language.lowercase(Locale.ENGLISH)
    ): List<PartOverview>

    /**
     * amount defaults to 1000 and is sent as the number query. This call sends no Language header.
     */
    @GET("api/CustomConfig/getAllByFilter")
    suspend fun getAllCustomConfigurations(
        @Header("Authorization") token: String,
        @Query("filter") filter: String,
        @Query("number") amount: Int = 1000,
    ): List<CustomConfig>

    /**
     * This overload sends only filter and lastNr, with no number query and no Language header.
     */
    @GET("api/PartGroup/getallbyfilter")
    suspend fun getAllPartGroups(
        @Header("Authorization") token: String,
        @Query("filter") filter: String,
        @Query("lastNr") lastNumber: Int
    ): List<Group>

    /**
     * Adds the number query and the Language header to the shorter overload above. Kotlin chooses
     * between the two by whether an amount is passed.
     */
    @GET("api/PartGroup/getallbyfilter")
    suspend fun getAllPartGroups(
        @Header("Authorization") token: String,
        @Query("filter") filter: String,
        @Query("lastNr") lastNumber: Int,
        @Query("number") amount: Int,
        @Header("Language") language: String = Locale.getDefault().language.lowercase(Locale.ENGLISH),
    ): List<Group>

    @GET("api/Part/partDetails/{GroupId}/{GroupRecId}")
    suspend fun getPartDetails(
        @Header("Authorization") token: String,
        @Path("GroupId") groupId: Int,
        @Path("GroupRecId") groupRecId: Int,
        @Header("Language") language: String = Locale.getDefault().language.lowercase(Locale.ENGLISH)
    ): List<ProcessedPart>

    /**
     * Takes the same filter string as getDocuments but converts the body to the lighter
     * DocumentOverview type.
     */
    @GET("api/Document/overview")
    suspend fun getDocumentsOverview(
        @Header("Authorization") token: String,
        @Query("filter") filter: String,
        @Header("Language") language: String = Locale.getDefault().language.lowercase(Locale.ENGLISH)
    ): List<DocumentOverview>

    @GET("api/Document/getallbyfilter")
    suspend fun getDocuments(
        @Header("Authorization") token: String,
        @Query("filter") filter: String,
        @Header("Language") language: String = Locale.getDefault().language.lowercase(Locale.ENGLISH)
    ): List<Document>

    /**
     * Unlike the other document overview call, this one sends a TreeRoot as a PUT body and returns
     * the flat list the server produces for it.
     */
    @PUT("api/Document/tree")
    suspend fun getDocumentTree(
        @Header("Authorization") token: String,
        @Body treeRoot: TreeRoot,
        @Header("Language") language: String = Locale.getDefault().language.lowercase(Locale.ENGLISH)
    ): List<DocumentOverview>

    /**
     * overrideStatus defaults to true here, the opposite of editClient and locationEdit. The
     * document comes wrapped in Response, so a failed edit request yields a null body() instead of
     * an exception.
     */
    @PUT("api/Document/edit")
    suspend fun getForEdit(
        @Header("Authorization") token: String,
        @Query("nr") number: Int,
        @Query("overrideStatus") overrideStatus: Boolean = true,
        @Header("Language") language: String = Locale.getDefault().language.lowercase(),
    ): Response<Document>

    /**
     * type is sent as 3 unless the caller passes another value.
     */
    @GET("api/Document/getforcopy")
    suspend fun getCopyOfDocument(
        @Header("Authorization") token: String,
        @Query("docNr") docNumber: Int,
        @Query("type") documentType: Int = 3,
        @Header("Language") language: String = Locale.getDefault().language.lowercase(Locale.ENGLISH),
    ): Document

    /**
     * This call, getRecoveries and getPackingSlips take no filter or paging input. The token and
     * the Language header are their only inputs, and they return full Document objects.
     */
    @GET("api/Stock/getbestelbonnen")
    suspend fun getOrders(
        @Header("Authorization") token: String,
        @Header("Language") language: String = Locale.getDefault().language.lowercase(),
    ): List<Document>

    @GET("api/Document/getbestelbonnen")
    suspend fun getPendingOrders(
        @Header("Authorization") token: String,
        @Body filter: DocumentsFilter
    ): List<Document>

    @GET("api/Document/getbackorders")
    suspend fun getBackOrders(
        @Header("Authorization") token: String,
        @Body filter: DocumentsFilter
    ): List<Document>

    @GET("api/Stock/getrecoveries")
    suspend fun getRecoveries(
        @Header("Authorization") token: String,
        @Header("Language") language: String = Locale.getDefault().language.lowercase(),
    ): List<Document>

    @GET("api/Stock/getpickbonnen")
    suspend fun getPackingSlips(
        @Header("Authorization") token: String,
        @Header("Language") language: String = Locale.getDefault().language.lowercase(),
    ): List<Document>

    /**
     * The PartDocuments object is serialized as the PUT body, and the result is the full Document
     * list.
     */
    @PUT("api/Part/getdocuments")
    suspend fun getDocumentsOf(
        @Header("Authorization") token: String,
        @Body partDocuments: PartDocuments,
        @Header("Language") language: String = Locale.getDefault().language.lowercase(Locale.ENGLISH)
    ): List<Document>

    /**
     * Sends the DocumentsFilter as a POST body, so a filter with many fields travels in the
     * request body rather than in the URL.
     */
    @POST("api/Stock/getdocuments")
    suspend fun getStockDocuments(
        @Header("Authorization") token: String,
        @Body filter: DocumentsFilter,
        @Header("Language") language: String = Locale.getDefault().language.lowercase(),
    ): List<Document>

    /**
     * Sends only the Authorization and Version headers, with no Language header.
     */
    @GET("api/Location/getlocationtree")
    suspend fun getLocationTree(
        @Header("Authorization") token: String,
        @Header("Version") version: String,
    ): List<LocationTree>

    /**
     * Returns the Location directly, so a non-success status throws instead of giving a value.
     * overrideStatus defaults to false.
     */
    @PUT("api/Location/edit")
    suspend fun locationEdit(
        @Header("Authorization") token: String,
        @Query("nr") locationNumber: Int,
        @Query("overrideStatus") statusOverride: Boolean = false,
        @Header("Language") language: String = Locale.getDefault().language.lowercase(),
    ): Location

    /**
     * createLocation and updateLocation send the same Location body and differ only in path. Both
     * return the converted Int inside Response, so the caller checks the status before reading it.
     */
    @POST("api/Location/Create")
    suspend fun createLocation(
        @Header("Authorization") token: String,
        @Body location: Location,
        @Header("Language") language: String = Locale.getDefault().language.lowercase(),
    ): Response<Int>

    @POST("api/Location/Update")
    suspend fun updateLocation(
        @Header("Authorization") token: String,
        @Body location: Location,
        @Header("Language") language: String = Locale.getDefault().language.lowercase(),
    ): Response<Int>

    /**
     * The document numbers go as a JSON array in the PUT body. The reply is a list of Ints inside
     * Response, with body() null on an error status.
     */
    @PUT("api/Action/UitPicking")
    suspend fun freePicking(
        @Header("Authorization") token: String,
        @Body documentNumbers: List<Int>,
        @Header("Language") language: String = Locale.getDefault().language.lowercase(),
    ): Response<List<Int>>

    /**
     * Each save call here returns a plain Boolean. A non-success status therefore throws
     * HttpException, and false comes only from a successful response whose body is false.
     */
    @POST("api/Action/savestockname")
    suspend fun saveStocking(
        @Header("Authorization") token: String,
        @Body stocking: Stocking,
        @Header("Language") language: String = Locale.getDefault().language.lowercase(),
    ): Boolean

    @POST("api/Action/saveorder")
    suspend fun saveOrder(
        @Header("Authorization") token: String,
        @Body order: StockOrder,
        @Header("Language") language: String = Locale.getDefault().language.lowercase(),
    ): Boolean

    @POST("api/Action/savemutation")
    suspend fun saveMutation(
        @Header("Authorization") token: String,
        @Body mutation: Mutation,
        @Header("Language") language: String = Locale.getDefault().language.lowercase(),
    ): Boolean

    @POST("api/Action/savecount")
    suspend fun saveStockCount(
        @Header("Authorization") token: String,
        @Body stockCount: StockCount,
        @Header("Language") language: String = Locale.getDefault().language.lowercase(),
    ): Boolean

    /**
     * Takes the same StockCount body as saveStockCount but posts it to a different path.
     */
    @POST("api/Action/initialStockPartLocation")
    suspend fun saveInitialStockCount(
        @Header("Authorization") token: String,
        @Body stockCount: StockCount,
        @Header("Language") language: String = Locale.getDefault().language.lowercase(),
    ): Boolean

    @POST("api/Action/savepicking")
    suspend fun savePicking(
        @Header("Authorization") token: String,
        @Body picking: Picking,
        @Header("Language") language: String = Locale.getDefault().language.lowercase(),
    ): Boolean

    @POST("api/Action/saverecovery")
    suspend fun saveRecovery(
        @Header("Authorization") token: String,
        @Body recovery: Recovery,
        @Header("Language") language: String = Locale.getDefault().language.lowercase(),
    ): Boolean

    /**
     * Sends no Authorization or Language header. The Unit return drops the body, but a non-success
     * status still throws, so the caller sees a failed log call as an exception.
     */
    @POST("api/v2/error/log")
    suspend fun logError(
        @Body error: ErrorDTO
    )

    /**
     * language here is a query parameter, not the Language header, and it has no default, so every
     * caller must supply it.
     */
    @GET("/api/Brussels/v1/address/{adpnId}")
    suspend fun getUnits(
        @Header("Authorization") token: String,
        @Path("adpnId") adpnId: String,
        @Query("language") language : String,
    ): List<AddressUnit>

    /**
     * The body parameter follows a defaulted one, so a caller that wants the default language must
     * pass brusselsAddress by name. Kotlin picks this findAddress or the Flanders one by body
     * type.
     */
    @POST("/api/Brussels/v1/addressfinder")
    suspend fun findAddress(
        @Header("Authorization") token: String,
        @Query("language") language : String = Locale.getDefault().language.lowercase(Locale.ENGLISH),
        @Body brusselsAddress: BrusselsAddress
    ): List<BrusselsAddress>

    /**
     * The briefcase String is the whole request body, encoded by whatever converter the Retrofit
     * instance was built with. The Unit return means only a thrown exception signals failure.
     */
    @POST("/api/Briefcase/confirm")
    suspend fun confirmBriefcase(
        @Header("Authorization") token: String,
        @Body briefcase: String,
        @Header("Language") language: String = Locale.getDefault().language.lowercase(Locale.ENGLISH),
    )

    @GET("/api/Briefcase/getallbyfilter")
    suspend fun getBriefcases(
        @Header("Authorization") token: String,
        @Query("filter") filter: String,
        @Header("Language") language: String = Locale.getDefault().language.lowercase(Locale.ENGLISH),
    ): List<Briefcase>

    /**
     * Posts the same kind of String body as confirmBriefcase but returns the status and raw body
     * in Response instead of throwing.
     */
    @POST("api/Briefcase/deliver")
    suspend fun sendBriefcase(
        @Header("Authorization") token: String,
        @Body briefcase: String,
        @Header("Language") language: String = Locale.getDefault().language.lowercase(Locale.ENGLISH),
    ): Response<ResponseBody>

    /**
     * The list of external numbers is the PUT body and comes after the defaulted Language header,
     * so callers relying on that default must name externalNumbers.
     */
    @PUT("api/v1/Part/WholeSalePart")
    suspend fun getAllAliasParts(
        @Header("Authorization") token: String,
        @Header("Version") version: String,
        @Header("Language") language: String = Locale.getDefault().language.lowercase(Locale.ENGLISH),
        @Body externalNumbers: List<String>,
    ): List<Part>

    @POST("api/FileStore/create")
    suspend fun createFileStore(
        @Header("Authorization") token: String,
        @Body fileStore: FileStore,
    ): Response<ResponseBody>

    /**
     * Uses PUT with only a guid query and no body. The FileStore is returned directly, so a
     * missing or failed lookup throws.
     */
    @PUT("api/FileStore/get")
    suspend fun getFileStore(
        @Header("Authorization") token: String,
        @Query("guid") guid: String,
    ): FileStore

    /**
     * Both barcode and type go in the query string, and the result is the list of matching parts.
     */
    @GET("api/Stock/getpart")
    suspend fun getStockInformationOf(
        @Header("Authorization") token: String,
        @Query("barcode") barcode : String,
        @Query("type") type : Int,
        @Header("Language") language: String = Locale.getDefault().language.lowercase(),
    ): List<Part>

    /**
     * Needs no token: the credentials and key are query parameters. Response<String> leaves the
     * status for the caller to check.
     */
    @GET("api/Ticket/checklogin")
    suspend fun checkLogin(
        @Query("user") clientId: String,
        @Query("password") password: String,
        @Query("key") key: String = "YOUR_API_KEY",
    ): Response<String>

    /**
     * Returns the raw body, which the caller must read and close.
     */
    @POST("api/Document/print")
    suspend fun printDocument(
        @Header("Authorization") token: String,
        @Body printProperties: PrintDto,
    ): ResponseBody

    @POST("api/Supplier/overview")
    suspend fun getSupplierOverview(
        @Header("Authorization") token: String,
        @Body filter: ApiFilter,
        @Header("Language") language: String = Locale.getDefault().language.lowercase(Locale.ENGLISH),
    ): List<Supplier>

    /**
     * createSupplier and updateSupplier return the converted Int directly, so any non-success
     * status throws.
     */
    @POST("api/Supplier/create")
    suspend fun createSupplier(
        @Header("Authorization") token: String,
        @Body supplier: Supplier
    ): Int

    @POST("api/Supplier/update")
    suspend fun updateSupplier(
        @Header("Authorization") token: String,
        @Body supplier: Supplier
    ): Int

    /**
     * Retrofit omits a query parameter whose value is null, so firebaseId is sent only when the
     * caller supplies one. os is always sent, as "Android" unless overridden. The body is returned
     * as a String.
     */
    @GET("api/Ticket/login")
    suspend fun login(
        @Query("user") clientId: String,
        @Query("password") password: String,
        @Query("firebaseId") firebase: String? = null,
        @Query("key") key: String = "YOUR_API_KEY",
        @Query("os") os: String = "Android",
    ): String

    /**
     * The defaulted language query comes before token, so a caller that keeps the default must
     * pass token by name.
     */
    @GET("/api/Grooming/GetVisitor")
    suspend fun getCompanyInformation(
        @Query("language") language: String = Locale.getDefault().language.lowercase(Locale.ENGLISH),
        @Header("Authorization") token: String
    ): Company

    /**
     * Follows the same pattern as sendBriefcase: a String body with the outcome returned as
     * Response around the raw body.
     */
    @POST("/api/Evidence/deliver")
    suspend fun deliverEvidence(
        @Header("Authorization") token: String,
        @Body evidence: String,
        @Header("Language") language: String = Locale.getDefault().language.lowercase(Locale.ENGLISH),
    ): Response<ResponseBody>

    /**
     * Takes a list of CertificateOverview, the same type getCertificateOverview returns, and
     * answers with the raw body.
     */
    @PUT("api/Certi/print")
    suspend fun printCertificate(
        @Header("Authorization") token: String,
        @Header("Version") version: String,
        @Body certificateOverview: List<CertificateOverview>
    ): ResponseBody

    @GET("/api/Technician/getallfromuser")
    suspend fun getTechnicianInformation(
        @Header("Authorization") token: String,
        @Header("Language") language: String = Locale.getDefault().language.lowercase(Locale.ENGLISH),
    ): List<EventGroup>


    @GET("/api/OpdrachtType/getallforweb")
    suspend fun getOrderTypes(
        @Header("Authorization") token: String,
        @Header("Language") language: String = Locale.getDefault().language.lowercase(Locale.ENGLISH),
    ): List<OrderType>

    @GET("api/Configuration/getformobile")
    suspend fun getConfiguration(
        @Header("Authorization") token: String,
        @Header("Language") language: String = Locale.getDefault().language.lowercase(Locale.ENGLISH),
    ): List<Configuration>


    @GET("/api/Briefcase/getformobile")
    suspend fun getBriefcasesForMobile(
        @Header("Authorization") token: String,
        @Header("Language") language: String = Locale.getDefault().language.lowercase(Locale.ENGLISH),
    ): List<Briefcase>

    /**
     * Returns the raw body and throws on a non-success status.
     */
    @GET("api/Health/ReportCache")
    suspend fun health(
        @Header("Authorization") token: String,
        @Header("Version") version: String,
        @Header("Language") language: String = Locale.getDefault().language.lowercase(Locale.ENGLISH),
    ): ResponseBody

    /**
     * Uses the same query-based language as getUnits with no default. The result is the raw body,
     * which the caller must read and close.
     */
    @GET("/api/Brussels/v1/unitImage")
    suspend fun getUnitImage(
        @Header("Authorization") token: String,
        @Query("unitId") unitId: String,
        @Query("language") language : String,
    ): ResponseBody

    /**
     * This findAddress overload is chosen when a FlandersAddress is passed. It shares the Brussels
     * overload's parameter order, so callers that keep the default language must name the body.
     */
    @POST("/api/Vlaanderen/v1/addressfinder")
    suspend fun findAddress(
        @Header("Authorization") token: String,
        @Query("language") language : String = Locale.getDefault().language.lowercase(Locale.ENGLISH),
        @Body flandersAddress: FlandersAddress
    ): List<FlandersAddress>

    /**
     * Sends the CertificateFilter as a PUT body together with a Version header, and sends no
     * Language header.
     */
    @PUT("api/Certi/overview")
    suspend fun getCertificateOverview(
        @Header("Authorization") token: String,
        @Header("Version") version: String,
        @Body certificateFilter: CertificateFilter
    ): List<CertificateOverview>

    /**
     * Follows the same pattern as getCertificateOverview: a Version header plus a filter body,
     * returning the converted list directly.
     */
    @PUT("api/Line/overview")
    suspend fun getLineOverview(
        @Header("Authorization") token: String,
        @Header("Version") version: String,
        @Body stockLineOverviewFilter: StockLineOverviewFilter
    ): List<StockLine>
}

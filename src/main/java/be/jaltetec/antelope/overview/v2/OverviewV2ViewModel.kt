/*
 * Backs an overview screen: it exposes uncompleted orders from Realm, zip codes in the device
 * language, and installation search results from the repository. Search, import and refresh report
 * progress through the searching, importing and loading flows, which the UI can observe. create
 * checks a manually entered address and saves a blank order in the background, while import turns
 * a found installation into an order. On construction it requests a zip code refresh when the
 * local store holds none.
 */
package be.jaltetec.antelope.overview.v2

import android.content.res.Configuration
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.jaltetec.antelope.certificate.address.Address
import be.jaltetec.antelope.db.AntelopeRepository
import be.jaltetec.antelope.db.ZipCode
import be.jaltetec.antelope.login.Login
import be.jaltetec.antelope.order.Order
import be.jaltetec.antelope.overview.Overview
import be.jaltetec.antelope.overview.OverviewCreation
import be.jaltetec.antelope.parameter.Parameter
import be.jaltetec.antelope.utils.extensions.loginModel
import be.jaltetec.antelope.utils.extensions.orderModel
import be.jaltetec.antelope.utils.extensions.overviewModel
import be.jaltetec.antelope.utils.extensions.paramModel
import be.jaltetec.antelope.utils.extensions.techModel
import be.jaltetec.kraken.objects.installations.InstallationDto
import be.jaltetec.kraken.objects.installations.InstallationFilter
import io.realm.kotlin.notifications.ResultsChange
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Locale

class OverviewV2ViewModel(internal val repository: AntelopeRepository) : ViewModel() {

    /**
     * Read once at construction; orEmpty turns a null list into an empty one.
     */
    val parameters: List<Parameter> = paramModel(repository.realm).parameters.orEmpty()
    /**
     * Gets null when a search starts and a list when it ends. It has no replay, so a collector
     * that subscribes later misses earlier values.
     */
    val results = MutableSharedFlow<List<InstallationDto>?>()
    var login: Login? = loginModel(repository.realm).login
    val loading = MutableStateFlow(false)
    val searching = MutableStateFlow(false)
    val importing = MutableStateFlow(false)

    init {
        // Zip codes are fetched only when the local store is empty.
        if (repository.zipModel.getAll().isEmpty()) {
            viewModelScope.launch {
                repository.refreshZipCodes()
            }
        }
    }

    val orders: Flow<ResultsChange<Overview>> = overviewModel(repository.realm).getUncompleted()

    /**
     * Language of the first configured locale, falling back to "nl" unless it is "nl" or "fr".
     */
    private fun getLanguage() = (
        if (!Configuration().locales.isEmpty)
            Configuration().locales.get(0).language
        else Locale.getDefault().language
    )
        .let {
            if (it == "nl" || it == "fr")
                it
            else "nl"
        }

    /**
     * The language is resolved once, when the view model is built, so a later locale change does
     * not alter this query.
     */
    private val zipCodesFlow: Flow<List<ZipCode>> = repository.zipModel.getAll(getLanguage())

    /**
     * WhileSubscribed(5000) keeps the upstream query alive for 5 seconds after the last collector
     * leaves, so a short gap does not restart it. The value is an empty list until the first
     * emission.
     */
    val zipCodesState: StateFlow<List<ZipCode>> = zipCodesFlow.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = emptyList<ZipCode>()
    )

    suspend fun import(dto: InstallationDto): Boolean {
        // While an import is running, a second call returns false at once and creates no order.
        if (importing.value) return false

        importing.emit(true)

        val technicianId =
            techModel(repository.realm).technician?.id?.takeIf { it > 0 }
        val result = repository.createOrder(
            installationDto = dto, technicianId = technicianId
        )
        importing.emit(false)

        return result
    }

    fun create(overviewCreation: OverviewCreation): Boolean {
        // verify
        if (
            overviewCreation.run {
                // Every field except telephone, cellphone, mail, language and serial number must
                // be non-blank. A postal of "1000" reaches Address.isCorrect as 1000, while "10a0"
                // reaches it as null.
                postal.isBlank() || city.isBlank() || name.isBlank() || street.isBlank() || house.isBlank()
            } || !Address.isCorrect(overviewCreation.postal.toIntOrNull())
        ) {
            return false
        }

        overviewCreation.run {
            val order = Order.generateBlanco(
                name = name,
                postalCode = postal.toIntOrNull() ?: 0,
                city = city,
                street = street,
                house = house,
                telephone = telephone,
                cellphone = cellphone,
                mail = mail,
                language = language,
                serialNumber = serialNumber
            )
            // The save runs in the background, so true is returned before the order is stored.
            viewModelScope.launch {
                orderModel(repository.realm).save(order)
            }
        }

        return true
    }

    fun search(overviewCreation: OverviewCreation) {
        viewModelScope.launch(Dispatchers.IO) {
            Timber.d("OverviewV2: search(${overviewCreation.name})")
            searching.emit(true)
            // Null clears the previous results while this search is in progress.
            results.emit(null)

            if (overviewCreation.run {
                    // If every filter field is blank, no request is made and an empty list is
                    // published.
                    city.isBlank() && name.isBlank() && street.isBlank() && house.isBlank() && (serialNumber.isNullOrBlank() && postal.isBlank())
                }) {
                searching.emit(false)
                results.emit(emptyList())
                return@launch
            }

            val searchResults: List<InstallationDto>? =
                repository.getInstallations(
                    filter = overviewCreation.run {
                        // Only active installations are requested, at most 50 of them.
                        InstallationFilter(
                            active = true,
                            city = city,
                            description = name,
                            street = street,
                            house = house,
                            postalCode = postal,
                            serialNumber = serialNumber,
                            limit = 50,
                        )
                    })
            Timber.d("OverviewV2: searchResults(${searchResults?.size})")

            searching.emit(false)
            // A null response is published as an empty list, so null on results only ever means a
            // search is running.
            results.emit(searchResults.orEmpty())
        }
    }

    fun onRefresh() {
        try {
            synchronized(this) {
                // A refresh starts only when loading is false. The callback ignores its Boolean
                // and always sets loading back to false.
                if (!loading.value) {
                    fetchNew {
                        viewModelScope.launch {
                            loading.emit(false)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Launches repository.fetch and passes its Boolean result to the listener.
     */
    private fun fetchNew(listener: (Boolean) -> Unit) {
        synchronized(this) {
            viewModelScope.launch {
                repository.fetch {
                    listener.invoke(it)
                }
            }
        }
    }
}

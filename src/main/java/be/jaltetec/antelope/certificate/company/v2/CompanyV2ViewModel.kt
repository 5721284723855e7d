/*
 * Backs the subcontracting company screen of one order's certificate: it opens its own Realm,
 * loads the order by id and edits either the order's stored company or a new blank one. The screen
 * reads zip codes, base companies and the subContractor toggle. saveInformation validates through
 * isComplete, then attaches or clears the company, writes a base company matched on normalised
 * VAT, and saves the order. hasChanges compares a freshly loaded order with the edited company.
 */
package be.jaltetec.antelope.certificate.company.v2

import android.content.res.Configuration
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.jaltetec.antelope.DefaultRealmProvider
import be.jaltetec.antelope.certificate.ActivityViewModel
import be.jaltetec.antelope.certificate.company.Company
import be.jaltetec.antelope.certificate.company.normalisedVat
import be.jaltetec.antelope.db.ZipCode
import be.jaltetec.antelope.order.Order
import be.jaltetec.antelope.utils.extensions.companyModel
import be.jaltetec.antelope.utils.extensions.orderModel
import be.jaltetec.antelope.utils.extensions.zipModel
import be.jaltetec.core.extensions.isNotNullOrBlank
import io.realm.kotlin.Realm
import io.realm.kotlin.query.RealmResults
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class CompanyV2ViewModel(orderId: Long) : ViewModel(), ActivityViewModel {
    override val completionCheckMap: Map<Int, Boolean>
        get() = mapOf()
    private val realm: Realm = DefaultRealmProvider().openRealm()

    /**
     * The !! throws when no order with orderId is found.
     */
    override val order: Order = orderModel(realm).getFromId(orderId, true)!!

    /**
     * isComplete sets this to false and then true, so that its value changes on every check a
     * collector runs.
     */
    val check = MutableStateFlow(false)


    private val zipCodesFlow: Flow<List<ZipCode>> = zipModel(realm).getAll(language)
    /**
     * Starts as an empty list and keeps the Realm query running for 5 s after the last collector
     * leaves.
     */
    val zipCodesState: StateFlow<List<ZipCode>> = zipCodesFlow.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        emptyList()
    )
    val company = order.certification?.bedrijfsInformatie ?: Company()
    /**
     * Starts on only when the loaded company has a non-blank name, so a new Company starts off.
     */
    var subContractor = MutableStateFlow(company.name.isNotNullOrBlank())
    val baseCompanies: RealmResults<Company>
        get() = companyModel(realm).companies

    fun deleteBaseCompany(company: Company) {
        viewModelScope.launch { companyModel(realm).deleteBase(company) }
    }

    private val language: String
        get() {
            val config = Configuration()
            // A locale of "de" falls through to "nl"; only "nl" and "fr" are kept.
            val lang = if (!config.locales.isEmpty) config.locales[0] .language else Locale.getDefault().language
            return if (lang == "nl" || lang == "fr") lang else "nl"
        }

    /**
     * The order is saved and the result returned even when isComplete fails; the company is then
     * left as stored.
     */
    override suspend fun saveInformation(): Boolean {
        if (isComplete()) {
            if (subContractor.value) {
                order.certification?.bedrijfsInformatie = company
            } else {
                order.certification?.bedrijfsInformatie = null
            }

            // Runs in the background, so it may finish after this method has returned.
            viewModelScope.launch {
                // For example, "ab 12.3" and "AB12.3" both give "AB123" and count as the same base
                // company.
                val vat = company.normalisedVat

                val existing = companyModel(realm).companies
                    .firstOrNull { it.normalisedVat == vat }

                if (existing == null) {
                    companyModel(realm).saveBase(company)
                } else {
                    companyModel(realm).updateBase(existing, company)
                }
                companyModel(realm).save(company)
            }
        }

        val result = orderModel(realm).save(order)

        return result > 0
    }

    override fun isComplete(): Boolean {
        return if (subContractor.value) {
            viewModelScope.launch {
                check.emit(false)
                check.emit(true)
            }
            if (company.isNameMandatory(order.certification?.gewest) && !company.isNameCorrect()) {
                false
            } else {
                // Vat, address, postal code and city must all be non-blank, and the phone must be
                // 9 to 33 characters long.
                if (!company.vat.isNullOrBlank() && !company.address.isNullOrBlank() && !company.postalCode.isNullOrBlank() && !company.city.isNullOrBlank()) if (!company.isPhoneCorrect()) {
                    false
                } else {
                    // A company with gewest "W" and oca 0 fails this check.
                    if (company.oca > 0) {
                        true
                    } else {
                        order.certification?.gewest != "W"
                    }
                } else {
                    false
                }
            }
        } else true
    }

    override fun hasChanges(): Boolean {
        // Reloads the order so the comparison is made against what is stored, not against the
        // edited copy.
        val order = orderModel(realm).getFromId(this.order.id, true)

        return if (order?.certification?.bedrijfsInformatie == null && !company.hasInformation()) {
            false
        } else order?.certification?.bedrijfsInformatie != company
    }

    override fun clearImportantInformation() {
        return
    }

    override fun hasImportantChanges(): Boolean {
        return false
    }
}

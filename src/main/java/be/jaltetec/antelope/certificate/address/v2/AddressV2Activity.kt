/*
 * Edits an order's certificate on three pager pages: the control type, then the client address,
 * then the installation address, with a top-bar button that moves forward. The order id from the
 * launching intent builds AddressV2ViewModel, whose flows drive each page, and a tab click emits
 * the chosen page to tabPage before the pager scrolls. The address forms write user input straight
 * into the certificate's Address objects and then call refresh, which emits a new counter to
 * recompose so the pages read those fields again. The next button works out whether the current
 * page is complete, or the whole certificate on the last page, and hands that to performNextAction
 * with the step to take.
 */
package be.jaltetec.antelope.certificate.address.v2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.BaseComponentActivity
import be.jaltetec.antelope.certificate.BrusselsCertificateControlTypes
import be.jaltetec.antelope.certificate.CertificatePart
import be.jaltetec.antelope.certificate.FlandersCertificateControlTypes
import be.jaltetec.antelope.certificate.WalloniaCertificateControlTypes
import be.jaltetec.antelope.certificate.address.Address
import be.jaltetec.antelope.db.AntelopeRepository
import be.jaltetec.antelope.utils.AppTheme
import be.jaltetec.antelope.utils.factory.OrderIdV2VMFactory
import be.jaltetec.antelope.utils.views.Tabs
import be.jaltetec.coreviews.address.ADPNAddress
import be.jaltetec.coreviews.address.AddressBasics
import be.jaltetec.coreviews.address.FlandersAddressView
import be.jaltetec.coreviews.rg.RadioGroup
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.launch

/**
 * Control type, client address and installation address of a certificate, one tab each in the
 * order of AddressV2ViewModel's completion map. A postal code outside the certificate's region is
 * refused on save.
 */
@OptIn(ExperimentalPagerApi::class)
class AddressV2Activity : BaseComponentActivity() {

    /**
     * One repository instance goes to the view model factory, to the Brussels and Flanders address
     * forms and to the unit list.
     */
    private val repository = AntelopeRepository()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no extras at all the order id falls back to 0L, and getLong also yields 0 when the
        // extras lack ORDER_ID.
        val orderId = intent?.extras?.getLong("ORDER_ID") ?: 0L
        // The factory gets the order id and repository, so the view model is built for this order.
        // ViewModelProvider hands back the same instance after a configuration change.
        vm = ViewModelProvider(this, OrderIdV2VMFactory(orderId, repository)).get(AddressV2ViewModel::class.java)
        setContent {
            // The pager always opens on the control type page (0).
            val pagerState = rememberPagerState(0)
            val scope = rememberCoroutineScope()
            // The result of ViewModelProvider is cast back to AddressV2ViewModel so the pages can
            // reach its flows and order.
            val model = vm as AddressV2ViewModel
            AppTheme {
                Scaffold(topBar = {
                    Column {
                        // The top bar's extra action is the next button, which hands over the
                        // current pager state to next.
                        OptionzMenu(
                            title = stringResource(R.string.certificate_button_address),
                            alternativeOptions = {
                                TextButton(onClick = { next(pagerState, model) }) {
                                    Text(stringResource(R.string.action_next))
                                }
                            }
                        )
                        // The three tabs follow the pager pages 0 to 2. The coroutine emits the
                        // picked page to tabPage first and then animates the pager to it.
                        Tabs(pagerState, listOf(
                            Pair(stringResource(R.string.address_label_certification_type), Icons.Filled.Settings),
                            Pair(stringResource(R.string.certificate_button_address), Icons.Filled.Person),
                            Pair(stringResource(R.string.address_tab_installation), Icons.Filled.Home),
                        )) { page -> scope.launch { model.tabPage.emit(page); pagerState.animateScrollToPage(page) } }
                    }
                }) { padding ->
                    HorizontalPager(count = 3, state = pagerState, modifier = Modifier.padding(padding)) { page ->
                        val pageModifier = Modifier
                            .fillMaxWidth()
                            .padding(dimensionResource(R.dimen.activity_padding))
                            .verticalScroll(rememberScrollState())
                        // Page 1 edits hoofdAdres and page 2 edits installatieAdres. If
                        // certification is null, both address pages get null and render nothing.
                        when (page) {
                            0 -> TypeContent(pageModifier, model)
                            1 -> AddressContent(pageModifier, model, model.order.certification?.hoofdAdres)
                            else -> AddressContent(pageModifier, model, model.order.certification?.installatieAdres)
                        }
                    }
                }
            }
        }
    }

    /** The fuel part follows the addresses. */
    override fun nextAction() {
        // The caller reads the "next" extra to learn which certificate part comes after the
        // addresses.
        val result = Intent()
        result.putExtra("next", CertificatePart.FUEL.value)
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    /**
     * For example, with 3 pages: on page 2 the whole model must pass isComplete, while on page 1
     * only completionCheckMap[1] must be true, so a missing entry counts as incomplete.
     */
    private fun next(pagerState: PagerState, vm: AddressV2ViewModel) {
        val last = pagerState.currentPage >= pagerState.pageCount - 1
        val complete = if (last) vm.isComplete() else vm.completionCheckMap[pagerState.currentPage] == true
        performNextAction(complete) {
            // The last page ends the activity through nextAction, and any other page moves on
            // through nextPage in the activity's lifecycle scope.
            if (last) nextAction() else lifecycleScope.launch { nextPage(vm, pagerState) }
        }
    }

    @Composable
    fun TypeContent(modifier: Modifier, vm: AddressV2ViewModel) {
        // type and check are read as state, so a new selection or a raised check flag recomposes
        // this page.
        val type by vm.controlType.collectAsState()
        val check by vm.check.collectAsState()
        // "B" picks the Brussels types and "W" the Wallonia types. Any other region, null
        // included, falls back to the Flanders types, each given as its value paired with its
        // name.
        val types = when (vm.order.certification?.gewest) {
            "B" -> BrusselsCertificateControlTypes.values().map { it.value to it.name }
            "W" -> WalloniaCertificateControlTypes.values().map { it.value to it.name }
            else -> FlandersCertificateControlTypes.values().map { it.value to it.name }
        }
        Column(modifier) {
            // A selection is written to the certificate's typeControle and also emitted to
            // controlType so the radio group shows it. Once check is set, a type of 0 or less is
            // flagged as an error.
            RadioGroup(
                label = stringResource(R.string.address_label_certification_type),
                selectedOption = type,
                onSelect = {
                    vm.order.certification?.typeControle = it
                    lifecycleScope.launch { vm.controlType.emit(it) }
                },
                isError = check && type <= 0,
                isVertical = true,
                options = types.toTypedArray()
            )
        }
    }

    @Composable
    fun AddressContent(modifier: Modifier, vm: AddressV2ViewModel, address: Address?) {
        // With no address to edit, the page draws nothing.
        if (address == null) return
        // The value is thrown away; reading it subscribes this page to recompose, so each refresh
        // re-runs it and the forms show the Address fields that were changed in place.
        vm.recompose.collectAsState(0).value
        val check by vm.check.collectAsState()
        val cities by vm.zipCodesState.collectAsState()
        val certificate = vm.order.certification
        // Identity, not equality, tells the installation address apart, so a client address with
        // the same content still counts as the client one.
        val installation = address === certificate?.installatieAdres
        // Keyed on the address, so the Brussels unit list starts hidden again whenever another
        // address is shown.
        var showUnits by remember(address) { mutableStateOf(false) }
        // The view model's cities are turned into the zip code type the address forms take, again
        // on each recomposition.
        val zipCodes = cities.map { it.toXMobileZipCode() }
        // The form scrolls above the unit list, which takes the rest of the page when shown.
        Column(Modifier.fillMaxSize()) {
            // The form may shrink to its content, leaving the rest of the column to the unit list,
            // which takes weight 1.
            val formModifier = Modifier.weight(1f, fill = false).then(modifier)
            // Brussels and Flanders addresses are looked up in the regions' address finders.
            when (certificate?.gewest) {
                "B" -> ADPNAddress(
                    modifier = formModifier,
                    unitNumber = if (installation) address.externalId else null,
                    environment = address.environmentalPermitNumber ?: "",
                    peb = address.pebReference ?: "",
                    buildingName = address.buildingName ?: "",
                    floor = address.floor ?: "",
                    checkFloor = installation,
                    name = address.naam ?: "",
                    postalCode = address.postcode ?: "",
                    city = address.gemeente ?: "",
                    house = address.huisnummer ?: "",
                    street = address.straat ?: "",
                    telephone = address.telefoon ?: "",
                    cellphone = address.gsm ?: "",
                    mail = address.mail ?: "",
                    langId = address.taal,
                    unitId = address.unitId ?: "",
                    environmentEnabled = check && installation && certificate.isInstallation() &&
                        address.environmentalPermitNumber.isNullOrBlank(),
                    onChangeEnvironment = { address.environmentalPermitNumber = it; refresh(vm) },
                    onChangePEB = { address.pebReference = it; refresh(vm) },
                    onChangeBuildingName = { address.buildingName = it; refresh(vm) },
                    onChangeFloor = { address.floor = it; refresh(vm) },
                    onChangeName = { address.naam = it; refresh(vm) },
                    onChangePC = { address.postcode = it.postalCode; address.gemeente = it.city; refresh(vm) },
                    onChangeStreet = { address.straat = it; refresh(vm) },
                    onChangeHouse = { address.huisnummer = it; refresh(vm) },
                    onChangeTelephone = { address.telefoon = it; refresh(vm) },
                    onChangeCellphone = { address.gsm = it; refresh(vm) },
                    onChangeMail = { address.mail = it; refresh(vm) },
                    onChangeLanguage = { address.taal = it; refresh(vm) },
                    onChangeAddressId = { address.externalId = it; refresh(vm) },
                    onClickUnitId = { showUnits = true },
                    availableLanguages = mapOf(0 to "NL", 1 to "FR"),
                    useSuggestions = true,
                    check = check,
                    cities = zipCodes,
                    repo = repository,
                )
                "V" -> FlandersAddressView(
                    modifier = formModifier,
                    addressId = address.externalId,
                    name = address.naam ?: "",
                    postalCode = address.postcode ?: "",
                    city = address.gemeente ?: "",
                    house = address.huisnummer ?: "",
                    street = address.straat ?: "",
                    telephone = address.telefoon ?: "",
                    cellphone = address.gsm ?: "",
                    mail = address.mail ?: "",
                    language = address.taal,
                    onChangeName = { address.naam = it; refresh(vm) },
                    onChangePC = { address.postcode = it.postalCode; address.gemeente = it.city; refresh(vm) },
                    onChangeStreet = { address.straat = it; refresh(vm) },
                    onChangeHouse = { address.huisnummer = it; refresh(vm) },
                    onChangeTelephone = { address.telefoon = it; refresh(vm) },
                    onChangeCellphone = { address.gsm = it; refresh(vm) },
                    onChangeMail = { address.mail = it; refresh(vm) },
                    onChangeLanguage = { address.taal = it; refresh(vm) },
                    onChangeAddressId = { address.externalId = it; refresh(vm) },
                    availableLanguages = mapOf(0 to "NL", 1 to "FR"),
                    expandSuggestionsOnFocus = true,
                    cities = zipCodes,
                    isEditable = true,
                    repo = repository,
                )
                else -> AddressBasics(
                    modifier = formModifier,
                    addressId = address.externalId,
                    name = address.naam ?: "",
                    postalCode = address.postcode ?: "",
                    city = address.gemeente ?: "",
                    house = address.huisnummer ?: "",
                    street = address.straat ?: "",
                    telephone = address.telefoon ?: "",
                    cellphone = address.gsm ?: "",
                    mail = address.mail ?: "",
                    language = address.taal,
                    onChangeName = { address.naam = it; refresh(vm) },
                    onChangePC = { address.postcode = it.postalCode; address.gemeente = it.city; refresh(vm) },
                    onChangeStreet = { address.straat = it; refresh(vm) },
                    onChangeHouse = { address.huisnummer = it; refresh(vm) },
                    onChangeTelephone = { address.telefoon = it; refresh(vm) },
                    onChangeCellphone = { address.gsm = it; refresh(vm) },
                    onChangeMail = { address.mail = it; refresh(vm) },
                    onChangeLanguage = { address.taal = it; refresh(vm) },
                    availableLanguages = mapOf(0 to "NL", 1 to "FR"),
                    cities = zipCodes,
                    check = check,
                )
            }
            // The unit list appears only on the installation page once an external id is set. In
            // Brussels it also waits for onClickUnitId to set showUnits. The check above rules out
            // a null id before the !! below.
            if (installation && !address.externalId.isNullOrBlank() && (certificate?.gewest != "B" || showUnits)) {
                AddressUnitsView(
                    modifier = Modifier.weight(1f),
                    adpnId = address.externalId!!,
                    onConfirmUnit = { unit -> address.unitId = unit.unit.id; refresh(vm) },
                    repo = repository
                )
            }
        }
    }

    /**
     * Used as the last counter value when recompose has nothing in its replay cache yet.
     */
    private var lastRefresh = 0

    private fun refresh(vm: AddressV2ViewModel) {
        lifecycleScope.launch {
            // The counter stays in 1 to 1000 and always differs from the last value: 5 becomes 6,
            // and 1000 becomes 1000 % 1000 + 1 = 1.
            lastRefresh = (vm.recompose.replayCache.lastOrNull() ?: lastRefresh) % 1000 + 1
            vm.recompose.emit(lastRefresh)
        }
    }
}

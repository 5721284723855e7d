/*
 * Builds a Compose form for the company details attached to one order, whose id comes from the
 * launching intent, and binds it to a CompanyV2ViewModel. Every edit is written twice: onto
 * vm.company, and into local Compose state that drives what the fields show. A subcontracting
 * checkbox enables the fields and shows a list of stored companies; tapping one copies its values
 * into the form, and swiping one deletes it. Error highlighting appears only once the view model's
 * check flag is true.
 */
package be.jaltetec.antelope.certificate.company.v2

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.ViewModelProvider

import be.jaltetec.antelope.certificate.BaseComponentActivity
import be.jaltetec.antelope.certificate.company.v2.composables.CompanySuggester
import be.jaltetec.antelope.utils.AppTheme
import be.jaltetec.antelope.utils.enums.YesNo
import be.jaltetec.antelope.utils.factory.OrderIdVMFactory
import be.jaltetec.coreviews.checkbox.LabeledCheckbox
import be.jaltetec.coreviews.postal.PostalCityView
import be.jaltetec.coreviews.rg.RadioGroup
import be.jaltetec.antelope.R

class CompanyV2Activity : BaseComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // getLong returns 0 when the key is absent, and the elvis covers a missing intent or
        // extras, so the view model always receives a number, 0L in both cases.
        val orderId = intent?.extras?.getLong("ORDER_ID") ?: 0L
        // vm is not declared in this class and is typed more loosely than CompanyV2ViewModel,
        // hence the cast below; ViewModelProvider hands back the same instance for this activity
        // across configuration changes, so the factory's order id only matters the first time.
        vm = ViewModelProvider(this, OrderIdVMFactory(orderId))[CompanyV2ViewModel::class.java]
        setContent {
            AppTheme {
                CompanyContent(vm = vm as CompanyV2ViewModel)
            }
        }
    }

    /**
     * Finishing the screen is done by simulating a back press, so whatever back handling applies
     * also runs here.
     */
    override fun nextAction() {
        onBackPressed()
    }

    @Composable
    fun CompanyContent(
        modifier: Modifier = Modifier,
        vm: CompanyV2ViewModel
    ) {
        val context = LocalContext.current

        // subContractor is both collected here and written directly by the checkbox, so toggling
        // it recomposes this function; false is shown until the first value arrives.
        val subContractorValue by vm.subContractor.collectAsState(initial = false)
        // These remember calls take no keys, so they copy vm.company once per composition; later
        // edits must update both the local copy and vm.company, which every callback below does.
        // Null fields start as an empty string.
        var address by remember { mutableStateOf(vm.company.address ?: "") }
        var phone by remember { mutableStateOf(vm.company.phone ?: "") }
        var name by remember { mutableStateOf(vm.company.name ?: "") }
        var vat by remember { mutableStateOf(vm.company.vat ?: "") }
        var postalCode by remember { mutableStateOf(vm.company.postalCode ?: "") }
        var city by remember { mutableStateOf(vm.company.city ?: "") }
        var fax by remember { mutableStateOf(vm.company.fax ?: "") }
        var oca by remember { mutableStateOf(vm.company.oca) }

        // Until check becomes true no field is flagged, even if blank.
        val check by vm.check.collectAsState(initial = false)

        // A local copy of the stored companies, so a swiped entry can disappear immediately
        // without waiting on the view model.
        var companies by remember { mutableStateOf(vm.baseCompanies.toList()) }

        val zipCodes by vm.zipCodesState.collectAsState()

        Column(
            modifier = modifier.padding(dimensionResource(id = R.dimen.activity_padding)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                text = stringResource(id = R.string.company_page_title)
            )

            LabeledCheckbox(
                label = stringResource(id = R.string.company_subcontracting),
                checked = subContractorValue,
                onCheckedChange = { vm.subContractor.value = it }
            )

            // Hidden when subcontracting is off or no stored companies remain; swiping away the
            // last one removes the suggester and its divider.
            if (subContractorValue && companies.isNotEmpty()) {
                CompanySuggester(
                    suggestedCompanies = companies,
                    onCompanyClick = {
                        vm.company.address = it.address
                        vm.company.phone = it.phone
                        vm.company.name = it.name
                        vm.company.vat = it.vat
                        vm.company.postalCode = it.postalCode
                        vm.company.city = it.city
                        vm.company.fax = it.fax
                        vm.company.oca = it.oca

                        address = it.address ?: ""
                        phone = it.phone ?: ""
                        name = it.name ?: ""
                        vat = it.vat ?: ""
                        postalCode = it.postalCode ?: ""
                        city = it.city ?: ""
                        fax = it.fax ?: ""
                        oca = it.oca
                    },
                    onSwipe = {
                        vm.deleteBaseCompany(it)
                        companies = companies.filter { cc -> cc.id != it.id }
                    }
                )
                HorizontalDivider()
            }

            OutlinedTextField(
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                maxLines = 1,
                enabled = subContractorValue,
                label = { Text(stringResource(R.string.company_name)) },
                value = name,
                isError = subContractorValue &&
                        check &&
                        vm.company.isNameMandatory(vm.order.certification?.gewest) && !vm.company.isNameCorrect(),
                onValueChange = {
                    if (it.length <= 100) {
                        // Input longer than 100 characters is rejected as a whole rather than
                        // truncated: pasting text that would reach 101 characters leaves the
                        // previous name unchanged. The other fields follow the same pattern with
                        // their own limits.
                        vm.company.name = it
                        name = it
                    }
                }
            )
            OutlinedTextField(
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                maxLines = 1,
                enabled = subContractorValue,
                label = { Text(stringResource(R.string.company_vat)) },
                value = vat,
                isError = subContractorValue && check && vat.isBlank(),
                onValueChange = {
                    if (it.length <= 20) {
                        vm.company.vat = it
                        vat = it
                    }
                }
            )
            OutlinedTextField(
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                maxLines = 1,
                enabled = subContractorValue,
                label = { Text(stringResource(R.string.company_address)) },
                value = address,
                isError = subContractorValue && check && address.isBlank(),
                onValueChange = {
                    if (it.length <= 200) {
                        vm.company.address = it
                        address = it
                    }
                }
            )
            // The postal code and city limits are checked separately, so an update carrying a
            // five-character postal code and a valid city still stores the city while keeping the
            // old postal code.
            PostalCityView(
                enabled = subContractorValue,
                postalCode = postalCode,
                city = city,
                onValueChange = {
                    if (it.postalCode.length <= 4) {
                        vm.company.postalCode = it.postalCode
                        postalCode = it.postalCode
                    }
                    if (it.city.length <= 50) {
                        vm.company.city = it.city
                        city = it.city
                    }
                },
                cities = zipCodes.map { it.toXMobileZipCode() }
            )
            OutlinedTextField(
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                maxLines = 1,
                enabled = subContractorValue,
                label = { Text(stringResource(R.string.company_phone)) },
                trailingIcon = if (vm.order.certification?.gewest == "B" && !vm.company.isPhoneCorrect()) {
                    {
                        Icon(
                            painter = painterResource(R.drawable.ic_info),
                            contentDescription = context.getString(R.string.company_phone_error)
                        )
                    }
                } else {
                    null
                },
                value = phone,
                isError = subContractorValue && check && !vm.company.isPhoneCorrect(),
                onValueChange = {
                    if (it.length <= 33) {
                        vm.company.phone = it
                        phone = it
                    }
                }
            )
            // Fax has a length limit but no error state.
            OutlinedTextField(
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                maxLines = 1,
                enabled = subContractorValue,
                label = { Text(stringResource(R.string.company_fax)) },
                value = fax,
                onValueChange = {
                    if (it.length <= 50) {
                        vm.company.fax = it
                        fax = it
                    }
                }
            )

            // The yes/no question appears only for gewest "W" with subcontracting on; for other
            // gewest values oca keeps whatever value it was loaded or copied with.
            if (vm.order.certification?.gewest == "W" && subContractorValue) {
                RadioGroup(
                    label = stringResource(R.string.company_aco),
                    options = arrayOf(
                        YesNo.YES.value to stringResource(R.string.app_radio_yes),
                        YesNo.NO.value to stringResource(R.string.app_radio_no),
                    ),
                    onSelect = { value ->
                        vm.company.oca = value
                        oca = value
                    },
                    isError = check && oca <= 0,
                    selectedOption = oca
                )
            }
        }
    }
}

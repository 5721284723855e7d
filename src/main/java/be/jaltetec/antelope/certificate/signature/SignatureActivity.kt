/*
 * Builds the screen where a certification order is signed: a read-only summary of the conformity
 * answers for the order's region, two mutually exclusive "no signature" checkboxes, the signer's
 * details with the client signature, and the technician's details with the technician signature.
 * onCreate picks the view model either by local order id or by external order number, then sets
 * the Compose content. The composables write straight into vm.conformity and vm.signature and keep
 * local Compose state copies so the fields redraw. The vm.check flow turns on error highlighting,
 * and vm.signable decides whether the client sketch pad or a placeholder image is shown.
 * nextAction saves, and moves on only when the data is both saved and complete.
 */
package be.jaltetec.antelope.certificate.signature

import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.BaseComponentActivity
import be.jaltetec.antelope.certificate.fuel.FuelTypes
import be.jaltetec.antelope.db.AntelopeRepository
import be.jaltetec.antelope.technician.Technician
import be.jaltetec.antelope.utils.AppTheme
import be.jaltetec.antelope.utils.extensions.toDate
import be.jaltetec.antelope.utils.extensions.toRealmInstant
import be.jaltetec.antelope.utils.factory.OrderExternalNumberVMFactory
import be.jaltetec.core.extensions.isValid
import be.jaltetec.core.extensions.isInvalidMail
import be.jaltetec.core.extensions.isNotNullOrBlank
import be.jaltetec.core.extensions.toast
import be.jaltetec.core.extensions.toString
import be.jaltetec.coreviews.checkbox.LabeledCheckbox
import be.jaltetec.coreviews.outlinedtextfields.TimeOutlinedTextField
import be.jaltetec.coreviews.rg.RadioGroup
import be.jaltetec.coreviews.sketch.SketchField
import be.jaltetec.coreviews.utils.size.SizeFactory
import be.jaltetec.coreviews.utils.size.WindowSizeClass
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every field and signature input writes into the shared view model set by setVm. The nextAction
 * override reads that same view model, so every composable here assumes setVm has already run.
 */
class SignatureActivity : BaseComponentActivity() {

    /**
     * The view model must be set before setContent, because the composed content reads it through
     * the composables below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = intent
        // A missing extra or a missing extras bundle both become 0, and 0 selects the lookup by
        // external order number.
        val orderLocalId = intent?.extras?.getLong("ORDER_ID") ?: 0L

        // Any positive local id wins, and the external number is then passed as null. Otherwise
        // the local id is null and the string extra is used. The factory always gets exactly one
        // of the two keys.
        if(orderLocalId > 0){
            val factory = OrderExternalNumberVMFactory(
                null,
                orderLocalId,
                AntelopeRepository()
            )
            setVm(ViewModelProvider(this, factory)[SignatureViewModel::class.java])
        }
        else {
            // This may be null when the extra is absent. The factory receives it unchanged.
            val externalOrderNumber = intent?.extras?.getString("order_number")

            // A NullPointerException thrown while building the factory or the view model is
            // treated as "no order". The user sees a toast and the activity is finished.
            try {
                val factory = OrderExternalNumberVMFactory(
                    externalOrderNumber,
                    null,
                    AntelopeRepository()
                )

                setVm(ViewModelProvider(this, factory)[SignatureViewModel::class.java])
            }
            catch (e: NullPointerException){
                toast(R.string.certificate_no_order)
                super.finish()
            }
        }

        // The UI is wrapped in the app theme, and the composable returned for this activity is
        // invoked immediately.
        setContent { AppTheme {
            SignatureActivityOnCreateContent(this)()
        } }
    }

    /**
     * The whole constraint layout scrolls vertically. The screen width in dp is passed down so the
     * content can adapt its layout, and the same modifier is handed to the inner content as well.
     */
    @Composable
    fun SignatureContent(modifier: Modifier, vm: SignatureViewModel) {

        val configuration = LocalConfiguration.current

        ConstraintLayout(
            modifier = modifier
                .verticalScroll(rememberScrollState()),
            content = {

                SignatureConstraintContent(
                    vm = vm,
                    screenWidth = configuration.screenWidthDp.dp,
                    modifier = modifier,
                    activity = this@SignatureActivity
                )
            }
        )
    }

    /**
     * Adds text to, or removes text from, the free "other remark" of the conformity, and treats a
     * null remark as empty. For example, with the remark "abc" and checked set to true, the result
     * is "abcX" for the text "X". Unchecking turns "abcX" back into "abc".
     */
    private fun setRemark(checked: Boolean, text: String, vm: SignatureViewModel){
        var remark = ""

        // A null remark stays as the empty string, so the append below starts from nothing.
        vm.conformity.andereOpmerking?.let {
            remark = it
        }

        // The check for whether the text is already there ignores case. Ticking the box twice
        // therefore never adds the text twice.
        if(checked){
            if(!remark.contains(text, true)){
                remark += text
            }
        }
        else {
            // Every exact occurrence of the text is removed here, and this match is
            // case-sensitive.
            remark = remark.replace(text, "")
        }

        // The result is written back even when it is empty, so a null remark becomes "" after any
        // toggle.
        vm.conformity.andereOpmerking = remark
    }

    /**
     * Shows a centred heading and then the read-only block for the region code of the
     * certification. Any other code, or a null certification, shows only the heading.
     */
    @Composable
    fun IntroContent(
        modifier: Modifier = Modifier,
        vm: SignatureViewModel
    ) {
        Column(
            modifier = modifier.padding(
                dimensionResource(id = R.dimen.activity_padding)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                text = stringResource(id = R.string.signature_knowledge),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h6
            )

            // "W", "V" and "B" are the only handled region codes. Their blocks differ in which
            // conformity fields they show.
            when(vm.order.certification?.gewest){
                "W" -> IntroWallonia(
                    modifier = Modifier.fillMaxWidth(),
                    vm = vm)
                "V" -> {
                    IntroFlanders(
                        modifier = Modifier.fillMaxWidth(),
                        vm = vm)
                }
                "B" -> IntroBrussels(
                    modifier = Modifier.fillMaxWidth(),
                    vm = vm)
            }
        }
    }

    /**
     * Shows read-only conformity data. Every control has an empty callback and is disabled, so
     * nothing can be changed here.
     */
    @Composable
    fun IntroWallonia(modifier: Modifier, vm: SignatureViewModel) {
        // The overall conformity is coded 1 for yes and 0 for no.
        RadioGroup(
            modifier = modifier,
            label = stringResource(id = R.string.conformity_walloon_conform),
            selectedOption = vm.conformity.conformGlobaal,
            onSelect = {},
            isEnabled = false,
            isVerticalOptions = true,
            isVertical = true,
            options = arrayOf(
                1 to stringResource(id = R.string.app_radio_yes),
                0 to stringResource(id = R.string.app_radio_no)
            )
        )

        OutlinedTextField(
            value = vm.conformity.gebrekenOpmerking ?: "",
            onValueChange = { },
            modifier = modifier,
            enabled = false,
            label = { Text(stringResource(id = R.string.conformity_anomalies)) }
        )
        // Only a certification that reports isInstallation() as true shows the restoring-measures
        // remark. A null certification skips it.
        if (vm.order.certification?.isInstallation() == true){

            OutlinedTextField(
                value = vm.conformity.maatregelenOpmerking ?: "",
                onValueChange = { },
                modifier = modifier,
                enabled = false,
                label = { Text(stringResource(id = R.string.conformity_restoring)) }
            )
        }
    }

    /**
     * Shows the Brussels answers read-only. All options use 1 for yes and 2 for no. Options stack
     * vertically unless the width class is Expanded.
     */
    @Composable
    fun IntroBrussels(modifier: Modifier, vm: SignatureViewModel) {
        val configuration = LocalConfiguration.current
        // The width class is derived from the current screen width in dp. It decides below whether
        // each radio group lays out vertically.
        val widthSizeClass = SizeFactory.getWidthSizeClass(width = configuration.screenWidthDp.dp)


        // The radio groups here pass a label composable that receives its modifier from
        // RadioGroup, instead of a plain string.
        RadioGroup(
            modifier = modifier,
            label = { Text(text = stringResource(id = R.string.signature_exigence_title), modifier = it) },
            selectedOption = vm.conformity.exigenceComplied,
            onSelect = {},
            isEnabled = false,
            isVerticalOptions = true,
            isVertical = widthSizeClass != WindowSizeClass.Expanded,
            options = arrayOf(
                1 to stringResource(id = R.string.app_radio_yes),
                2 to stringResource(id = R.string.app_radio_no)
            )
        )

        // The "no certificate" follow-up appears only when the first answer is 2 (no).
        if(vm.conformity.exigenceComplied == 2){
            RadioGroup(
                modifier = modifier,
                label = { Text(text = stringResource(id = R.string.signature_exigence_no_certificate), modifier = it) },
                selectedOption = vm.conformity.exigenceCompliedNo,
                onSelect = {},
                isEnabled = false,
                isVerticalOptions = true,
                isVertical = widthSizeClass != WindowSizeClass.Expanded,
                options = arrayOf(
                    1 to stringResource(id = R.string.app_radio_yes),
                    2 to stringResource(id = R.string.app_radio_no)
                )
            )
        }

        // This condition depends only on exigenceCompliedNo, not on exigenceComplied. A stored 1
        // therefore shows this group even when the first answer is yes.
        if(vm.conformity.exigenceCompliedNo == 1){
            RadioGroup(
                modifier = modifier,
                label = { Text(text = stringResource(id = R.string.signature_exigence_minor_deviations), modifier = it) },
                selectedOption = vm.conformity.exigenceCompliedYes,
                onSelect = {},
                isEnabled = false,
                isVerticalOptions = true,
                isVertical = widthSizeClass != WindowSizeClass.Expanded,
                options = arrayOf(
                    1 to stringResource(id = R.string.app_radio_yes),
                    2 to stringResource(id = R.string.app_radio_no)
                )
            )

        }

        RadioGroup(
            modifier = modifier,
            label = { Text(text = stringResource(id = R.string.signature_exigence_shutdown_protocol), modifier = it) },
            selectedOption = vm.conformity.shutdownProtocol,
            onSelect = {},
            isEnabled = false,
            isVerticalOptions = true,
            isVertical = widthSizeClass != WindowSizeClass.Expanded,
            options = arrayOf(
                1 to stringResource(id = R.string.app_radio_yes),
                2 to stringResource(id = R.string.app_radio_no)
            )
        )

        RadioGroup(
            modifier = modifier,
            label = { Text(text = stringResource(id = R.string.signature_exigence_complied), modifier = it) },
            selectedOption = vm.conformity.deviceComplied,
            onSelect = {},
            isEnabled = false,
            isVerticalOptions = true,
            isVertical = widthSizeClass != WindowSizeClass.Expanded,
            options = arrayOf(
                1 to stringResource(id = R.string.app_radio_yes),
                2 to stringResource(id = R.string.app_radio_no)
            )
        )


        // The condition tests for false, so a null certification hides the corrections field, just
        // as an installation does.
        if(vm.order.certification?.isInstallation() == false){

            OutlinedTextField(
                value = vm.conformity.deviceCompliedNo ?: "",
                onValueChange = { },
                modifier = modifier,
                enabled = false,
                label = { Text(stringResource(id = R.string.conformity_works_readiness_corrections)) },
            )
        }
    }

    /**
     * Shows the Flanders answers read-only. Options stack vertically only in the Compact width
     * class. The installation branch and the other branch show different conformity fields.
     */
    @Composable
    fun IntroFlanders(modifier: Modifier, vm: SignatureViewModel) {
        val configuration = LocalConfiguration.current
        val widthSizeClass = SizeFactory.getWidthSizeClass(width = configuration.screenWidthDp.dp)


        // Installations show three conformity questions coded 1/0 and three remark fields.
        // Everything else, including a null certification, takes the else branch.
        if(vm.order.certification?.isInstallation() == true){
            RadioGroup(
                modifier = modifier,
                label = stringResource(id = R.string.conformity_boiler_conform),
                selectedOption = vm.conformity.conformToestel,
                onSelect = {},
                isEnabled = false,
                isVerticalOptions = true,
                isVertical = widthSizeClass == WindowSizeClass.Compact,
                options = arrayOf(
                    1 to stringResource(id = R.string.app_radio_yes),
                    0 to stringResource(id = R.string.app_radio_no)
                )
            )

            RadioGroup(
                modifier = modifier,
                label = stringResource(id = R.string.conformity_chimney_conform),
                selectedOption = vm.conformity.conformAfvoer,
                onSelect = {},
                isEnabled = false,
                isVerticalOptions = true,
                isVertical = widthSizeClass == WindowSizeClass.Compact,
                options = arrayOf(
                    1 to stringResource(id = R.string.app_radio_yes),
                    0 to stringResource(id = R.string.app_radio_no)
                )
            )

            RadioGroup(
                modifier = modifier,
                label = stringResource(id = R.string.conformity_boiler_room_conform),
                selectedOption = vm.conformity.conformStookplaats,
                onSelect = {},
                isEnabled = false,
                isVerticalOptions = true,
                isVertical = widthSizeClass == WindowSizeClass.Compact,
                options = arrayOf(
                    1 to stringResource(id = R.string.app_radio_yes),
                    0 to stringResource(id = R.string.app_radio_no)
                )
            )

            OutlinedTextField(
                value = vm.conformity.conformInbreukenOpmerkingen ?: "",
                onValueChange = { },
                modifier = modifier,
                enabled = false,
                label = { Text(stringResource(id = R.string.conformity_breaches)) }
            )
            OutlinedTextField(
                value = vm.conformity.maatregelenOpmerking ?: "",
                onValueChange = { },
                modifier = modifier,
                enabled = false,
                label = { Text(stringResource(id = R.string.conformity_restoring)) }
            )
            OutlinedTextField(
                value = vm.conformity.conformAndereOpmerkingen ?: "",
                onValueChange = { },
                modifier = modifier,
                enabled = false,
                label = { Text(stringResource(id = R.string.conformity_other_issues)) }
            )
        }
        else {
            // In this group "no" is 2, while in the safety group below "no" is 0. A stored value
            // has to match the group it belongs to.
            RadioGroup(
                modifier = modifier,
                label = stringResource(id = R.string.conformity_works_good),
                selectedOption = vm.conformity.voldoetGeheel,
                onSelect = {},
                isEnabled = false,
                isVerticalOptions = true,
                isVertical = widthSizeClass == WindowSizeClass.Compact,
                options = arrayOf(
                    1 to stringResource(id = R.string.app_radio_yes),
                    2 to stringResource(id = R.string.app_radio_no)
                )
            )

            // The safety answer uses 1 for yes and 0 for no.
            RadioGroup(
                modifier = modifier,
                label = stringResource(id = R.string.conformity_works_safely),
                selectedOption = vm.conformity.veilig,
                onSelect = {},
                isEnabled = false,
                isVerticalOptions = true,
                isVertical = widthSizeClass == WindowSizeClass.Compact,
                options = arrayOf(
                    1 to stringResource(id = R.string.app_radio_yes),
                    0 to stringResource(id = R.string.app_radio_no)
                )
            )

            OutlinedTextField(
                value = vm.conformity.gebrekenOpmerking ?: "",
                onValueChange = { },
                modifier = modifier,
                enabled = false,
                label = { Text(stringResource(id = R.string.conformity_anomalies)) }
            )
            OutlinedTextField(
                value = vm.conformity.maatregelenOpmerking ?: "",
                onValueChange = { },
                modifier = modifier,
                enabled = false,
                label = { Text(stringResource(id = R.string.conformity_restoring)) }
            )

            // The value starts as false until vm.check emits. It only switches the remark field to
            // read-only, and the field is disabled anyway.
            val changed by vm.check.collectAsState(false)
            OutlinedTextField(
                value = vm.conformity.andereOpmerking ?: "",
                onValueChange = { },
                modifier = modifier,
                enabled = false,
                readOnly = changed,
                label = { Text(stringResource(id = R.string.conformity_other_issues)) }
            )
        }
    }

    /**
     * Two checkboxes record that the client refused to sign or was not at home. Each one writes
     * its label into the other remark through setRemark and then saves.
     */
    @Composable
    fun ExtraContent(
        modifier: Modifier = Modifier,
        vm: SignatureViewModel
    ) {
        val wontSign = stringResource(id = R.string.signature_wont_sign)
        val notHome = stringResource(id = R.string.signature_not_home)

        // The ticked state is derived from whether the remark already contains the label, ignoring
        // case. It is recomputed when the order id or the remark text changes.
        val wontSignChecked = rememberSaveable(vm.order.id, vm.conformity.andereOpmerking) {
            mutableStateOf(vm.conformity.andereOpmerking?.contains(wontSign, true) == true) }
        val notHomeChecked = rememberSaveable(vm.order.id, vm.conformity.andereOpmerking) {
            mutableStateOf(vm.conformity.andereOpmerking?.contains(notHome, true) == true) }

        // Ticking one box always unticks the other and removes its text. For example, with "wont
        // sign" stored, ticking "not home" leaves only "not home" in the remark. Unticking a box
        // leaves both boxes cleared.
        LabeledCheckbox(
            modifier = modifier,
            checked = wontSignChecked.value,
            label = wontSign,
            onCheckedChange = {
                wontSignChecked.value = it
                setRemark(wontSignChecked.value, wontSign, vm)

                notHomeChecked.value = false
                setRemark(notHomeChecked.value, notHome, vm)

                lifecycleScope.launch { vm.saveInformation() }
            }
        )
        // This mirrors the first checkbox with the roles swapped, so at most one of the two labels
        // stays in the remark after a change. The save runs in the activity's lifecycle scope.
        LabeledCheckbox(
            modifier = modifier ,
            checked = notHomeChecked.value,
            label = notHome,
            onCheckedChange = {
                notHomeChecked.value = it
                setRemark(notHomeChecked.value, notHome, vm)

                wontSignChecked.value = false
                setRemark(wontSignChecked.value, wontSign, vm)

                lifecycleScope.launch { vm.saveInformation() }
            }
        )
    }

    /**
     * Shows the signer fields, seeded once from vm.signature. Every edit writes both the local
     * state and vm.signature and marks the form as signable. The client sketch pad appears only
     * while vm.signable is true.
     */
    @Composable
    fun ClientContent(modifier: Modifier, vm: SignatureViewModel) {
        // These remember calls have no key, so the fields are seeded only on first composition.
        // Later changes to vm.signature show up only through the callbacks in this method.
        val name = remember { mutableStateOf(vm.signature.naamOndertekenaar ?: "")}
        val function = remember { mutableStateOf(vm.signature.hoedanigheidOndertekenaar ?: "")}
        val email = remember { mutableStateOf(vm.signature.emailOndertekenaar ?: "")}
        val signatureClientResult = remember { mutableStateOf(vm.signature.handtekeningKlant) }

        val context = LocalContext.current

        Row(
            modifier = modifier.height(35.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // This state is not stored in the view model and starts unticked each time the row
            // enters composition. Unticking it leaves the filled fields unchanged.
            val checked = remember { mutableStateOf(false) }

            Text(
                text = stringResource(id = R.string.signature_signer_title),
                style = MaterialTheme.typography.h6
            )

            LabeledCheckbox(
                modifier = Modifier.fillMaxWidth(),
                checked = checked.value,
                label = stringResource(id = R.string.signature_is_client),
                onCheckedChange = {
                    clientCheckChanged(vm, context = context, checked, name, function, email, it)
                }
            )
        }

        // The value stays false until vm.check emits true. After that, blank required fields are
        // marked as errors.
        val showValidation by vm.check.collectAsState(false)

        // Name
        OutlinedTextField(
            value = name.value,
            onValueChange = {
                vm.isSignable(true)

                if(it.length <= 50) {
                    // An edit that would make the text longer than 50 characters is dropped
                    // entirely. Pasting 60 characters changes nothing, but isSignable(true) has
                    // already been called.
                    vm.signature.naamOndertekenaar = it
                    name.value = it
                }
            },
            modifier = modifier,
            label = { Text(stringResource(id = R.string.signature_signer_name)) },
            isError = showValidation && name.value.isBlank(),
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Next
            ),
            singleLine = true
        )

        // Function
        OutlinedTextField(
            value = function.value,
            onValueChange = {
                vm.isSignable(true)

                if(it.length <= 50) {
                    vm.signature.hoedanigheidOndertekenaar = it
                    function.value = it
                }
            },
            modifier = modifier,
            label = { Text(stringResource(id = R.string.signature_signer_function)) },
            isError = showValidation && function.value.isBlank(),
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Next
            ),
            singleLine = true
        )

        // Email
        val keyboard = LocalSoftwareKeyboardController.current
        // A blank email is never flagged. Only a non-blank value that isInvalidMail rejects shows
        // an error after validation.
        OutlinedTextField(
            value = email.value,
            onValueChange = {
                vm.isSignable(true)

                if(it.length <= 50) {
                    vm.signature.emailOndertekenaar = it
                    email.value = it
                }
            },
            modifier = modifier,
            label = { Text(stringResource(id = R.string.signature_signer_email)) },
            isError = showValidation && email.value.isNotNullOrBlank() && email.value.isInvalidMail(),
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = {keyboard?.hide()}),
            singleLine = true
        )

        // The default is false, so the placeholder image is shown until vm.signable emits true.
        // Editing any signer field sets it.
        val showClientSignature by vm.signable.collectAsState(false)
        if (showClientSignature) {

            // The formatted installation address is shown as the description of the sketch pad. It
            // is null when there is no certification or no installation address.
            val address = vm.order.certification?.installatieAdres?.toFormattedString()

            SketchField(
                modifier = Modifier.fillMaxWidth().aspectRatio(1f),
                imageUrl = signatureClientResult.value,
                bordered = showValidation && signatureClientResult.value.isNullOrBlank(),
                onSigned = {
                    clientSignatureChanged(vm, signatureClientResult, it)
                },
                description = address,
                id = R.id.ivClient
            )
        }
        else {
            // The placeholder fills the same square area as the sketch pad, so the layout does not
            // jump when the pad appears.
            Image(
                painter = painterResource(id = R.drawable.ic_signature),
                contentDescription = stringResource(id = R.string.signature_technician_signer_client),
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .pointerInput(Unit) {
                        // A tap only shows a hint and reports isSignable(false). It never opens
                        // the sketch pad itself.
                        detectTapGestures {
                            this@SignatureActivity.toast(R.string.all_need_checked)
                            vm.isSignable(false)
                        }
                    }
            )
        }
    }

    /**
     * Shows the technician fields and signature. Like the client fields, each field keeps a local
     * copy and writes vm.signature on every accepted edit.
     */
    @Composable
    fun TechnicianContent(modifier: Modifier, vm: SignatureViewModel) {
        // Despite its name, this state holds erkenningNummer and feeds the registration-number
        // field below.
        val technicianName = remember { mutableStateOf(vm.signature.erkenningNummer ?: "") }
        // Despite its name, this state holds techniekerNaam and feeds the company field.
        val recognitionNumber = remember { mutableStateOf(vm.signature.techniekerNaam ?: "") }
        val signatureTechnicianResult = remember { mutableStateOf(vm.signature.handtekeningTechnieker) }
        val technicianFunction = remember { mutableStateOf(vm.signature.function ?: "") }

        val startDate = remember { mutableStateOf(vm.signature.uurBegin) }
        val endDate = remember { mutableStateOf(vm.signature.uurTot) }

        // This is the same validation flag as in the client section. It is false until vm.check
        // emits.
        val validation by vm.check.collectAsState(initial = false)

        Text(
            text = stringResource(id = R.string.signature_technician_title),
            modifier = Modifier.height(35.dp),
            style = MaterialTheme.typography.h6
        )

        Spacer(modifier = Modifier.height(8.dp))
        // Input over 50 characters is ignored whole, just as in the client fields.
        OutlinedTextField(
            value = recognitionNumber.value,
            onValueChange = {
                vm.isSignable(true)

                if(it.length <= 50) {
                    vm.signature.techniekerNaam = it
                    recognitionNumber.value = it
                }
            },
            modifier = modifier,
            label = { Text(stringResource(id = R.string.signature_technician_company)) },
            isError = validation && recognitionNumber.value.isBlank(),
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Next
            ),
            singleLine = true
        )

        // The registration number can only be edited in Wallonia or when all boilers burn solid fuel
        val errorRecognition = vm.order.certification?.gewest == "W" ||
                (vm.order.certification?.ketels?.all { it.fuel?.type == FuelTypes.SOLID.value } == true)

        // The length limit comes from Technician.getMaxRegistrationLength for the order's region.
        // Because `all` is true for an empty boiler list, a certification with no boilers also
        // enables this field, while a null list does not.
        OutlinedTextField(
            value = technicianName.value,
            onValueChange = {
                vm.isSignable(true)

                if(it.length <= Technician.getMaxRegistrationLength(vm.order.certification?.gewest)) {
                    vm.signature.erkenningNummer = it
                    technicianName.value = it
                }
            },
            modifier = modifier,
            enabled = errorRecognition,
            label = {
                Text(text = stringResource(id = R.string.signature_technician_send_registration_number))
            },
            isError = validation && vm.signature.isRegistrationNumberCorrect(vm.order.certification?.gewest).not(),
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Next
            ),
            singleLine = true
        )

        // Start and end times are asked for only in Flanders ("V").
        if(vm.order.certification?.gewest == "V") {
            Row(modifier = modifier) {
                // This field takes half the row width, and the end field takes the rest. Each
                // change is stored as a RealmInstant in both vm.signature and the local state.
                TimeOutlinedTextField(
                    modifier = Modifier.fillMaxWidth(0.5f),
                    date = startDate.value?.toDate(),
                    onValueChange = {
                        vm.isSignable(true)

                        vm.signature.uurBegin = it.toRealmInstant()
                        startDate.value = it.toRealmInstant()
                    },
                    label = stringResource(id = R.string.signature_hour_start),
                    isError = validation && !startDate.value?.toDate().isValid()
                )

                // This field is flagged after validation when isValid rejects the converted end
                // time.
                TimeOutlinedTextField(
                    modifier = Modifier.fillMaxWidth(),
                    date = endDate.value?.toDate(),
                    onValueChange = {
                        vm.isSignable(true)

                        vm.signature.uurTot = it.toRealmInstant()
                        endDate.value = it.toRealmInstant()
                    },
                    label = stringResource(id = R.string.signature_hour_end),
                    isError = validation && !endDate.value?.toDate().isValid()
                )
            }
        }

        // Signature technician
        if(vm.order.certification?.gewest != "B") {
            // The technician signature is shown for every region code except "B", including a null
            // code. A new image gets a file name built from the login user, the marker "T" and a
            // timestamp. Clearing the signature sets the file name to null.
            SketchField(
                modifier = Modifier.fillMaxWidth().aspectRatio(1f),
                imageUrl = signatureTechnicianResult.value,
                onSigned = {
                    // File name of the stored signature image
                    vm.signature.signatureTechnician = if (!it.isNullOrBlank()) {
                        "${vm.login?.user}.T.${Date().toString("yyyyMMddHHmmSSS")}.jpg"
                    } else null

                    vm.signature.handtekeningTechnieker = it
                    vm.isSignable(true)
                    signatureTechnicianResult.value = it
                },
                bordered = validation && signatureTechnicianResult.value.isNullOrBlank(),
                id = R.id.ivTechnician
            )
        }
    }

    /**
     * Runs when the "signer is the client" box changes. Only ticking it fills the fields.
     * Unticking just clears the flag and keeps whatever was filled in.
     */
    private fun clientCheckChanged(
        model: SignatureViewModel,
        context: Context,
        checked: MutableState<Boolean>,
        name: MutableState<String>,
        function: MutableState<String>,
        email: MutableState<String>,
        it: Boolean
    ) {
        checked.value = it
        // The installation address is used only when its name is not blank. Otherwise the main
        // address is used, even when that address is null.
        if (it) {
            // Prefer the installation address when it has a name, otherwise use the main address
            val address = if (model.order.certification?.installatieAdres?.naam.isNotNullOrBlank()) {
                model.order.certification?.installatieAdres
            } else {
                model.order.certification?.hoofdAdres
            }

            // A null address leaves the name and email empty instead of failing.
            name.value = address?.naam ?: ""
            email.value = address?.mail ?: ""
            // The function is set to the checkbox's own label text. The three values are then
            // copied into vm.signature so they are kept without further typing.
            function.value = context.getString(R.string.signature_is_client)
            model.signature.hoedanigheidOndertekenaar = function.value
            model.signature.emailOndertekenaar = email.value
            model.signature.naamOndertekenaar = name.value
            model.isSignable(true)
        }
    }

    /**
     * Stores the client signature image. A non-blank image gets a file name built from the login
     * user, the marker "K" and a timestamp. A blank or null image clears the name.
     */
    private fun clientSignatureChanged(
        model: SignatureViewModel,
        signatureClientResult: MutableState<String?>,
        it: String?
    ) {
        // File name of the stored signature image
        model.signature.signatureClient = if (!it.isNullOrBlank()) {
            "${model.login?.user}.K.${Date().toString("yyyyMMddHHmmSSS")}.jpg"
        } else null

        // Unlike the technician pad, this path does not call isSignable.
        model.signature.handtekeningKlant = it
        signatureClientResult.value = it
    }

    /**
     * This override saves the signature data and continues only when the data is both saved and
     * complete.
     */
    override fun nextAction() {
        lifecycleScope.launch {

            // Completeness is checked before saving, so the decision below uses the state as it
            // was before the save ran.
            val valid = vm.isComplete()

            // Only a true result continues. False, or any other result, does nothing here.
            when (vm.saveInformation()){
                true -> {
                    if (valid) {
                        // Moving to the next step runs on the main dispatcher and only when the
                        // data was complete. An incomplete but saved form stays on this screen.
                        withContext(Dispatchers.Main) {
                            SignatureActivityNextActionCoroutine(this@SignatureActivity).invoke(this)
                        }
                    }
                }
                else -> {}
            }
        }
    }

}

/*
 * Renders the appointment-date questions of a conformity screen inside a ConstraintLayout and
 * keeps them in step with the view model. The class reads the region code and control type from
 * the view model's order and conformity and picks which date fields and yes/no groups to lay out.
 * Each edit goes to the view model through changeExpireRaw or changeConfirmRaw, and the results
 * sit in caller-owned MutableState holders. The extension function builds the class, runs it once
 * per composition, and then copies every holder back into vm.appointment and vm.conformity in a
 * SideEffect. The state-to-field pairing is therefore written in two places, and the two must stay
 * in line.
 */
package be.jaltetec.antelope.certificate.conformity.v2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.WalloniaCertificateControlTypes
import be.jaltetec.antelope.certificate.conformity.bxl.ConformityDates
import be.jaltetec.antelope.utils.extensions.toDate
import be.jaltetec.core.extensions.isValid
import be.jaltetec.coreviews.outlinedtextfields.DateOutlinedTextField
import be.jaltetec.coreviews.rg.RadioGroup

import io.realm.kotlin.types.RealmInstant

/**
 * A composable lambda that places its fields directly in the given ConstraintLayoutScope. It owns
 * no state: every value it shows or edits lives in the MutableState holders passed in.
 * Constraint-helper changes are reported through onHelpersChanged, and check switches on error
 * highlighting.
 */
class AppointmentQuestionsContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val vm: ConformityV2ViewModel,
    private val nextPeriodicControlStart: MutableState<RealmInstant?>,
    private val check: State<Boolean>,
    private val nextPeriodicControlEnd: MutableState<RealmInstant?>,
    private val nextDiagnosticStart: MutableState<RealmInstant?>,
    private val nextDiagnosticEnd: MutableState<RealmInstant?>,
    private val lastMaintenance: MutableState<RealmInstant?>,
    private val installationStop: MutableState<Int>,
    private val latestPossible: MutableState<RealmInstant?>,
    private val backInOperation: MutableState<Int>,
    private val nextPeriodicControl: MutableState<RealmInstant?>,
    private val nextMaintenance: MutableState<RealmInstant?>,
    private val nextCleanHeatSource: MutableState<RealmInstant?>,
    private val nextCleanChimney: MutableState<RealmInstant?>,
) : @Composable () -> Unit {

    /**
     * Each call resets the scope, creates fresh references and constrains every field it emits. So
     * one call fully describes the layout for the current view-model values, and fields whose
     * branch no longer applies simply drop out.
     */
    @Composable
    override fun invoke() {

        // The scope's helper hash is saved before reset so it can be compared once this pass has
        // built its constraints.
        val hashCodeNullable = scope.helpersHashCode

        // Without the reset, references from the previous pass would pile up and createRefs would
        // hand out new ids each time.
        scope.reset()

        // The region code picks the layout. The let runs even when certification is null, so a
        // null or unknown code matches no branch and nothing is emitted.
        with(scope) {
            // Region of the certification: Wallonia, Flanders or Brussels
            vm.order.certification?.gewest.let { gewest ->
                when (gewest) {
                    "W" -> {
                        // Nine references are made up front, whether or not every branch below
                        // uses them, so any field can point at any other.
                        val (
                            nextPeriodicControlStartRef,
                            nextPeriodicControlEndRef,
                            diagnosticStartRef,
                            diagnosticEndRef,
                            lastMaintenanceRef,
                            wallonConformity1Ref,
                            wallonConformity2Ref,
                            latestPossibleRef,
                            backInOperationRef,
                        ) = scope.createRefs()

                        // The periodic-control start/end pair appears only when conformGlobaal is
                        // 1.
                        if (vm.conformity.conformGlobaal == 1) {
                            // next periodic control
                            DateOutlinedTextField(
                                date = nextPeriodicControlStart.value?.toDate(),
                                onValueChange = { date ->
                                    vm.changeExpireRaw(
                                        nextPeriodicControlStart,
                                        date,
                                    )
                                },
                                modifier = Modifier.constrainAs(nextPeriodicControlStartRef) {
                                    // The two 124dp fields form a horizontal chain. The start
                                    // field links to the end field's start, and the end field
                                    // links back to this one's end, so the pair is spread out
                                    // between the parent edges with 8dp margins. If the linked
                                    // target is gone, the margin drops to 0.
                                    top.linkTo(parent.top, margin = 16.dp)
                                    start.linkTo(parent.start, margin = 8.dp, goneMargin = 0.dp)
                                    end.linkTo(nextPeriodicControlEndRef.start, margin = 8.dp)
                                    width = Dimension.value(124.dp)
                                },
                                label = stringResource(R.string.conformity_walloon_date_control_between),
                                isError = check.value && !nextPeriodicControlStart.value?.toDate()
                                    .isValid(),
                            )
                            DateOutlinedTextField(
                                date = nextPeriodicControlEnd.value?.toDate(),
                                onValueChange = { date ->
                                    vm.changeExpireRaw(
                                        nextPeriodicControlEnd,
                                        date,
                                    )
                                },
                                modifier = Modifier.constrainAs(nextPeriodicControlEndRef) {
                                    // This is the mirror of the start field's constraints and
                                    // completes the two-way link that the chain needs. Removing
                                    // either link breaks the chain and lets the fields overlap.
                                    top.linkTo(parent.top, margin = 16.dp)
                                    start.linkTo(nextPeriodicControlStartRef.end, margin = 8.dp)
                                    end.linkTo(parent.end, margin = 8.dp, goneMargin = 0.dp)
                                    width = Dimension.value(124.dp)
                                },
                                label = stringResource(R.string.conformity_walloon_date_control_and),
                                isError = check.value && !nextPeriodicControlEnd.value?.toDate()
                                    .isValid(),
                            )
                        }


                        // Because && binds tighter than ||, this reads (installation and
                        // conformGlobaal is 1) or type is PERIODIC. A periodic control therefore
                        // shows the diagnostic and maintenance fields even when conformGlobaal is
                        // not 1.
                        if (vm.order.certification?.isInstallation() == true && vm.conformity.conformGlobaal == 1 || vm.order.certification?.typeControle == WalloniaCertificateControlTypes.PERIODIC.value) {

                            // The diagnostic start and end fields each pass their partner state as
                            // a third argument to changeExpireRaw. The end field passes the start,
                            // so the view model gets both bounds of the range on every edit.
                            DateOutlinedTextField(
                                date = nextDiagnosticStart.value?.toDate(),
                                onValueChange = { date ->
                                    vm.changeExpireRaw(
                                        nextDiagnosticStart,
                                        date,
                                        nextDiagnosticEnd,
                                    )
                                },
                                modifier = Modifier.constrainAs(diagnosticStartRef) {
                                    // The diagnostic row is anchored under the periodic-control
                                    // pair, field by field, with the same 124dp chain between the
                                    // parent edges.
                                    top.linkTo(nextPeriodicControlStartRef.bottom, margin = 8.dp)
                                    start.linkTo(parent.start, margin = 8.dp, goneMargin = 0.dp)
                                    end.linkTo(diagnosticEndRef.start, margin = 8.dp)
                                    width = Dimension.value(124.dp)
                                },
                                label = stringResource(R.string.conformity_walloon_date_diagnosis_between),
                                isError = check.value && !nextDiagnosticStart.value?.toDate()
                                    .isValid(),
                            )
                            DateOutlinedTextField(
                                date = nextDiagnosticEnd.value?.toDate(),
                                onValueChange = { date ->
                                    vm.changeExpireRaw(
                                        nextDiagnosticEnd,
                                        date,
                                        nextDiagnosticStart,
                                    )
                                },
                                modifier = Modifier.constrainAs(diagnosticEndRef) {
                                    // This end field sits under the periodic-control end field and
                                    // chains back to diagnosticStartRef. It mirrors the start
                                    // field so the two rows line up in columns.
                                    top.linkTo(nextPeriodicControlEndRef.bottom, margin = 8.dp)
                                    start.linkTo(diagnosticStartRef.end, margin = 8.dp)
                                    end.linkTo(parent.end, margin = 8.dp, goneMargin = 0.dp)
                                    width = Dimension.value(124.dp)
                                },
                                label = stringResource(R.string.conformity_walloon_date_diagnosis_and),
                                isError = check.value && !nextDiagnosticEnd.value?.toDate()
                                    .isValid(),
                            )
                            // The last-maintenance field has only top and start constraints and no
                            // end link. It sits at the left under the diagnostic start, which
                            // leaves the right side free for the non-conformity controls that
                            // anchor to it.
                            DateOutlinedTextField(
                                date = lastMaintenance.value?.toDate(),
                                onValueChange = { date ->
                                    vm.changeExpireRaw(
                                        lastMaintenance,
                                        date,
                                    )
                                },
                                modifier = Modifier.constrainAs(lastMaintenanceRef) {
                                    // lastMaintenanceRef is the anchor that both the 8..10 radio
                                    // group and the latest-possible field use for top and start.
                                    top.linkTo(diagnosticStartRef.bottom, margin = 8.dp)
                                    start.linkTo(parent.start, margin = 8.dp, goneMargin = 0.dp)
                                    width = Dimension.value(124.dp)
                                },
                                label = stringResource(R.string.conformity_walloon_date_last_maintenance),
                                isError = check.value && !lastMaintenance.value?.toDate()
                                    .isValid(),
                            )
                        }

                        // The non-conformity branches are tried in order, and only when
                        // conformGlobaal is 0. A typeControle inside 8..10 takes this first branch
                        // even if it would also match one of the later type checks.
                        if (vm.conformity.conformGlobaal == 0 && vm.order.certification?.typeControle in 8..10) {
                            // The vertical yes/no group stores 1 or 0 in installationStop.
                            // changeConfirmRaw is given -1 as the default, and the error test
                            // treats any value below 0 as unanswered.
                            RadioGroup(
                                modifier = Modifier.constrainAs(
                                    wallonConformity1Ref,
                                ) {
                                    // A negative top margin lifts the group 16dp above
                                    // lastMaintenance's top edge. Bias 1 pushes it fully to the
                                    // parent end, within the span from lastMaintenance's end to
                                    // the parent end.
                                    top.linkTo(lastMaintenanceRef.top, margin = (-16).dp)
                                    linkTo(
                                        lastMaintenanceRef.end,
                                        parent.end,
                                        bias = 1f,
                                    )
                                },
                                label = stringResource(R.string.conformity_walloon_non_conform_1),
                                selectedOption = installationStop.value,
                                onSelect = { value ->
                                    vm.changeConfirmRaw(
                                        field = installationStop,
                                        value = value,
                                        default = -1,
                                    )
                                },
                                isError = check.value && installationStop.value < 0,
                                isVertical = true,
                                options = arrayOf(
                                    1 to stringResource(id = R.string.app_radio_yes),
                                    0 to stringResource(R.string.app_radio_no),
                                ),
                            )

                            // This second date field is bound to the same lastMaintenance state as
                            // the field above. An edit in either one changes both, and the same
                            // value is written back to appointment.maintenance.
                            DateOutlinedTextField(
                                date = lastMaintenance.value?.toDate(),
                                onValueChange = { date ->
                                    vm.changeExpireRaw(
                                        lastMaintenance,
                                        date,
                                    )
                                },
                                modifier = Modifier
                                    .constrainAs(wallonConformity2Ref) {
                                        // The field is placed under the radio group and
                                        // left-aligned with it. The padding is added after
                                        // constrainAs, so the 16dp gap sits inside the constrained
                                        // box rather than acting as a constraint margin.
                                        top.linkTo(wallonConformity1Ref.bottom)
                                        start.linkTo(
                                            wallonConformity1Ref.start,
                                        )
                                    }
                                    .padding(top = 16.dp),
                                label = stringResource(R.string.conformity_walloon_non_conform_2),
                                isError = check.value && !lastMaintenance.value?.toDate()
                                    .isValid(),
                            )
                        } else if (vm.conformity.conformGlobaal == 0 && vm.order.certification?.typeControle == WalloniaCertificateControlTypes.PERIODIC.value) {
                            // latest replacement or decommissioning

                            DateOutlinedTextField(
                                date = latestPossible.value?.toDate(),
                                onValueChange = { date ->
                                    vm.changeExpireRaw(
                                        latestPossible,
                                        date,
                                    )
                                },
                                modifier = Modifier.constrainAs(latestPossibleRef) {
                                    // This uses the same anchor as the 8..10 radio group, but bias
                                    // 0 keeps the field flush against lastMaintenance's end
                                    // instead of the parent end.
                                    top.linkTo(lastMaintenanceRef.top, margin = (-16).dp)
                                    linkTo(
                                        lastMaintenanceRef.end,
                                        parent.end,
                                        bias = 0f,
                                    )
                                },
                                label = stringResource(R.string.conformity_walloon_non_conform_latest),
                                isError = check.value && !latestPossible.value?.toDate()
                                    .isValid(),
                            )
                        } else if (vm.conformity.conformGlobaal == 0 && vm.order.certification?.typeControle == WalloniaCertificateControlTypes.CONFORMITY_1.value) {

                            // This yes/no group lays out horizontally (no isVertical) and feeds
                            // backInOperation, using the same -1 default and the same less-than-0
                            // error rule as installationStop.
                            RadioGroup(
                                modifier = Modifier.constrainAs(
                                    backInOperationRef,
                                ) {
                                    // Its position is tied to wallonConformity1Ref, with the same
                                    // negative 16dp lift and bias 0 as the latest-possible field.
                                    top.linkTo(wallonConformity1Ref.top, margin = (-16).dp)
                                    linkTo(
                                        wallonConformity1Ref.end,
                                        parent.end,
                                        bias = 0f,
                                    )
                                },
                                label = stringResource(R.string.conformity_walloon_conformity_1_nc),
                                selectedOption = backInOperation.value,
                                onSelect = { value ->
                                    vm.changeConfirmRaw(
                                        field = backInOperation,
                                        value = value,
                                        default = -1,
                                    )
                                },
                                isError = check.value && backInOperation.value < 0,
                                options = arrayOf(
                                    1 to stringResource(id = R.string.app_radio_yes),
                                    0 to stringResource(R.string.app_radio_no),
                                ),
                            )
                        }

                        Text("")
                    }
                    "V" -> {
                        // The four references for the second region: one centred field, then
                        // either a single maintenance field or a cleaning pair.
                        val (nextPeriodicControlRef,
                            nextMaintenanceRef,
                            nextCleanHeatSourceRef,
                            nextCleanChimneyRef) = scope.createRefs()

                        DateOutlinedTextField(
                            date = nextPeriodicControl.value?.toDate(),
                            onValueChange = { date ->
                                vm.changeExpireRaw(
                                    nextPeriodicControl,
                                    date,
                                )
                            },
                            modifier = Modifier.constrainAs(nextPeriodicControlRef) {
                                // Bias 0.5 between the parent start and end centres the field
                                // horizontally at its natural width.
                                top.linkTo(parent.top, margin = 8.dp)
                                linkTo(
                                    parent.start,
                                    parent.end,
                                    bias = 0.5f,
                                )
                                // For installations the bottom is also linked to the maintenance
                                // field's top. With both top and bottom links, the vertical
                                // position follows the pair rather than the top margin alone.
                                if (vm.order.certification?.isInstallation() == true) {
                                    bottom.linkTo(nextMaintenanceRef.top)
                                }
                            },
                            label = stringResource(R.string.conformity_date_next_control),
                            isError = check.value && !nextPeriodicControl.value?.toDate()
                                .isValid(),
                        )

                        // Installations get one centred next-maintenance field. Any other
                        // certification gets the heat-source and chimney cleaning pair, laid out
                        // as a 124dp chain like the earlier rows.
                        if (vm.order.certification?.isInstallation() == true) {
                            DateOutlinedTextField(
                                date = nextMaintenance.value?.toDate(),
                                onValueChange = { date ->
                                    vm.changeExpireRaw(
                                        nextMaintenance,
                                        date,
                                    )
                                },
                                modifier = Modifier.constrainAs(nextMaintenanceRef) {
                                    top.linkTo(nextPeriodicControlRef.bottom, margin = 8.dp)
                                    linkTo(
                                        parent.start,
                                        parent.end,
                                        bias = 0.5f,
                                    )
                                },
                                label = stringResource(R.string.conformity_date_next_maintenance),
                                isError = check.value && !nextMaintenance.value?.toDate()
                                    .isValid(),
                            )
                        } else {
                            DateOutlinedTextField(
                                date = nextCleanHeatSource.value?.toDate(),
                                onValueChange = { date ->
                                    vm.changeExpireRaw(
                                        nextCleanHeatSource,
                                        date,
                                    )
                                },
                                modifier = Modifier.constrainAs(nextCleanHeatSourceRef) {
                                    // Both cleaning fields share the same top link under the
                                    // periodic-control field, so they sit side by side on one row.
                                    top.linkTo(nextPeriodicControlRef.bottom, margin = 8.dp)
                                    start.linkTo(parent.start, margin = 8.dp, goneMargin = 0.dp)
                                    end.linkTo(nextCleanChimneyRef.start, margin = 8.dp)
                                    width = Dimension.value(124.dp)
                                },
                                label = stringResource(R.string.conformity_date_next_boiler),
                                isError = check.value && !nextCleanHeatSource.value?.toDate()
                                    .isValid(),
                            )
                            DateOutlinedTextField(
                                date = nextCleanChimney.value?.toDate(),
                                onValueChange = { date ->
                                    vm.changeExpireRaw(
                                        nextCleanChimney,
                                        date,
                                    )
                                },
                                modifier = Modifier.constrainAs(nextCleanChimneyRef) {
                                    // This mirrors the heat-source field's links and completes the
                                    // chain; without the back-link, the pair is not spread out.
                                    top.linkTo(nextPeriodicControlRef.bottom, margin = 8.dp)
                                    start.linkTo(nextCleanHeatSourceRef.end, margin = 8.dp)
                                    end.linkTo(parent.end, margin = 8.dp, goneMargin = 0.dp)
                                    width = Dimension.value(124.dp)
                                },
                                label = stringResource(R.string.conformity_date_next_chimney),
                                isError = check.value && !nextCleanChimney.value?.toDate()
                                    .isValid(),
                            )
                        }
                    }
                    "B" -> {
                        // This region hands the work to ConformityDates with the conformity
                        // record. Reading the refresh flow's current value, starting at -1, makes
                        // this branch recompose each time the flow emits.
                        ConformityDates(
                            Modifier.fillMaxWidth(),
                            vm.conformity,
                            vm.refresh.collectAsState(initial = -1).value,
                            check.value,
                        )
                    }
                }
            }
        }

        // When the constraint helpers changed during this pass, the caller is told, so it can lay
        // out again with the new helpers.
        if (scope.helpersHashCode != hashCodeNullable) {
            onHelpersChanged()
        }
    }

}

/**
 * The appointment fields of the conformity screen, laid out in the enclosing ConstraintLayout.
 * What the fields show is what the appointment (and the conformity's installation stop) stores.
 */
@Composable
fun ConstraintLayoutScope.AppointmentConstraintContent(
    vm: ConformityV2ViewModel,
    mNpcStart: MutableState<RealmInstant?>,
    mCheck: Boolean,
    mNpcEnd: MutableState<RealmInstant?>,
    mNdStart: MutableState<RealmInstant?>,
    mNdEnd: MutableState<RealmInstant?>,
    mInstall: MutableState<RealmInstant?>,
    opzetting: MutableState<Int>,
    latest: MutableState<RealmInstant?>,
    bio_install: MutableState<Int>,
    npcEndU: MutableState<RealmInstant?>,
    nnU: MutableState<RealmInstant?>,
    ndStartU: MutableState<RealmInstant?>,
    ndEndU: MutableState<RealmInstant?>,
) {
    // A new instance is built and invoked on every composition, with a no-op onHelpersChanged, so
    // helper-hash changes are ignored here. rememberUpdatedState turns the plain mCheck Boolean
    // into the State the class needs and updates it each time.
    AppointmentQuestionsContent(
        this, {}, vm,
        nextPeriodicControlStart = mNpcStart,
        check = rememberUpdatedState(mCheck),
        nextPeriodicControlEnd = mNpcEnd,
        nextDiagnosticStart = mNdStart,
        nextDiagnosticEnd = ndEndU,
        lastMaintenance = mInstall,
        installationStop = opzetting,
        latestPossible = latest,
        backInOperation = bio_install,
        nextPeriodicControl = npcEndU,
        nextMaintenance = nnU,
        nextCleanHeatSource = ndStartU,
        nextCleanChimney = mNdEnd,
    )()
    // Runs after every successful composition and copies each holder into the view model. The
    // appointment therefore reflects the latest edits once the frame commits, not at the moment a
    // field changes.
    SideEffect {
        with(vm.appointment) {
            // The pairing here must match the constructor arguments above: ndEndU is the
            // diagnostic end, npcEndU the next periodic control, ndStartU the heat-source
            // cleaning, and mNdEnd the chimney cleaning. If one side changes without the other, a
            // field shows one appointment value but saves into another.
            nextPeriodicControlStart = mNpcStart.value
            nextPeriodicControlEnd = mNpcEnd.value
            nextDiagnosticStart = mNdStart.value
            nextDiagnosticEnd = ndEndU.value
            maintenance = mInstall.value
            latestPossible = latest.value
            nextPeriodicControl = npcEndU.value
            nextMaintenance = nnU.value
            nextCleanHeatSource = ndStartU.value
            nextCleanChimney = mNdEnd.value
            // The -1 "unanswered" marker is filtered out, so an unanswered group leaves the stored
            // backInOperation untouched. For example, a holder at -1 keeps the previous value,
            // while 0 or 1 overwrites it.
            if (bio_install.value >= 0) backInOperation = bio_install.value
        }
        // Unlike backInOperation, the installation-stop value is copied without a check, so -1 is
        // written to the conformity whenever the group is unanswered.
        vm.conformity.installatieStopzetting = opzetting.value
    }
}

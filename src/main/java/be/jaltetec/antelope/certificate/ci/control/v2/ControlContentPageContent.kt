/*
 * Draws one page of the control pager. It looks up the page's tab title in
 * activity.constructTabs(vm) and compares it with localized tab strings to choose which control
 * section to show. Each section gets vm.ci, values from vm.order.certification and its first
 * ketels entry, and the current checkState value.
 */
package be.jaltetec.antelope.certificate.ci.control.v2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.BrusselsCertificateControlTypes
import be.jaltetec.antelope.certificate.BrusselsPeriodicReasons
import be.jaltetec.antelope.certificate.ci.control.ControlEvaluation
import be.jaltetec.antelope.certificate.ci.control.ControlMaintenance
import be.jaltetec.antelope.certificate.ci.control.ControlPEB
import be.jaltetec.antelope.certificate.ci.control.ControlRequirements

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerScope

/**
 * Implements the composable (PagerScope, Int) function type, so an instance can be used wherever
 * that page-content function is expected.
 */
internal class ControlContentPageContent(
    private val activity: ControlV2Activity,
    private val vm: ControlV2ViewModel,
    private val checkState: State<Boolean>
) : @Composable (PagerScope, Int) -> Unit {
    @OptIn(ExperimentalPagerApi::class)
    @Composable
    override fun invoke(p1: PagerScope, pagerPage: Int) {
        // constructTabs runs on every recomposition, and pagerPage must be a valid index into its
        // result. If the title matches none of the four strings, nothing is drawn. Reading
        // checkState.value below makes the page recompose whenever it changes.
        when (activity.constructTabs(vm)[pagerPage].first) {
            // The maintenance and requirements tabs accept a null certification or an empty ketels
            // list and pass null values in that case.
            stringResource(id = R.string.control_tab_maintenance) ->
                ControlMaintenance(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 8.dp),
                    informationVm = vm.ci,
                    reason = vm.order.certification?.controlReasonMaintenance,
                    individualCollective = vm.order.certification?.ketels?.firstOrNull()?.individualCollective,
                    heatingSystem = vm.order.certification?.ketels?.firstOrNull()?.verwarmingsSysteem,
                    checkState = checkState.value
                )
            stringResource(id = R.string.control_tab_requirements) -> {
                // draught, co and wobbe are null when certification is null. On an empty ketels
                // list, any returns false, so wobbe is false.
                ControlRequirements(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 8.dp),
                    informationVm = vm.ci,
                    reason = vm.order.certification?.ketels?.firstOrNull()?.stooktoestel,
                    draught = vm.order.certification?.anyBelow3Pa(),
                    co = vm.order.certification?.anyLimitValuesExceeded(),
                    // true when some boiler has no measurements or only skipped ones
                    wobbe = vm.order.certification?.ketels?.any { it.measurements.isEmpty() || it.measurements.all { measurement -> measurement.overgeslaan }},
                    ctrl = BrusselsCertificateControlTypes[vm.order.certification?.typeControle],
                    pm = BrusselsPeriodicReasons[vm.order.certification?.controlReasonMaintenance],
                    checkState = checkState.value
                )
            }
            // The evaluation and PEB tabs dereference certification with !!, so it must be set
            // before these tabs are composed. With no ketels entry, heatingSystem becomes -1.
            stringResource(id = R.string.control_tab_evaluation) ->
                ControlEvaluation(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 8.dp),
                    informationVm = vm.ci,
                    heatingSystem = vm.order.certification!!.ketels?.firstOrNull()?.verwarmingsSysteem
                        ?: -1,
                    typeControl = vm.order.certification!!.typeControle,
                    checkState = checkState.value,
                )
            // typeFuel falls back to -1 like heatingSystem, but typeGas stays null when ketels is
            // null or empty.
            stringResource(id = R.string.control_tab_peb) ->
                ControlPEB(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 8.dp),
                    informationVm = vm.ci,
                    typeFuel = vm.order.certification!!.ketels?.firstOrNull()?.warmteAfgifte
                        ?: -1,
                    typeControl = vm.order.certification!!.typeControle,
                    typeGas = vm.order.certification!!.ketels?.firstOrNull()
                        ?.dischargeChannelCombustionGasses,
                    checkState = checkState.value
                )
        }
    }
}

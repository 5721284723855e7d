/*
 * Renders the measurement screen's toolbar actions and turns each tap into a call on the owning
 * activity. It reads the current measurement index and boiler from the view model's flows as
 * Compose state, and hands their values at click time to the activity's processChoice or next
 * methods. The choice codes are 0 for the more button, 1 for remove, 2 for add and 3 for the error
 * button. Which buttons appear depends on the boiler count, the certification's region code, the
 * screen width class and whether the device is a tablet in portrait.
 */
package be.jaltetec.antelope.certificate.measurement.v2

import android.content.res.Configuration
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircleOutline
import androidx.compose.material.icons.filled.ErrorOutline
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material.icons.filled.RemoveCircleOutline
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.boiler.Boiler
import be.jaltetec.core.factories.DialogFactory
import be.jaltetec.coreviews.utils.size.SizeFactory
import be.jaltetec.coreviews.utils.size.WindowSizeClass
import kotlinx.coroutines.launch

class MeasurementV2ActionsContent(private val activity: MeasurementV2Activity) :
    @Composable (() -> Unit) {

    @Composable
    override
    fun invoke() {
        // The measurement reads as 0 until the flow emits; currentBoiler is collected without an
        // initial value, so it must be a StateFlow, though its value may still be null.
        val currentMeasurement = (activity.vm as MeasurementV2ViewModel).currentMeasurement.collectAsState(0)
        val boiler = (activity.vm as MeasurementV2ViewModel).currentBoiler.collectAsState()

        // Falls back to 0 when the certification or its boiler list is null, so the boiler picker
        // only appears for two or more boilers.
        val boilers = activity.vm.order.certification?.ketels?.size ?: 0
        if (boilers > 1) {
            // The labels are 1-based, for example "boiler 1" and "boiler 2", but the chosen
            // 0-based index goes to processBoilerChoice inside the activity's lifecycle scope, so
            // the work is cancelled with the activity.
            TextButton(content = MeasurementV2ButtonLabel(activity, boiler), onClick = {
                DialogFactory.showListDialog(activity,
                    list = activity.vm.order.certification?.ketels?.mapIndexed { index, _ -> (activity.getString(
                        R.string.action_boiler_number,
                        index + 1
                    ))
                    }?.toTypedArray() ?: emptyArray(),
                    title = "") { index ->
                    activity.lifecycleScope.launch {
                        activity.processBoilerChoice(index)
                    }
                }
            })
        }

        val gewest = activity.vm.order.certification?.gewest
        if (gewest == "B") {
            IconButton(
                content = { Icon(Icons.Filled.Info, "") },
                onClick = {
                    activity.openPdf(R.raw.brussels_info)
                })
        }

        val configuration = LocalConfiguration.current
        val context = LocalContext.current
        // The width class comes from the current screen width in dp, so it is recomputed when the
        // configuration changes, for example on rotation.
        val squareClass = SizeFactory.getWidthSizeClass((configuration.screenWidthDp).dp)
        // Only expanded widths get separate buttons; narrower screens pick the choice from a dialog
        if (squareClass == WindowSizeClass.Expanded) {
            // The add button is hidden for region "B", matching the dialog below, which drops its
            // third entry for that region.
            if (activity.vm.order.certification?.gewest != "B") {
                IconButton(content = { Icon(Icons.Filled.AddCircleOutline, "") },
                    onClick = { processChoice(2, currentMeasurement, boiler) })
            }
            IconButton(content = { Icon(Icons.Filled.RemoveCircleOutline, "") },
                onClick = { processChoice(1, currentMeasurement, boiler) })
        } else {
            // The tapped position in this dialog is passed to the activity as the choice code, so
            // the list order matters: measure is 0, skip is 1 and manual is 2.
            IconButton(onClick = {
                be.jaltetec.antelope.utils.factory.DialogFactory.showListDialog(
                    context,
                    arrayOf(
                        context.getString(R.string.action_measure),
                        context.getString(R.string.action_skip),
                        context.getString(R.string.action_manual)
                    ).let {
                        // For region "B" only two entries remain, so the dialog can never send
                        // code 2 there.
                        if (activity.vm.order.certification?.gewest == "B")
                            arrayOf(
                                context.getString(R.string.action_measure),
                                context.getString(R.string.action_skip),
                            )
                        else
                            it
                    },
                    title = null,
                    listener = { which ->
                        activity.processChoice(which,
                            boiler.value!!,
                            currentMeasurement.value)
                    }
                )
            }) {
                Icon(Icons.Filled.AddCircleOutline, "")
            }
        }

        IconButton(
            content = { Icon(Icons.Filled.MoreHoriz, "") },
            onClick = { processChoice(0, currentMeasurement, boiler) })

        IconButton(content = { Icon(Icons.Filled.ErrorOutline, "") },
            onClick = { processChoice(3,
                currentMeasurement,
                boiler)
            })

        // Tablets in portrait get a button that finishes the certification. Every other case,
        // including phones and landscape tablets, gets the next button.
        if (activity.resources.getBoolean(R.bool.isTablet) && LocalConfiguration.current.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            TextButton(
                onClick = {
                    activity.lifecycleScope.launch {
                        // Opens the certification first and then the address screen for the
                        // order's UUID, in that order. orderId must be set.
                        activity.navigator.navigateToCertification(activity.vm.orderId!!)
                        activity.navigator.navigateToAddress(activity.vm.order.orderUuid,
                            true)
                    }
                },
                content = {
                    Text(stringResource(id = R.string.action_done_certification))
                }
            )
        } else {
            TextButton(
                onClick = { next(currentMeasurement, boiler) },
                content = {
                    Text(stringResource(R.string.action_next))
                }
            )
        }
    }

    /**
     * Reads the state values only when clicked, so the current boiler and measurement are used. It
     * throws if no boiler has been emitted yet.
     */
    private fun processChoice(
        which: Int,
        measurement: State<Int>,
        boiler: State<Boiler?>,
    ) {
        activity.processChoice(which, boiler.value!!, measurement.value)
    }

    private fun next(currentMeasurement: State<Int>, currentBoiler: State<Boiler?>) {
        // Has the same non-null boiler requirement as processChoice and passes the view model cast
        // to the V2 type.
        activity.next(currentBoiler.value!!, currentMeasurement.value, activity.vm as MeasurementV2ViewModel)
    }

}

/*
 * Renders a measurement screen from a CommunicatorViewModel. Once the view model's data flow holds
 * a device, it shows the device's name, serial and each converted value with its unit; until then
 * it shows a message for the current status flow value. Two buttons pinned side by side at the
 * bottom call toggleMeasurement and confirm. A ConstraintLayout lets the scrolling info column
 * take whatever height the buttons leave.
 */
package be.jaltetec.measurements.ecom

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import be.jaltetec.measurements.base.MeasurementReadingStatus

@Composable
fun MeasurementValues(
    modifier: Modifier,
    vm: CommunicatorViewModel
) {
    // Starts as null, so the first composition shows the status message until the flow emits a
    // device.
    val device by vm.data.collectAsState(initial = null)
    ConstraintLayout(modifier = modifier.fillMaxSize()) {
        // The toggle and confirm references point at each other, so both must exist before either
        // constrainAs block runs.
        val (info, toggle, confirm) = createRefs()
        Column(
            modifier = Modifier
                .constrainAs(info) {
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                    top.linkTo(parent.top)
                    // With fillToConstraints height, ending at the toggle button's top keeps the
                    // column above the buttons, and long content scrolls instead of overlapping
                    // them.
                    bottom.linkTo(toggle.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .padding(16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (device != null) {
                // A missing name becomes an empty string, so the line then starts with a space
                // before the serial.
                Text(
                    "${device?.name ?: ""} ${device?.serial}",
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h6
                )
                // Each converted entry becomes one centred line, and nothing is drawn when
                // convertValues or its values is null.
                device?.convertValues()?.values?.forEach { value ->
                    val text = buildAnnotatedString {
                        append(value.description ?: "")
                        append(" : ")
                        // A null value shows " - ". The trailing space separates number and unit,
                        // so description "Temp", value 21.5 and unit "C" give "Temp : 21.5 C".
                        append("${value.value?.toString() ?: " - "} ")
                        // The style is pushed after the value, so only the unit is bold; the
                        // builder ends right after it.
                        pushStyle(SpanStyle(fontWeight = FontWeight.Bold))
                        append(value.unit ?: "")
                    }
                    Text(
                        text = text,
                        modifier = Modifier.fillMaxWidth(),
                        fontSize = 24.sp,
                        textAlign = TextAlign.Center
                    )
                }
            } else {
                // The initial Searching value shows "Searching device" until the status flow
                // emits. Without an else branch, this when must list every status case.
                val text = when (vm.status.collectAsState(initial = MeasurementReadingStatus.Searching).value) {
                    MeasurementReadingStatus.Searching -> "Searching device"
                    MeasurementReadingStatus.Reading -> "Reading values..."
                    is MeasurementReadingStatus.ConnectingSuccess -> "Connection success"
                    MeasurementReadingStatus.ConnectingFailure -> "Connection failure"
                    MeasurementReadingStatus.ConnectionLost -> "Connection lost"
                    MeasurementReadingStatus.DoneSuccess -> "Connected!"
                    MeasurementReadingStatus.DoneError -> "Error!"
                    MeasurementReadingStatus.Calibrating -> "Calibrating device..."
                }
                Text(text = text)
            }
        }
        Button(
            onClick = { vm.toggleMeasurement() },
            modifier = Modifier
                .constrainAs(toggle) {
                    width = Dimension.fillToConstraints
                    // The buttons' linked starts and ends form a horizontal chain, so they share
                    // the screen width.
                    start.linkTo(parent.start)
                    end.linkTo(confirm.start)
                    bottom.linkTo(parent.bottom)
                }
                .padding(16.dp)
        ) {
            Text(text = "Toggle measurement")
        }
        Button(
            onClick = { vm.confirm() },
            modifier = Modifier
                .constrainAs(confirm) {
                    width = Dimension.fillToConstraints
                    start.linkTo(toggle.end)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
                .padding(16.dp)
        ) {
            Text(text = "Confirm")
        }
    }
}

/*
 * Builds the Compose screen for a Kane device. The top-level screen collects the view model's
 * status, device data and connection flows, and once connected it waits half a second before
 * calling communicate. A ConstraintLayout stacks a scrolling content area above a fixed row of
 * buttons. The content shows device details and value cards when device data exists, and otherwise
 * a spinner with a status message. The buttons forward to the view model's measurement and torch
 * toggles and hand the current device to the caller on confirm, and all three stay disabled until
 * device data arrives.
 */
package be.jaltetec.measurements.kane

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import be.jaltetec.core.extensions.toString
import be.jaltetec.measurements.base.MeasurementReadingStatus
import kotlinx.coroutines.delay

/**
 * Main screen that shows either connection status or measurement values
 *
 * @param vm ViewModel containing sensor data and state
 * @param onConfirm Callback when user confirms measurements
 */
@Composable
fun MeasurementValuesScreen(
    modifier: Modifier = Modifier,
    vm: KaneCommunicatorViewModel,
    onConfirm: (KaneDevice?) -> Unit
) {
    // Status and data start as null until their flows emit, so every child below must treat null
    // as "nothing received yet".
    val state by vm.status.collectAsState(null)
    val device by vm.data.collectAsState(null)
    // The collected flag keys the effect below. When it flips, the running effect is cancelled and
    // restarted, so a disconnect during the 500 ms wait stops communicate from being called.
    vm.isConnectedState.collectAsState(false).value.also { isConnected ->
        LaunchedEffect(isConnected) {
            // A false value starts an effect that does nothing, so communication begins only on a
            // change to connected.
            if (isConnected) {
                // Short delay before starting communication
                delay(500)
                vm.communicate()
            }
        }
        ConstraintLayout(
            modifier = modifier.fillMaxSize()
        ) {
            val (content, controls) = createRefs()
            MeasurementContent(
                modifier = Modifier
                    .constrainAs(content) {
                        height = Dimension.fillToConstraints
                        width = Dimension.matchParent
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                        // Fill-to-constraints between the parent top and the controls' top gives
                        // the content only the space left above the buttons, and the column
                        // scrolls inside that space.
                        bottom.linkTo(controls.top)
                    },
                device = device,
                state = state,
            )
            // The confirm lambda captures the device from this composition, so the caller receives
            // the most recently collected data.
            MeasurementControls(
                modifier = Modifier
                    .constrainAs(controls) {
                        width = Dimension.matchParent
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                state = state,
                device = device,
                onMeasure = vm::toggleMeasurement,
                onTorch = vm::toggleTorch,
                onConfirm = { onConfirm(device) },
            )
        }
    }
}


/**
 * Shows either connection status or measurement values depending on whether a device is available
 */
@Composable
private fun MeasurementContent(
    modifier: Modifier = Modifier,
    device: KaneDevice?,
    state: KaneState?,
) {
    Column(
        modifier = modifier
            .padding(16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only the presence of device data picks the branch; the status is ignored once data
        // exists.
        if (device != null) {
            DeviceInfo(device)
            Spacer(modifier = Modifier.height(16.dp))
            MeasurementValues(device)
        } else {
            ConnectionStatus(state)
        }
    }
}

/**
 * Displays device name and measurement timestamp
 */
@Composable
private fun DeviceInfo(device: KaneDevice) {
    Text(
        text = "${device.name ?: "Unknown"} ${device.serial ?: ""}",
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.h6
    )

    // The timestamp comes only from the first converted value. An empty result or a null timestamp
    // hides the line, and 5 March 2024 at 14:07:09 prints as 05/03/2024 14:07:09.
    device.convertValues().values.firstOrNull()?.timestamp?.let {
        Text(
            text = "Measurements received: ${it.toString("dd/MM/yyyy HH:mm:ss")}",
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.caption
        )
    }
}

/**
 * Displays measurement values in styled cards
 */
@Composable
private fun MeasurementValues(device: KaneDevice) {
    // This converts the values a second time and renders one card per value in the map's iteration
    // order; a null or empty result renders no cards.
    device.convertValues()?.values?.forEach { value ->
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp),
            elevation = 2.dp
        ) {
            Text(
                text = AnnotatedString.Builder().apply {
                    append(value.description ?: "")
                    append(": ")
                    // For example, description "CO", value 12 and unit "ppm" produce "CO: 12 ppm".
                    // A null value prints " - " instead of a number.
                    append(value.value?.toString() ?: " - ")
                    append(" ")
                    // The style is pushed and never popped, but the unit is the last append, so
                    // only the unit is bold.
                    pushStyle(SpanStyle(fontWeight = FontWeight.Bold))
                    append(value.unit ?: "")
                }.toAnnotatedString(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                fontSize = 20.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Shows connection status with loading indicator
 */
@Composable
private fun ConnectionStatus(state: KaneState?) {
    // With no else branch, this when must be exhaustive, so any new status type needs a branch
    // here. ConnectingSuccess is matched by type, while the others are matched by equality.
    val statusText = when (state?.status) {
        MeasurementReadingStatus.Searching -> "Searching for device..."
        MeasurementReadingStatus.Reading -> "Reading values..."
        is MeasurementReadingStatus.ConnectingSuccess -> "Connection successful"
        MeasurementReadingStatus.ConnectingFailure -> "Connection failed"
        MeasurementReadingStatus.ConnectionLost -> "Connection lost"
        MeasurementReadingStatus.DoneSuccess -> "Connected!"
        MeasurementReadingStatus.DoneError -> "Error occurred"
        MeasurementReadingStatus.Calibrating -> "Calibrating device..."
        null -> "Initializing..."
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The spinner shows for every status, including failures and lost connections, because
        // this view appears whenever device data is absent.
        CircularProgressIndicator(
            modifier = Modifier.size(48.dp),
            color = MaterialTheme.colors.primary
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = statusText,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6
        )
    }
}

/**
 * Control buttons for measurements
 */
@Composable
private fun MeasurementControls(
    modifier: Modifier = Modifier,
    state: KaneState?,
    device: KaneDevice?,
    onMeasure: () -> Unit,
    onTorch: () -> Unit,
    onConfirm: () -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Each button is enabled by device data alone, not by the connection flag, so a stale
        // device keeps the buttons active.
        Button(
            onClick = onMeasure,
            modifier = Modifier.weight(1f),
            enabled = device != null
        ) {
            Text(
                text = if (state?.pumpOn == true) "STOP" else "START",
                color = MaterialTheme.colors.onPrimary
            )
        }

        Button(
            onClick = onTorch,
            modifier = Modifier.weight(1f),
            enabled = device != null
        ) {
            // As with the pump, the torch label treats a null state as off.
            Text(
                text = if (state?.torchOn == true) "TORCH OFF" else "TORCH ON",
                color = MaterialTheme.colors.onPrimary
            )
        }

        Button(
            onClick = onConfirm,
            modifier = Modifier.weight(1f),
            enabled = device != null
        ) {
            Text(
                text = "CONFIRM",
                maxLines = 1,
                color = MaterialTheme.colors.onPrimary
            )
        }
    }
}

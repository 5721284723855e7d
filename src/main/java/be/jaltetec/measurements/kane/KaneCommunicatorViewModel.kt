/*
 * Bridges a KaneCommunicator to the UI through StateFlows: connection state from the communicator
 * is shared into the ViewModel, and an init collector mirrors it into KaneState and starts a
 * polling loop once it reaches READY. Each loop cycle waits out any remaining purge time, fetches
 * measurements, publishes them to data and pauses before the next cycle. Failures from connecting,
 * polling or toggling go through handleError, which marks the state DoneError and, for some
 * messages, schedules a reconnect. Pump and torch toggles send the current flag to the
 * communicator and store whatever flag it returns.
 */
package be.jaltetec.measurements.kane

import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import be.jaltetec.measurements.base.BLECommunicator
import be.jaltetec.measurements.base.MeasurementReadingStatus

import com.google.gson.Gson

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class KaneCommunicatorViewModel(
    private val communicator: KaneCommunicator
) : ViewModel() {

    private val tag = this.javaClass.simpleName

    // State management
    private val _state = MutableStateFlow(KaneState())
    val state: StateFlow<KaneState> = _state.asStateFlow()
    /**
     * Alias that exposes the same flow as state.
     */
    val status = state

    /**
     * Stays null until the first successful measurement cycle, and is set back to null by
     * disconnect.
     */
    private val _data = MutableStateFlow<KaneDevice?>(null)
    val data: StateFlow<KaneDevice?> = _data.asStateFlow()

    // Connection state directly from communicator
    val connectionState: StateFlow<BLECommunicator.ConnectionState> =
        communicator.connectionState
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5000),
                initialValue = BLECommunicator.ConnectionState.DISCONNECTED
            )

    /**
     * True only for READY or CONNECTED; _state is combined just to re-trigger evaluation, and its
     * value is ignored.
     */
    val isConnectedState: StateFlow<Boolean> = combine(
        connectionState,
        _state
    ) { connState, _ ->
        connState == BLECommunicator.ConnectionState.READY ||
                connState == BLECommunicator.ConnectionState.CONNECTED
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = false
    )

    /**
     * Handle to the polling loop, kept so stopCommunication can cancel it and startCommunication
     * can detect a running one.
     */
    private var communicationJob: Job? = null
    /**
     * Loop flag: set true inside the job, and cleared by stopCommunication or when the loop exits
     * normally.
     */
    private var isReading = false

    init {
        // Monitor connection state changes
        viewModelScope.launch {
            // This collector is itself a subscriber, so the WhileSubscribed upstream stays active
            // for as long as viewModelScope lives.
            connectionState.collect { connState ->
                val isConnected = connState == BLECommunicator.ConnectionState.READY ||
                        connState == BLECommunicator.ConnectionState.CONNECTED

                _state.value = _state.value.copy(isConnected = isConnected)

                // Auto-start communication when ready
                if (connState == BLECommunicator.ConnectionState.READY && !isReading) {
                    // Together with the isActive check in startCommunication, this keeps repeated
                    // READY emissions from starting a second loop.
                    startCommunication()
                }
            }
        }
    }

    fun connect() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                Log.d(tag, "Initiating connection...")
                _state.value = _state.value.copy(
                    status = MeasurementReadingStatus.Searching,
                    errorMessage = null
                )
                // Later status changes come through the connectionState collector, not from this
                // call.
                communicator.connect()
            } catch (e: Exception) {
                handleError("Connection failed", e)
            }
        }
    }

    fun disconnect() {
        stopCommunication()
        communicator.disconnect()
        // A fresh KaneState also clears the pump and torch flags, any error and the status.
        _state.value = KaneState() // Reset state
        _data.value = null
    }

    private fun startCommunication() {
        if (communicationJob?.isActive == true) {
            Log.d(tag, "Communication already running")
            return
        }

        communicationJob = viewModelScope.launch(Dispatchers.IO) {
            isReading = true

            // Both conditions are checked only between cycles, so a running cycle finishes or is
            // cancelled before the loop can end.
            while (isReading && communicator.isConnected()) {
                try {
                    performMeasurementCycle()
                } catch (e: CancellationException) {
                    Log.d(tag, "Communication cancelled")
                    // Rethrown so the job stops, instead of being treated as a failed cycle and
                    // retried.
                    throw e
                } catch (e: Exception) {
                    // handleError sets DoneError; the loop then waits 3000 ms and tries again
                    // while still connected.
                    handleError("Measurement cycle failed", e)
                    // Wait before retry
                    delay(3000)
                }
            }
            // Reached only on a normal exit; on cancellation, stopCommunication has already
            // cleared the flag.
            isReading = false
        }
    }

    private suspend fun performMeasurementCycle() {
        // Check if calibration is needed
        val remainingTime = communicator.getRemainingPurgeTime()
        if (remainingTime > 0) {
            Log.d(tag, "Device calibrating, waiting $remainingTime seconds")
            _state.value = _state.value.copy(status = MeasurementReadingStatus.Calibrating)
            // Seconds are converted to milliseconds, so a remaining time of 12 gives a 12000 ms
            // wait.
            delay(remainingTime * 1000L)
        }

        _state.value = _state.value.copy(
            status = MeasurementReadingStatus.Reading,
            errorMessage = null
        )

        Log.d(tag, "Starting measurement cycle")

        // Get measurements
        val device = communicator.getMeasurements()

        // Any other result leaves data untouched and the status at Reading, and the next cycle
        // starts without the 2500 ms pause.
        if (device is KaneDevice) {
            _data.value = device
            _state.value = _state.value.copy(
                status = MeasurementReadingStatus.DoneSuccess,
                errorMessage = null
            )
            Log.d(tag, "Measurements received: ${Gson().toJson(device)}")
            // Wait before next measurement cycle
            delay(2500)
        }
    }

    private fun stopCommunication() {
        // The flag is cleared before cancelling, so the loop condition also fails if the job
        // reaches its next check.
        isReading = false
        communicationJob?.cancel()
        communicationJob = null
    }

    /**
     * Toggles the pump; the call is ignored, with only a warning, when the communicator reports no
     * connection.
     */
    fun toggleMeasurement() {
        if (!communicator.isConnected()) {
            Log.w(tag, "Cannot toggle measurement: not connected")
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            try {
                val currentState = _state.value.pumpOn
                // The communicator returns the resulting flag, so pumpOn follows what it reports
                // rather than a local inversion.
                val newState = communicator.togglePump(currentState)

                _state.value = _state.value.copy(pumpOn = newState)
                Log.d(tag, "Pump toggled: $currentState -> $newState")

            } catch (e: Exception) {
                handleError("Failed to toggle pump", e)
            }
        }
    }

    fun toggleTorch() {
        if (!communicator.isConnected()) {
            Log.w(tag, "Cannot toggle torch: not connected")
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            try {
                val currentState = _state.value.torchOn
                val newState = communicator.toggleTorch(currentState)

                _state.value = _state.value.copy(torchOn = newState)
                Log.d(tag, "Torch toggled: $currentState -> $newState")

            } catch (e: Exception) {
                handleError("Failed to toggle torch", e)
            }
        }
    }

    /**
     * Writes UI-driven changes straight into the state; isConnected set here can be overwritten by
     * the next connectionState emission.
     */
    fun onEvent(event: KaneEvent) {
        when (event) {
            is KaneEvent.KaneStatusModified -> {
                _state.value = _state.value.copy(status = event.status)
            }
            is KaneEvent.ConnectionChanged -> {
                _state.value = _state.value.copy(isConnected = event.isConnected)
            }
            is KaneEvent.ErrorOccurred -> {
                _state.value = _state.value.copy(errorMessage = event.message)
            }
            KaneEvent.ClearError -> {
                _state.value = _state.value.copy(errorMessage = null)
            }
        }
    }

    private fun handleError(message: String, exception: Exception) {
        Log.e(tag, "$message: ${exception.message}", exception)

        _state.value = _state.value.copy(
            status = MeasurementReadingStatus.DoneError,
            errorMessage = message
        )

        // Auto-reconnect on connection errors
        if (exception.message?.contains("connection", ignoreCase = true) == true ||
            exception.message?.contains("timeout", ignoreCase = true) == true) {

            // Runs only when the exception message contains "connection" or "timeout", ignoring
            // case; after 2000 ms it reconnects only if still disconnected, and connect launches
            // its own coroutine.
            viewModelScope.launch(Dispatchers.IO) {
                delay(2000) // Wait before retry
                if (!communicator.isConnected()) {
                    Log.d(tag, "Attempting reconnection...")
                    connect()
                }
            }
        }
    }

    // Utility functions
    fun isConnected(): Boolean = communicator.isConnected()

    /**
     * Manual start of polling; it does nothing while a loop is reading or when the communicator
     * reports no connection.
     */
    fun communicate() {
        if (!isReading && communicator.isConnected()) {
            startCommunication()
        }
    }

    /**
     * The loop is stopped before disconnecting, so no cycle is left running against a closed
     * communicator.
     */
    override fun onCleared() {
        Log.d(tag, "ViewModel cleared, cleaning up")
        stopCommunication()
        communicator.disconnect()
        super.onCleared()
    }
}

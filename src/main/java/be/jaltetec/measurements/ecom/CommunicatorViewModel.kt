/*
 * Polls an ECOM communicator on an IO coroutine and publishes each device reading both through a
 * state flow and as a JSON string. communicate() starts the loop, which reconnects when needed and
 * waits 2.5 seconds after each pass. toggleMeasurement() flips the calibrating flag, which the
 * loop reports as a Calibrating then Reading status on its next pass. onCleared() disconnects,
 * cancels the loop and clears the shared read flag.
 */
package be.jaltetec.measurements.ecom

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.jaltetec.measurements.base.MeasurementReadingStatus
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class CommunicatorViewModel(private val communicator: ECOMCommunicator) : ViewModel() {
    val data: MutableStateFlow<ECOMDevice?> = MutableStateFlow(null)
    val confirm: MutableLiveData<Boolean> = MutableLiveData(false)
    private val tag: String = javaClass.simpleName
    /**
     * Loop guard: each pass sets it false and restores it in its finally block.
     */
    var read: Boolean = true
    private var job: Job? = null
    var json: String? = null

    val status: MutableStateFlow<MeasurementReadingStatus> = MutableStateFlow(MeasurementReadingStatus.Searching)

    var calibrating: Boolean = false

    fun confirm() {
        viewModelScope.launch {
            confirm.postValue(true)
        }
    }

    fun communicate() {
        Log.d(tag, "communicate()")
        // The job is kept so that onCleared() can cancel the loop.
        job = viewModelScope.launch(Dispatchers.IO) {
            while (read && isActive) {
                read = false
                // Report calibration before switching back to reading
                if (calibrating) {
                    status.emit(MeasurementReadingStatus.Calibrating)
                    status.emit(MeasurementReadingStatus.Reading)
                    calibrating = false
                }
                try {
                    // Check connection before communication
                    if (!communicator.isConnected()) {
                        println("$tag - CommunicatorViewModel.communicate() - reconnecting...")
                        communicator.connect()
                    }

                    // Only attempt communication if connected
                    if (communicator.isConnected()) {
                        val device = communicator.getMeasurements()
                        data.emit(device)
                        // Holds the latest reading as JSON and stays null until the first
                        // successful read.
                        json = Gson().toJson(device)
                    } else {
                        println("$tag - CommunicatorViewModel.communicate() - still not connected")
                    }

                    // An exception skips this wait, so the next pass starts right away.
                    delay(2500)
                }
                catch(e: Exception) {
                    Log.e(tag, e.stackTraceToString())
                }
                finally {
                    read = true
                }
            }
        }
    }

    fun isConnected(): Boolean {
        return communicator.isConnected()
    }

    fun connect() {
        viewModelScope.launch(Dispatchers.IO) {
            communicator.connect()
        }
    }

    fun toggleMeasurement() {
        if(isConnected()) {
            viewModelScope.launch(Dispatchers.IO) {
                communicator.toggleMeasurement()
                // The flag flips only after the command is sent, and only when the device was
                // connected at call time.
                calibrating = !calibrating
            }
        }
    }

    override fun onCleared() {
        println("$tag - onCleared()")
        communicator.disconnect()
        job?.cancel()
        read = false
        super.onCleared()
    }
}

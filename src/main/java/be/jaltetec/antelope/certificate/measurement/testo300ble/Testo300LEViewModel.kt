/*
 * Scans for BLE devices advertising the service UUID, connects to each result that is still
 * disconnected, and maps every discovered characteristic by UUID string. Once connected, read()
 * polls in a loop: it reads a channel count, reads that many channel characteristics, joins their
 * text into one JSON string and posts the parsed channels through LiveData. connect() must fill
 * availableServices and store the connection before read() or toggleMeasurement() run, since both
 * use the map with non-null assertions. toggleMeasurement() writes to the toggle characteristic
 * and sets a shared flag that aborts any in-flight read, then restarts polling.
 */
package be.jaltetec.antelope.certificate.measurement.testo300ble

import android.app.Application
import android.bluetooth.BluetoothGattCharacteristic
import android.os.ParcelUuid
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import be.jaltetec.antelope.certificate.measurement.testo330i.Channel
import be.jaltetec.antelope.certificate.measurement.testo330i.Measurement330i
import com.google.gson.Gson
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.RxBleDeviceServices
import com.polidea.rxandroidble2.exceptions.BleAlreadyConnectedException
import com.polidea.rxandroidble2.scan.ScanFilter
import com.polidea.rxandroidble2.scan.ScanSettings
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import timber.log.Timber

class Testo300LEViewModel (application: Application) :AndroidViewModel(application){

	companion object{
		const val TESTO_300_UUID = "00002000-0000-1000-8000-00805f9b34fb"

		const val TESTO_300_AMOUNT = "00003000-0000-1000-8000-00805f9b34fb"
		const val TESTO_300_TOGGLE = "00003100-0000-1000-8000-00805f9b34fb"
		const val TAG = "Testo300LE: "
	}
	var scanDisposable: Disposable? = null
	var connectDisposable: Disposable? = null
	var readDisposable: Disposable? = null
	private var connection: RxBleConnection? = null
	/**
	 * Keyed by characteristic UUID string; filled only in connect(), so a lookup before discovery
	 * throws.
	 */
	private val availableServices = HashMap<String, BluetoothGattCharacteristic>()
	private val currentServiceData = HashMap<String, String>()
	val measurementChannels = MutableLiveData<List<Channel>>()
	val readingValues = MutableLiveData<Boolean>()
	val loadingText: MutableLiveData<String> = MutableLiveData()

	private val rxBLEClient: RxBleClient = RxBleClient.create(application)

	fun discover(){
		val scanFilter = ScanFilter.Builder()
			.setServiceUuid(ParcelUuid.fromString(TESTO_300_UUID))
			.build()
		val scanSettings = ScanSettings.Builder().build()
		scanDisposable = rxBLEClient.scanBleDevices(scanSettings, scanFilter)
			.subscribe({
				if (it.bleDevice.connectionState == RxBleConnection.RxBleConnectionState.DISCONNECTED) {
					loadingText.postValue("connecting to ${it.bleDevice.name}")
					connect(it.bleDevice)
				}
			},{
				loadingText.value = it.message
				Timber.e(it)
			})
	}

	/**
	 * Set before the toggle write and cleared in either callback, so it is true only while the
	 * write is pending; doOnNext in read() fails the stream while it is set.
	 */
	private var toggling = false
	private var toggleDisposable: Disposable? = null

	fun toggleMeasurement(finished: (Boolean) -> Unit){
		if (connection != null) toggling = !toggling
		toggleDisposable = connection?.writeCharacteristic(availableServices[TESTO_300_TOGGLE]!!, "TOGGLE_MEASUREMENT".toByteArray())?.toObservable()
			?.subscribe({
				toggleDisposable?.dispose()
				toggling = !toggling
				finished(true)
				connection?.let { read(it) }
		},{
				toggleDisposable?.dispose()
				toggling = !toggling
				finished(false)
				Timber.e(it)
				connection?.let { read(it) }
			})
	}

	private fun connect(bleDevice: RxBleDevice){
		connectDisposable = bleDevice.establishConnection(false)
			.flatMap({ connection ->
				Timber.d("${TAG} requesting MTU of 512 - current(${connection.mtu})")
				// Stops scanning once a connection exists, so later scan results no longer trigger
				// connect().
				scanDisposable?.dispose()
				// The MTU request is subscribed separately and not chained, so service discovery
				// goes ahead whether it succeeds or fails.
				connection.requestMtu(512).subscribe({
					Timber.d("${TAG} MTU is now 512")
				},{
					Timber.d("${TAG} ${it.message}")
				})
				connection.discoverServices().toObservable()
				      }, { connection: RxBleConnection, services: RxBleDeviceServices -> Pair(services, connection) })
			.subscribe({ discovery ->
				connection = discovery.second
				discovery.first.bluetoothGattServices.forEach{
					it.characteristics.forEach { characteristic ->
						availableServices[characteristic.uuid.toString()] = characteristic
					}
				}

				readingValues.postValue(true)
				read(discovery.second)
				loadingText.postValue("connected to ${bleDevice.bluetoothDevice.name}")
				Timber.d("${TAG} Connected to ${bleDevice.bluetoothDevice.name}")
			},
			{
				Timber.d("${TAG} ${it.message}")
				// The device is already connected, so polling restarts on the stored connection
				// instead of reporting a failure.
				if (it is BleAlreadyConnectedException) {
					connection?.let { it1 -> read(it1) }
				}else{
					loadingText.postValue("an error occurred, not connected")
					connection = null
					Timber.e(it)
				}
			})
	}

	var receivedJson: String = ""
	private fun read(connection: RxBleConnection){

		val stringBuilder: StringBuilder = StringBuilder()
		val stringMeasurements: MutableList<String> = mutableListOf()

		// Only one polling chain may be active; read() calls itself from doOnComplete, and this
		// drops the previous subscription.
		readDisposable?.dispose()

		readDisposable = connection.readCharacteristic(availableServices[TESTO_300_AMOUNT]!!.uuid)
			.flatMapPublisher { characteristic ->
				currentServiceData[availableServices[TESTO_300_AMOUNT]!!.uuid.toString()] =
					String(characteristic)
				// The count is parsed as decimal text; unreadable text gives 0, so no channel
				// reads are queued.
				val characteristicAmount = String(characteristic).toIntOrNull() ?: 0

				val singleList: MutableList<Single<ByteArray>> = mutableListOf()
				// Channel N lives at 0x3000 + N in hex; for example N = 1 gives "3001" and N = 10
				// gives "300a", which is lowercase like UUID.toString() used for the map keys.
				val characteristicRawStart = "3000".toLong(radix = 16)
				for (i in (1..characteristicAmount)) {
					val characteristicRaw =
						(characteristicRawStart + i).toString(radix = 16) // UUID of channel N
					singleList.add(
						connection.readCharacteristic(
							availableServices["0000$characteristicRaw-0000-1000-8000-00805f9b34fb"]!!.uuid
						)
					)
				}
				// Merge emits each channel's bytes as its read finishes, and doOnNext appends them
				// in that order.
				Single.merge(singleList)
			}
			.doOnNext  {
				if(toggling){
					// aborts the reading loop while the measurement is being toggled
					throw ArithmeticException("/ by zero")
				}
				stringBuilder.append(String(it))
				stringMeasurements.add(String(it))
				Timber.d(String(it))
			}
			.doOnComplete {
				try{
					val gson = Gson()
					// The joined channel text must form one complete JSON object; any parse
					// failure is only logged.
					val measurement = gson.fromJson(stringBuilder.toString(), Measurement330i::class.java)
					measurementChannels.postValue(measurement.channels)
					receivedJson = stringBuilder.toString()
				}catch (e: Exception){
					stringBuilder.setLength(0)
					stringMeasurements.clear()
					Timber.w(e)
				}finally {
					readingValues.postValue(false)
					Timber.d( "Re-reading!")
					stringBuilder.setLength(0)
					read(connection)
					stringMeasurements.clear()
				}

			}
			.doOnError {
				Timber.e(it)
			}
			.subscribe({
				// values are handled in doOnNext and doOnComplete
			}, { error ->
				// toggle raises this error
				if (error !is ArithmeticException){
					Timber.e(error)
					stringMeasurements.clear()
				}
				// An error ends polling; it resumes only through the toggle callbacks or the
				// already-connected branch in connect().
				readingValues.postValue(false)
			})
	}
}

package be.jaltetec.antelope.certificate.boiler.bxl

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.tooling.preview.Preview
import be.jaltetec.antelope.certificate.boiler.Device
import io.realm.kotlin.types.RealmInstant

/**
 * May return null when the state holds no value; callers must handle that case.
 */
private fun readBurnerDoubleA(state: MutableState<Double?>): Double? {
  return state.value
}

private fun readBurnerDoubleB(state: MutableState<Double?>): Double? {
  return state.value
}

/**
 * The state is non-nullable, so this always returns a number.
 */
private fun readBurnerInt(state: MutableState<Int>): Int {
  return state.value
}

/**
 * Writing to the state's value makes Compose recompose the composables that read this state.
 */
internal fun writeBurnerInt(state: MutableState<Int>, value: Int) {
  state.value = value
}

/**
 * Shown only in the preview, with both flags false and an onChange that does nothing, so edits
 * made here go nowhere.
 */
@Preview
@Composable
fun HeatingBurnerPreview() {
  val device = Device(2)

  HeatingBurner(
    device = device,
    coGuaranteed = false,
    condensing = false,
    onChange = { },
  )
}

/**
 * Passing null clears the stored value; it does not leave the old one in place.
 */
private fun setHeatingSystemText7(state: MutableState<String?>, value: String?) {
  state.value = value
}

private fun setHeatingSystemInstant15(state: MutableState<RealmInstant?>, value: RealmInstant?) {
  state.value = value
}

private fun setHeatingSystemInt19(state: MutableState<Int?>, value: Int?) {
  state.value = value
}

private fun setHeatingSystemText23(state: MutableState<String?>, value: String?) {
  state.value = value
}

private fun setHeatingSystemInt27(state: MutableState<Int?>, value: Int?) {
  state.value = value
}

private fun setHeatingSystemText51(state: MutableState<String?>, value: String?) {
  state.value = value
}

private fun setHeatingSystemText62(state: MutableState<String?>, value: String?) {
  state.value = value
}

private fun setHeatingSystemText68(state: MutableState<String?>, value: String?) {
  state.value = value
}

private fun setHeatingSystemInt87(state: MutableState<Int?>, value: Int?) {
  state.value = value
}

internal fun setDeviceBasisText98(state: MutableState<String?>, value: String?) {
  state.value = value
}

private fun setDeviceBasisText102(state: MutableState<String?>, value: String?) {
  state.value = value
}

private fun setDeviceBasisText106(state: MutableState<String?>, value: String?) {
  state.value = value
}

private fun setDeviceBasisText110(state: MutableState<String?>, value: String?) {
  state.value = value
}

private fun setDeviceText147(state: MutableState<String?>, value: String?) {
  state.value = value
}

private fun setDeviceInstant155(state: MutableState<RealmInstant?>, value: RealmInstant?) {
  state.value = value
}

private fun setDeviceDouble159(state: MutableState<Double?>, value: Double?) {
  state.value = value
}

private fun setDeviceDouble163(state: MutableState<Double?>, value: Double?) {
  state.value = value
}

private fun setDeviceText171(state: MutableState<String?>, value: String?) {
  state.value = value
}

/**
 * Passing null clears this burner value, the same as in the other setters.
 */
internal fun setBurnerDouble203(state: MutableState<Double?>, value: Double?) {
  state.value = value
}

internal fun setBurnerDouble206(state: MutableState<Double?>, value: Double?) {
  state.value = value
}

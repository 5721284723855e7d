package be.jaltetec.antelope.certificate.ci.control

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.tooling.preview.Preview
import be.jaltetec.antelope.certificate.ci.ControlInformation

// Read and write helpers for the state held by ControlMaintenance.
private fun getUnlockVisible(state: MutableState<Boolean>): Boolean = state.value
private fun setUnlockVisible(state: MutableState<Boolean>, value: Boolean) {
    // Assigning state.value notifies Compose, so composables that read this state recompose; the
    // other setters below work the same way.
    state.value = value
}

private fun getFirst(state: MutableState<Int>): Int = state.value
private fun setFirst(state: MutableState<Int>, value: Int) {
    state.value = value
}

private fun getUnlockEditMode(state: MutableState<Boolean>): Boolean = state.value
private fun setUnlockEditMode(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun getSecond(state: MutableState<Int>): Int = state.value
private fun setSecond(state: MutableState<Int>, value: Int) {
    state.value = value
}

private fun getSealVisible(state: MutableState<Boolean>): Boolean = state.value
private fun setSealVisible(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun getThird(state: MutableState<Int>): Int = state.value
private fun setThird(state: MutableState<Int>, value: Int) {
    state.value = value
}

private fun getSealEditMode(state: MutableState<Boolean>): Boolean = state.value
private fun setSealEditMode(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun getFourth(state: MutableState<Int>): Int = state.value
private fun setFourth(state: MutableState<Int>, value: Int) {
    state.value = value
}

private fun getFifth(state: MutableState<Int>): Int = state.value
private fun setFifth(state: MutableState<Int>, value: Int) {
    state.value = value
}

private fun getAlarmEditMode(state: MutableState<Boolean>): Boolean = state.value
private fun setAlarmEditMode(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun getSixth(state: MutableState<Int>): Int = state.value
private fun setSixth(state: MutableState<Int>, value: Int) {
    state.value = value
}

/**
 * This value has no matching setter here, so it changes only where the state is written directly.
 */
private fun getGreaterThan(state: MutableState<String>): String = state.value

/**
 * Preview functions take no parameters, so every argument to ControlMaintenance is fixed here.
 */
@Preview
@Composable
fun ControlMaintenancePreview() {
    // Exercises ControlMaintenance with first, second and third all null and editable false, on a
    // default ControlInformation().
    ControlMaintenance(
        information = ControlInformation(),
        first = null,
        second = null,
        third = null,
        editable = false
    )
}

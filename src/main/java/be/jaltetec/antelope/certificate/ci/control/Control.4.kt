package be.jaltetec.antelope.certificate.ci.control

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.tooling.preview.Preview
import be.jaltetec.antelope.certificate.ci.ControlInformation

// Readers and writers for the remembered state of the requirements screen.

private fun readFlag55(state: MutableState<Boolean>): Boolean = state.value

/**
 * Assigning value goes through the Compose snapshot system, so composables that read this state
 * are scheduled to recompose.
 */
private fun writeFlag56(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * A null amount is returned unchanged; callers must handle the missing case themselves.
 */
private fun readAmount59(state: MutableState<Double?>): Double? = state.value

/**
 * Reading value during composition subscribes the caller to later writes of this state.
 */
private fun readCount63(state: MutableState<Int>): Int = state.value

/**
 * No range check is made, so zero and negative counts are stored as given.
 */
private fun writeCount64(state: MutableState<Int>, value: Int) {
    state.value = value
}

private fun readFlag67(state: MutableState<Boolean>): Boolean = state.value

private fun writeFlag68(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readCount71(state: MutableState<Int>): Int = state.value

private fun writeCount72(state: MutableState<Int>, value: Int) {
    state.value = value
}

private fun readFlag75(state: MutableState<Boolean>): Boolean = state.value

private fun writeFlag76(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readCount79(state: MutableState<Int>): Int = state.value

private fun writeCount80(state: MutableState<Int>, value: Int) {
    state.value = value
}

private fun readFlag83(state: MutableState<Boolean>): Boolean = state.value

private fun writeFlag84(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readCount87(state: MutableState<Int>): Int = state.value

private fun writeCount88(state: MutableState<Int>, value: Int) {
    state.value = value
}

private fun readFlag91(state: MutableState<Boolean>): Boolean = state.value

private fun writeFlag92(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readCount95(state: MutableState<Int>): Int = state.value

private fun writeCount96(state: MutableState<Int>, value: Int) {
    state.value = value
}

private fun writeFlag100(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readFlag99(state: MutableState<Boolean>): Boolean = state.value

private fun readCount103(state: MutableState<Int>): Int = state.value

private fun writeCount104(state: MutableState<Int>, value: Int) {
    state.value = value
}

private fun readFlag107(state: MutableState<Boolean>): Boolean = state.value

private fun writeFlag108(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readCount111(state: MutableState<Int>): Int = state.value

private fun writeCount112(state: MutableState<Int>, value: Int) {
    state.value = value
}

private fun readFlag115(state: MutableState<Boolean>): Boolean = state.value

private fun writeFlag116(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readCount119(state: MutableState<Int>): Int = state.value

private fun writeCount120(state: MutableState<Int>, value: Int) {
    state.value = value
}

/**
 * These three pass null through unchanged; no default is substituted.
 */
private fun readValue123(state: MutableState<Int?>): Int? = state.value

private fun readValue127(state: MutableState<Int?>): Int? = state.value

private fun readValue131(state: MutableState<Int?>): Int? = state.value

@Preview
@Composable
fun ControlRequirementsPreview() {
    // Renders with a default-constructed ControlInformation, so the screen must draw without
    // caller-supplied data.
    ControlRequirements(ci = ControlInformation())
}

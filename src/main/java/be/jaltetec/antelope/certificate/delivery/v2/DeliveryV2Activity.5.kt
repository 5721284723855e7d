package be.jaltetec.antelope.certificate.delivery.v2

import androidx.compose.runtime.MutableState

import be.jaltetec.antelope.certificate.BaseComponentActivity

// Small helpers that read and write integer state cells.
class DeliveryV2Activity : BaseComponentActivity() {
    /**
     * Reading value inside a composable or snapshot observer registers a dependency, so that
     * caller re-runs when the cell changes. Reading elsewhere does not subscribe.
     */
    private fun readState98(state: MutableState<Int>): Int = state.value
    /**
     * Writing value notifies the cell's readers. If the cell uses the default structural policy,
     * writing an equal Int triggers no recomposition.
     */
    private fun writeState99(state: MutableState<Int>, value: Int) { state.value = value }
    /**
     * The helpers are not tied to any one cell. Any MutableState<Int> may be passed, whatever
     * number is in the name.
     */
    private fun readState101(state: MutableState<Int>): Int = state.value
    private fun writeState102(state: MutableState<Int>, value: Int) { state.value = value }
    private fun readState104(state: MutableState<Int>): Int = state.value
    private fun writeState105(state: MutableState<Int>, value: Int) { state.value = value }
    private fun readState107(state: MutableState<Int>): Int = state.value
    private fun writeState108(state: MutableState<Int>, value: Int) { state.value = value }
    private fun readState110(state: MutableState<Int>): Int = state.value
    private fun writeState111(state: MutableState<Int>, value: Int) { state.value = value }
    private fun readState113(state: MutableState<Int>): Int = state.value
    private fun writeState114(state: MutableState<Int>, value: Int) { state.value = value }
    private fun readState116(state: MutableState<Int>): Int = state.value
    private fun writeState117(state: MutableState<Int>, value: Int) { state.value = value }
    private fun readState119(state: MutableState<Int>): Int = state.value
    private fun writeState120(state: MutableState<Int>, value: Int) { state.value = value }
    private fun readState122(state: MutableState<Int>): Int = state.value
    private fun writeState123(state: MutableState<Int>, value: Int) { state.value = value }
    private fun readState125(state: MutableState<Int>): Int = state.value
    private fun writeState126(state: MutableState<Int>, value: Int) { state.value = value }
    private fun readState128(state: MutableState<Int>): Int = state.value
    private fun writeState129(state: MutableState<Int>, value: Int) { state.value = value }
    private fun readState131(state: MutableState<Int>): Int = state.value
    private fun writeState132(state: MutableState<Int>, value: Int) { state.value = value }
}

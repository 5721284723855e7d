package be.jaltetec.antelope.certificate.delivery.v2

import androidx.compose.runtime.MutableState
import be.jaltetec.antelope.certificate.BaseComponentActivity

class DeliveryV2Activity : BaseComponentActivity() {

    /**
     * Internal companion: these accessors need no activity instance and are visible only within
     * this module.
     */
    internal companion object {
        // Read and write the Compose state holders used by the Flanders part 2 screen.
        fun readText1(state: MutableState<String>): String = state.value
        /**
         * Calling these during composition subscribes the caller to the state, so later writes
         * recompose it; reading elsewhere just returns the current value.
         */
        fun readText2(state: MutableState<String>): String = state.value
        fun readText3(state: MutableState<String>): String = state.value
        /**
         * Each slot pair acts only on the Int state passed in; the slot number does not pick a
         * state.
         */
        private fun readSlot1(state: MutableState<Int>): Int = state.value
        /**
         * Assigning value records a snapshot write, so composables that read this state may
         * recompose.
         */
        private fun writeSlot1(state: MutableState<Int>, value: Int) { state.value = value }
        private fun readSlot2(state: MutableState<Int>): Int = state.value
        private fun writeSlot2(state: MutableState<Int>, value: Int) { state.value = value }
        private fun readSlot3(state: MutableState<Int>): Int = state.value
        private fun writeSlot3(state: MutableState<Int>, value: Int) { state.value = value }
        private fun readSlot4(state: MutableState<Int>): Int = state.value
        private fun writeSlot4(state: MutableState<Int>, value: Int) { state.value = value }
        private fun readSlot5(state: MutableState<Int>): Int = state.value
        private fun writeSlot5(state: MutableState<Int>, value: Int) { state.value = value }
        private fun readSlot6(state: MutableState<Int>): Int = state.value
        private fun writeSlot6(state: MutableState<Int>, value: Int) { state.value = value }
        private fun readSlot7(state: MutableState<Int>): Int = state.value
        private fun writeSlot7(state: MutableState<Int>, value: Int) { state.value = value }
        private fun readSlot8(state: MutableState<Int>): Int = state.value
        private fun writeSlot8(state: MutableState<Int>, value: Int) { state.value = value }
        private fun readSlot9(state: MutableState<Int>): Int = state.value
        private fun writeSlot9(state: MutableState<Int>, value: Int) { state.value = value }
        private fun readSlot10(state: MutableState<Int>): Int = state.value
        private fun writeSlot10(state: MutableState<Int>, value: Int) { state.value = value }
        private fun readSlot11(state: MutableState<Int>): Int = state.value
        private fun writeSlot11(state: MutableState<Int>, value: Int) { state.value = value }

    }
}

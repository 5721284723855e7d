package be.jaltetec.antelope.certificate.measurement.v2

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusState
import be.jaltetec.antelope.certificate.BaseComponentActivity

/**
 * The focus handlers and the value readers in this class repeat one pattern per measurement field,
 * and each handler carries its own index i.
 */
class MeasurementV2Activity : BaseComponentActivity() {

    /**
     * Returns the state's value as it stands. Null passes through unchanged, so callers must
     * handle a missing measurement. The other readers below follow the same rule.
     */
    private fun measurementColumnLambda55(state: MutableState<Double?>): Double? = state.value

    private fun measurementColumnLambda58(state: MutableState<Double?>): Double? = state.value

    private fun measurementColumnLambda61(state: MutableState<Double?>): Double? = state.value

    private fun measurementColumnLambda64(state: MutableState<Double?>): Double? = state.value

    private fun measurementColumnLambda67(state: MutableState<Double?>): Double? = state.value

    private fun measurementColumnLambda70(state: MutableState<Double?>): Double? = state.value

    private fun measurementColumnLambda73(state: MutableState<Double?>): Double? = state.value

    private fun measurementColumnLambda76(state: MutableState<Double?>): Double? = state.value

    private fun measurementColumnLambda79(state: MutableState<Double?>): Double? = state.value

    private fun measurementColumnLambda82(state: MutableState<Double?>): Double? = state.value

    private fun measurementColumnLambda85(state: MutableState<Double?>): Double? = state.value

    private fun measurementColumnLambda88(state: MutableState<Double?>): Double? = state.value

    private fun measurementColumnLambda91(state: MutableState<Double?>): Double? = state.value

    private fun measurementColumnLambda94(state: MutableState<Double?>): Double? = state.value

    private fun measurementColumnLambda97(state: MutableState<Double?>): Double? = state.value

    // Focus handlers: a field that gains focus becomes the current measurement.
    private fun measurementColumnLambda162Lambda103Lambda102(activity: MeasurementV2Activity, i: Int, model: MeasurementV2ViewModel, state: State<Int>, it: FocusState) {
        // Only a gain of focus acts. Losing focus does nothing, so the current measurement stays
        // on the last field that was focused until another field takes focus.
        if (it.isFocused) {
            activity.setCurrentMeasurement(measurementColumnLambda51(state), i, model)
        }
    }

    /**
     * Same rule as the handler above: only focus gain changes the current measurement, with this
     * handler's own index i.
     */
    private fun measurementColumnLambda162Lambda107Lambda106(activity: MeasurementV2Activity, i: Int, model: MeasurementV2ViewModel, state: State<Int>, it: FocusState) {
        if (it.isFocused) {
            activity.setCurrentMeasurement(measurementColumnLambda51(state), i, model)
        }
    }

    private fun measurementColumnLambda162Lambda111Lambda110(activity: MeasurementV2Activity, i: Int, model: MeasurementV2ViewModel, state: State<Int>, it: FocusState) {
        if (it.isFocused) {
            activity.setCurrentMeasurement(measurementColumnLambda51(state), i, model)
        }
    }

    private fun measurementColumnLambda162Lambda115Lambda114(activity: MeasurementV2Activity, i: Int, model: MeasurementV2ViewModel, state: State<Int>, it: FocusState) {
        if (it.isFocused) {
            activity.setCurrentMeasurement(measurementColumnLambda51(state), i, model)
        }
    }

    private fun measurementColumnLambda162Lambda119Lambda118(activity: MeasurementV2Activity, i: Int, model: MeasurementV2ViewModel, state: State<Int>, it: FocusState) {
        if (it.isFocused) {
            activity.setCurrentMeasurement(measurementColumnLambda51(state), i, model)
        }
    }

    private fun measurementColumnLambda162Lambda123Lambda122(activity: MeasurementV2Activity, i: Int, model: MeasurementV2ViewModel, state: State<Int>, it: FocusState) {
        if (it.isFocused) {
            activity.setCurrentMeasurement(measurementColumnLambda51(state), i, model)
        }
    }

    private fun measurementColumnLambda162Lambda127Lambda126(activity: MeasurementV2Activity, i: Int, model: MeasurementV2ViewModel, state: State<Int>, it: FocusState) {
        if (it.isFocused) {
            activity.setCurrentMeasurement(measurementColumnLambda51(state), i, model)
        }
    }

    private fun measurementColumnLambda162Lambda131Lambda130(activity: MeasurementV2Activity, i: Int, model: MeasurementV2ViewModel, state: State<Int>, it: FocusState) {
        if (it.isFocused) {
            activity.setCurrentMeasurement(measurementColumnLambda51(state), i, model)
        }
    }

    private fun measurementColumnLambda162Lambda135Lambda134(activity: MeasurementV2Activity, i: Int, model: MeasurementV2ViewModel, state: State<Int>, it: FocusState) {
        if (it.isFocused) {
            activity.setCurrentMeasurement(measurementColumnLambda51(state), i, model)
        }
    }

    private fun measurementColumnLambda162Lambda139Lambda138(activity: MeasurementV2Activity, i: Int, model: MeasurementV2ViewModel, state: State<Int>, it: FocusState) {
        if (it.isFocused) {
            activity.setCurrentMeasurement(measurementColumnLambda51(state), i, model)
        }
    }

    private fun measurementColumnLambda162Lambda143Lambda142(activity: MeasurementV2Activity, i: Int, model: MeasurementV2ViewModel, state: State<Int>, it: FocusState) {
        if (it.isFocused) {
            activity.setCurrentMeasurement(measurementColumnLambda51(state), i, model)
        }
    }

    private fun measurementColumnLambda162Lambda147Lambda146(activity: MeasurementV2Activity, i: Int, model: MeasurementV2ViewModel, state: State<Int>, it: FocusState) {
        if (it.isFocused) {
            activity.setCurrentMeasurement(measurementColumnLambda51(state), i, model)
        }
    }

    private fun measurementColumnLambda162Lambda151Lambda150(activity: MeasurementV2Activity, i: Int, model: MeasurementV2ViewModel, state: State<Int>, it: FocusState) {
        if (it.isFocused) {
            activity.setCurrentMeasurement(measurementColumnLambda51(state), i, model)
        }
    }

    private fun measurementColumnLambda162Lambda155Lambda154(activity: MeasurementV2Activity, i: Int, model: MeasurementV2ViewModel, state: State<Int>, it: FocusState) {
        if (it.isFocused) {
            activity.setCurrentMeasurement(measurementColumnLambda51(state), i, model)
        }
    }

    private fun measurementColumnLambda162Lambda159Lambda158(activity: MeasurementV2Activity, i: Int, model: MeasurementV2ViewModel, state: State<Int>, it: FocusState) {
        if (it.isFocused) {
            activity.setCurrentMeasurement(measurementColumnLambda51(state), i, model)
        }
    }

    // Hides the soft keyboard and makes the measurement at [index] the current one.
    private fun setCurrentMeasurement(current: Int, index: Int, vm: MeasurementV2ViewModel) {
        // currentFocus is null when no view in the window holds focus. The keyboard step is then
        // skipped, but the view model is still updated below. When called from a focus handler,
        // the focused view is normally the field that just gained focus, so the keyboard is hidden
        // even for that field.
        this.currentFocus?.let { v ->
            val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            // Flags 0 requests no special hide behaviour. The window token of the focused view
            // identifies which window's keyboard to close.
            imm?.hideSoftInputFromWindow(v.windowToken, 0)
        }
        // Only index reaches the view model. The first argument, current, is not passed on.
        vm.setCurrentMeasurement(index)
    }

}

package be.jaltetec.antelope.certificate.measurement.v2

import androidx.lifecycle.lifecycleScope
import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.BaseComponentActivity
import be.jaltetec.antelope.certificate.boiler.Boiler
import be.jaltetec.antelope.utils.factory.DialogFactory
import kotlinx.coroutines.launch

class MeasurementV2Activity : BaseComponentActivity() {

    // 0: measure, 1: skip, 2: manual entry, 3: delete the selected measurement
    fun processChoice(choice: Int, currentBoiler: Boiler, currentMeasurementIndex: Int) {
        when (choice) {
            // emit suspends, so it runs in the lifecycle scope.
            0 -> lifecycleScope.launch {
                val vm = getVm() as MeasurementV2ViewModel
                vm.measuring.emit(true)
            }

            1 -> skip(
                currentBoiler, currentMeasurementIndex, getVm() as MeasurementV2ViewModel
            )

            2 -> manual(
                currentBoiler, currentMeasurementIndex, getVm() as MeasurementV2ViewModel
            )

            3 -> DialogFactory.showQuestionDialog(this,
                R.string.measurement_dialog_text,
                R.string.measurement_dialog_title,
                R.string.measurement_dialog_ok,
                R.string.measurement_dialog_nok
            ) {
                if (it) {
                    val vm = (getVm() as MeasurementV2ViewModel)
                    vm.deleteCurrentSelected(currentBoiler, currentMeasurementIndex)
                }
            }
        }
    }

    fun next(boiler: Boiler, currentMeasurementIndex: Int, vm: MeasurementV2ViewModel) {
        // Stays within this boiler while a next measurement exists, and moves on only if
        // vm.isComplete accepts the current one; otherwise it returns without moving.
        if (currentMeasurementIndex + 1 in boiler.measurements.indices) {
            val ketelIndex = vm.order.certification?.ketels?.indexOfFirst { it.id == boiler.id }
            // A missing certification gives a null index, which falls back to boiler 0.
            if (vm.isComplete(ketelIndex ?: 0, currentMeasurementIndex)) {
                setCurrentMeasurement(currentMeasurementIndex, currentMeasurementIndex + 1, vm)
            } else return
        } else {
            // Past the last measurement, this moves to the next boiler, or past the last boiler
            // runs nextAction.
            val ketelIndex = vm.order.certification?.ketels?.indexOfFirst { it.id == boiler.id }
            val totalKetels = vm.order.certification!!.ketels.size
            if (ketelIndex!! + 1 in 0..<totalKetels) {
                performNextAction(vm.isComplete(ketelIndex!!)) {
                    lifecycleScope.launch {
                        // Move on to the next boiler
                        vm.selectedKetel.emit(ketelIndex + 1)
                    }
                }
            } else {
                // The last boiler moves on only through the check over the whole order.
                performNextAction(vm.isComplete()) {
                    nextAction()
                }
            }
        }
    }

    fun skip(boiler: Boiler, currentMeasurementIndex: Int, vm: MeasurementV2ViewModel) {
        if (currentMeasurementIndex in boiler.measurements.indices) {
            // A confirmation dialog is shown only when the measurement has its necessary values;
            // otherwise it is marked skipped at once.
            if (vm.hasNecessaryValues(boiler, boiler.measurements[currentMeasurementIndex])) {
                DialogFactory.showQuestionDialog(
                    this,
                    R.string.skip_confirmation,
                    R.string.warning,
                    R.string.yes,
                    R.string.no
                ) { result ->
                    if (result) {
                        // The skip flag is set before next, so the completeness check in next sees
                        // it.
                        boiler.measurements[currentMeasurementIndex]?.overgeslaan = true
                        next(boiler, currentMeasurementIndex, vm)
                    }
                }
            } else {
                boiler.measurements[currentMeasurementIndex]?.overgeslaan = true
                next(boiler, currentMeasurementIndex, vm)
            }
        } else {
            // An out-of-range index flags nothing and only advances.
            next(boiler, currentMeasurementIndex, vm)
        }
    }

    fun manual(boiler: Boiler, currentMeasurementIndex: Int, vm: MeasurementV2ViewModel) {
        if (currentMeasurementIndex in boiler.measurements.indices) {
            boiler.measurements[currentMeasurementIndex]?.manueel = true
            // The same index is passed as both from and to, so the selection stays on this
            // measurement with the manual flag set.
            setCurrentMeasurement(currentMeasurementIndex, currentMeasurementIndex, vm)
        }
    }
}

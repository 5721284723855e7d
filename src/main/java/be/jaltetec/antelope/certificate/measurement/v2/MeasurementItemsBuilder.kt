/*
 * Fills a lazy list with one MeasurementColumn per measurement of the current boiler, keyed by
 * uuid so items keep their identity when the list changes.
 */
package be.jaltetec.antelope.certificate.measurement.v2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

import be.jaltetec.antelope.certificate.boiler.Boiler

class MeasurementItemsBuilder(
    private val boilerDelegate: State<Boiler>,
    private val activity: MeasurementV2Activity,
    private val heightModifier: Modifier,
    private val vm: MeasurementV2ViewModel,
): (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        // The item list is taken once; each item's position is looked up in the current boiler.
        val measurements = boilerDelegate.value.measurements
        p1.items(
            count = measurements.size,
            key = { i -> measurements[i].uuid },
            contentType = { null }
        ) { i ->
            val measurement = measurements[i]
            // Each column gets the boiler read at composition time and its measurement's index in
            // that boiler; if the uuid is absent there, indexOfFirst yields -1.
            activity.MeasurementColumn(
                heightModifier,
                boilerDelegate.value,
                measurement,
                vm,
                boilerDelegate.value.measurements.indexOfFirst { item ->
                    item.uuid == measurement.uuid
                }
            )
        }
    }
}

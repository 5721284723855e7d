/*
 * Composable that shows the current boiler's position in the certification's boiler list as a
 * 1-based number in the primary-color text color. It looks up the boiler by id each time it is
 * composed.
 */
package be.jaltetec.antelope.certificate.measurement.v2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import be.jaltetec.antelope.certificate.boiler.Boiler

class BoilerIndexText(private val activity: MeasurementV2Activity, private val cb: State<Boiler>) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // -1 when the selected boiler is not in the list, 0 when there is no list
        val index = activity.vm.order.certification?.ketels?.indexOfFirst { boiler ->
            boiler.id == cb.value.id
        } ?: 0
        // Adding one makes the number 1-based: the first boiler shows 1, a boiler missing from the
        // list shows 0, and no list shows 1.
        Text(
            text = (index+1).toString(),
            color = MaterialTheme.colors.onPrimary
        )
    }
}

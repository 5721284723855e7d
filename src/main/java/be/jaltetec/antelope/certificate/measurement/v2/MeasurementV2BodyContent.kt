/*
 * Supplies the measurement screen body as a lambda that takes the scaffold's padding and draws
 * MeasurementContent with the V2 view model.
 */
package be.jaltetec.antelope.certificate.measurement.v2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Bottom padding adds the navigation bar inset and then the IME inset on top of the scaffold
 * padding, so content stays clear of the keyboard.
 */
fun MeasurementV2Activity.MeasurementV2BodyContent(): @Composable (PaddingValues) -> Unit = { paddingValues ->
    MeasurementContent(
        modifier = Modifier
            .padding(paddingValues)
            .padding(bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding())
            .imePadding(), vm as MeasurementV2ViewModel
    )
}

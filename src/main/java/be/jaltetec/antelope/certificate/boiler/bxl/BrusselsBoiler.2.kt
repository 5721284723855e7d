package be.jaltetec.antelope.certificate.boiler.bxl

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import be.jaltetec.antelope.certificate.boiler.Boiler

@Composable
fun HeatingSystemPreview() {
    // Fixed arguments and a default Boiler let this render without caller state.
    HeatingSystem(Modifier, Boiler(), false, 0, null)
}

package be.jaltetec.ox.scan

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

// Off-screen text field that collects scanner input; a newline ends one barcode.
@Composable
fun InvisibleScannerInput(viewModel: BaseScanViewModel) {
    var text by remember { mutableStateOf("") }
    val focusRequester = remember { FocusRequester() }

    TextField(
        value = text,
        onValueChange = { newText ->
            text = newText
            if (newText.contains("\n")) {
                // Everything typed before the newline counts as one barcode, and every newline is
                // stripped before it is passed on.
                viewModel.processBarcode(newText.replace("\n", ""))
                // Clearing the field after dispatch means the next scan starts empty instead of
                // being appended to the previous barcode.
                text = ""
            }
        },
        textStyle = TextStyle(color = Color.Transparent),
        modifier = Modifier
            .focusRequester(focusRequester)
            .offset(x = (-10000).dp)
            .height(1.dp)
            .width(1.dp)
    )
    // The Unit key means focus is requested only once, on first composition.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
}

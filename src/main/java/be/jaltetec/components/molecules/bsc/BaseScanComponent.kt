/*
 * Hosts an inflated EditText inside Compose to take input from a hardware scanner. The EditText
 * keeps its focus and hides the soft keyboard. When the text ends in a line break, either a real
 * newline or a literal backslash-n, the text before it is passed to the listener if it is not
 * blank, and the field is cleared. The view callbacks read the listener through
 * rememberUpdatedState, so they call the newest lambda.
 */
package be.jaltetec.components.molecules.bsc

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.viewinterop.AndroidView
import be.jaltetec.core.extensions.isNotNullOrBlank
import be.jaltetec.coreviews.R

@Composable
fun BaseScanComponent(
    modifier: Modifier = Modifier,
    scanListener: (scan: String) -> Unit,
) {

    val keyboardController = LocalSoftwareKeyboardController.current
    val currentScanListener = rememberUpdatedState(scanListener)

    val factory: (Context) -> View = remember(keyboardController, scanListener) {
        { ctx ->
            val inflater = LayoutInflater.from(ctx)
            // The view is inflated without a parent, and AndroidView attaches it.
            val view: View = inflater.inflate(R.layout.scan, null, false)
            val text = view.findViewById<EditText>(R.id.etScan)
            // Keep the scan field focused so scanner input always lands in it, without showing the keyboard
            text.setOnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) {
                    v.requestFocus()
                } else {
                    keyboardController?.hide()
                }
            }
            text.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (s?.toString()?.endsWith("\n") == true) {
                        // For "ABC123\n", the split gives "ABC123". Only the text before the first
                        // break is kept.
                        val scannedCode = s.toString().split("\n")[0]
                        if (scannedCode.isNotNullOrBlank()) currentScanListener.value(scannedCode)
                        // Clearing the field triggers afterTextChanged again with empty text,
                        // which matches neither branch, so no scan is repeated.
                        text.setText("")
                    }
                    // A scanner that sends the two characters backslash and n is handled the same
                    // way as a real newline.
                    if (s?.toString()?.endsWith("\\n") == true) {
                        val scannedCode = s.toString().split("\\n")[0]
                        if (scannedCode.isNotNullOrBlank()) currentScanListener.value(scannedCode)
                        text.setText("")
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            })
            // Posting defers the focus request until the view has been laid out and attached, so
            // it can take focus.
            text.post {
                text.requestFocus()
                keyboardController?.hide()
            }
            view
        }
    }

    // The empty update block pushes no state into the view after creation.
    AndroidView(
        factory = factory,
        modifier = modifier,
        update = { }
    )
}

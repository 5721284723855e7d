/*
 * Hosts an inflated EditText inside Compose so that a hardware scanner can type into it, and
 * reports each completed code to a callback. The focus listener and a posted initial focus request
 * keep input landing in the field while the soft keyboard stays hidden. The text watcher waits for
 * a terminator, passes the text before it to the listener, then clears the field.
 */
package be.jaltetec.ox.scan

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.EditText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.viewinterop.AndroidView
import be.jaltetec.core.extensions.isNotNullOrBlank
import be.jaltetec.coreviews.R

@Composable
fun BaseScanComponent(modifier: Modifier = Modifier, scanListener: (String) -> Unit) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // The watcher is created once in the factory, so reading through rememberUpdatedState lets it
    // call the latest scanListener after recomposition.
    val currentScanListener by rememberUpdatedState(scanListener)

    AndroidView(factory = { context ->
        val view = LayoutInflater.from(context).inflate(R.layout.scan, null, false)
        val text = view.findViewById<EditText>(R.id.etScan)
        // Keep the scan field focused so scanner input always lands here, without showing the keyboard
        text.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                view.requestFocus()
            } else {
                keyboardController?.hide()
            }
        }

        text.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(et: Editable?) {
                // A scan is complete once a newline arrives
                et?.run {
                    if(toString().endsWith("\n")){
                        // Only the text before the first newline is reported, so "AB12\n" gives
                        // "AB12". A blank code is dropped, but the field is still cleared.
                        val scannedCode = toString().split("\n")[0]
                        if (scannedCode.isNotNullOrBlank()) {
                            currentScanListener(scannedCode)
                        }
                        // Clearing triggers afterTextChanged again with empty text, which matches
                        // neither terminator.
                        text.setText("")
                    }
                }
                // Also accept a literal backslash-n sequence as terminator
                et?.run {
                    // In Kotlin, "\\n" is two characters, a backslash followed by n.
                    if(toString().endsWith("\\n")){
                        val scannedCode = toString().split("\\n")[0]
                        if (scannedCode.isNotNullOrBlank()) {
                            currentScanListener(scannedCode)
                        }
                        text.setText("")
                    }
                }
            }

        })

        text.post {
            // post runs this later on the UI thread, after the factory has returned the view.
            text.requestFocus()
            keyboardController?.hide()
        }
        view
    }, modifier = modifier, update = {

    })
}

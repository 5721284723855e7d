/*
 * Holds shared composable lambdas: one draws a filled close icon with no content description, and
 * the other two take any value and draw nothing.
 */
package be.jaltetec.coreviews.autocomplete.v2

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable

object ComposableSingletonsAutoComplete {
    internal var lambda_1: @Composable () -> Unit = {
        Icon(Icons.Filled.Close, null)
    }
    internal var lambda_2: @Composable (Any?) -> Unit = { itemText ->
    }
    internal var lambda_3: @Composable (Any?) -> Unit = { }
}

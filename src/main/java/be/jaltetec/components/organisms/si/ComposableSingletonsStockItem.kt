/*
 * Holds two composable lambdas that draw the filled Add and Remove icons, both with a null content
 * description.
 */
package be.jaltetec.components.organisms.si

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object ComposableSingletonsStockItem {
    /**
     * Being an object field, this lambda is created once and the same instance is shared by every
     * caller.
     */
    internal val `lambda-1` : @Composable () -> Unit = {
                Icon(Icons.Default.Add, null)
            }

    internal val `lambda-2` : @Composable () -> Unit = {
                Icon(Icons.Default.Remove, null)
            }
}

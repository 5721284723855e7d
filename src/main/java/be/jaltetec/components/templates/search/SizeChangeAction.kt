/*
 * Writes each reported IntSize into shared state, replacing the previous value so readers see the
 * latest measured size.
 */
package be.jaltetec.components.templates.search

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

internal class SizeChangeAction(private val size: MutableState<IntSize>) : (IntSize) -> Unit {

    override fun invoke(it: IntSize) {
        size.value = it
    }
}

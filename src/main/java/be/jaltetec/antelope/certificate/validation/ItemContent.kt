/*
 * Shows the string of the pair at a lazy-list index as plain text.
 */
package be.jaltetec.antelope.certificate.validation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal class ItemContent(private val items: List<Pair<Int, String>>) {
  @Composable
  operator fun invoke(scope: LazyItemScope, index: Int) {
    // An index outside items throws.
    val item = items[index]
    Text(item.second)
  }
}

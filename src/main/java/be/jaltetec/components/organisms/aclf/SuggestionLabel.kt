/*
 * Composable label drawn for one location suggestion. Its width comes from a pixel IntSize held in
 * sizeState, converted to dp with the current density, so the label matches that width. The box
 * limits its height to 250 dp and paints the theme's surface colour. The text is the location's
 * treeString, falling back to its description and then to an empty string.
 */
package be.jaltetec.components.organisms.aclf

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import be.jaltetec.core.autocomplete.AutoCompleteEntity
import be.jaltetec.kraken.objects.locations.Location

/**
 * Label of a location suggestion, as wide as the measured field.
 */
@Suppress("ktlint:standard:function-naming")
class SuggestionLabel<T : AutoCompleteEntity>(
    val sizeState: MutableState<IntSize>,
    val sug: T,
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // Reading sizeState.value here makes the label recompose when the size changes. For
        // example, 1080 px at density 3.0 gives 360 dp; a zero width gives a 0 dp-wide box.
        val fieldWidth = with(LocalDensity.current) { sizeState.value.width.toDp() }
        // heightIn lets short labels take only the height they need, up to at most 250 dp.
        Box(
            modifier =
                Modifier
                    .heightIn(
                        min = 0.dp,
                        max = 250.dp,
                    ).then(
                        Modifier
                            .width(
                                fieldWidth,
                            ),
                    ).background(
                        MaterialTheme.colorScheme.surface,
                    ),
            contentAlignment = Alignment.TopStart,
        ) {
            // This cast throws if sug is not a Location, even though the generic bound only
            // requires AutoCompleteEntity.
            val location = sug as Location
            // A null treeString falls back to description; if both are null, the label is empty.
            Text(
                text = location.treeString ?: location.description ?: "",
            )
        }
    }
}

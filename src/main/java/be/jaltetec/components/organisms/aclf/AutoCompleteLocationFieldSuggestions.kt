/*
 * Shows the suggestion dropdown for an auto-complete location field inside a ConstraintLayout. It
 * sits under the value element and takes its width from the pixel size in sizeState. Entries are
 * the ones whose filter accepts the current textState text, capped at 50. Tapping an entry either
 * clears the typed text or stores it in the value, chosen and focus states and drops focus. Either
 * way, onConfirm then receives the entity. The caller renders it by calling the instance, through
 * its invoke operator, inside the scope it was built with.
 */
package be.jaltetec.components.organisms.aclf

import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import be.jaltetec.core.autocomplete.AutoCompleteEntity
import be.jaltetec.ext.simpleVerticalScrollbar

/**
 * All states are shared with the caller. sizeState is only read here, to size the list and each
 * divider.
 */
private class AutoCompleteLocationFieldSuggestions(
    private val scope: ConstraintLayoutScope,
    private val suggestionsRef: ConstrainedLayoutReference,
    private val valueRef: ConstrainedLayoutReference,
    private val sizeState: MutableState<IntSize>,
    private val allSuggestions: List<AutoCompleteEntity>,
    private val textState: MutableState<String>,
    private val clearOnSelection: Boolean,
    private val focusManager: FocusManager,
    private val hasFocusState: MutableState<Boolean>,
    private val valueState: MutableState<String?>,
    private val chosenState: MutableState<AutoCompleteEntity?>,
    private val onConfirm: (AutoCompleteEntity) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // One list state feeds both the LazyColumn and the scrollbar modifier, so the scrollbar
        // follows the same scroll position.
        val listState = rememberLazyListState()
        // The width converts sizeState's pixel width to dp with the current density; for example,
        // 720 px at density 2 gives 360 dp. The height grows with the rows up to 250 dp and
        // scrolls beyond that.
        LazyColumn(
            modifier = with(scope) {
                // The constraint lambda is remembered with valueRef as its key, so the same lambda
                // is reused across recompositions until the reference changes. It pins the list's
                // top to the value element's bottom and aligns their start edges.
                Modifier
                    .constrainAs(suggestionsRef, remember<ConstrainScope.() -> Unit>(valueRef) {
                        {
                            top.linkTo(valueRef.bottom)
                            start.linkTo(valueRef.start)
                            width = Dimension.wrapContent
                            horizontalBias = 1f
                        }
                    })
            }
                .width(with(LocalDensity.current) { sizeState.value.width.toDp() })
                .heightIn(min = 0.dp, max = 250.dp)
                .background(MaterialTheme.colorScheme.surface)
                .simpleVerticalScrollbar(listState, color = MaterialTheme.colorScheme.primary),
            state = listState,
        ) {
            // Only the first 50 matching suggestions are listed
            val suggestions = allSuggestions
                .filter { it.filter(textState.value) }
                .take(50)
            // Each row index maps straight into the filtered list. If no suggestion matches, no
            // rows are emitted.
            items(
                count = suggestions.size,
            ) {
                val suggestion = suggestions[it]
                TextButton(
                    onClick = {
                        if (clearOnSelection) {
                            // In clear mode only the typed text is reset. The value, chosen and
                            // focus states are left as they were.
                            textState.value = ""
                        } else {
                            // In keep mode the field shows the suggestion's filterableText rather
                            // than its labelText. The entity itself is kept in chosenState.
                            hasFocusState.value = false
                            valueState.value = suggestion.filterableText
                            chosenState.value = suggestion
                            focusManager.clearFocus()
                        }
                        onConfirm(suggestion)
                    },
                    content = {
                        Column {
                            Row {
                                // weight(1f) gives the label the row width the icons leave free.
                                // The marquee keeps scrolling a label that overflows its single
                                // line.
                                Text(
                                    modifier = Modifier
                                        .weight(1f)
                                        .padding(horizontal = 8.dp, vertical = 4.dp)
                                        .basicMarquee(iterations = Int.MAX_VALUE),
                                    text = suggestion.labelText,
                                    maxLines = 1,
                                )
                                // Both optional icons are placed after the label in the Row, each
                                // with its own end padding.
                                suggestion.leadingIcon?.invoke(
                                    Modifier
                                        .padding(vertical = 4.dp)
                                        .padding(end = 4.dp)
                                )
                                suggestion.trailingIcon?.invoke(
                                    Modifier
                                        .padding(vertical = 4.dp)
                                        .padding(end = 8.dp)
                                )
                            }
                            // A 1 dp divider in the outline colour closes each row and is at least
                            // as wide as the measured field.
                            Box(
                                Modifier
                                    .defaultMinSize(minWidth = with(LocalDensity.current) {
                                        sizeState.value.width.toDp()
                                    })
                                    .height(1.dp)
                                    .background(MaterialTheme.colorScheme.outline)
                            )
                        }
                    },
                )
            }
        }
    }
}

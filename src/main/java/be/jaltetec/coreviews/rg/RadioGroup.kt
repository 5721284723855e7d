/*
 * Draws a labelled group of radio buttons in Compose, with the options placed beside or below the
 * label. The overload that takes a String label builds a Text tinted by isError and passes
 * everything on to the overload that takes a label slot. That overload uses ConstraintLayout to
 * position the label and the options container, then emits one selectable Row per option inside
 * RowOrColumn. Selection state lives with the caller: an option shows as selected when its Int key
 * equals selectedOption, and taps report that key through onSelect.
 */
package be.jaltetec.coreviews.rg

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import be.jaltetec.coreviews.theme.grey300

@Preview
@Composable
fun RadioGroupVerticalPreview() {
    RadioGroup(
        label = "Radio Label", modifier = Modifier.fillMaxWidth(),
        selectedOption = 0,
        onSelect = {},
        isVertical = true,
        options = arrayOf(1 to "Option 1", 2 to "Option 2", 3 to "Option 3")
    )
}

@Preview
@Composable
fun RadioGroupHorizontalPreview() {
    RadioGroup(
        label = "Radio Label",
        modifier = Modifier.fillMaxWidth(),
        selectedOption = 0,
        onSelect = {},
        options = arrayOf(1 to "Option 1", 2 to "Option 2", 3 to "Option 3")
    )
}

/**
 * The label slot receives the constraint modifier and must apply it, or it loses its position.
 * isVertical decides whether the options sit beside or below the label, isVerticalOptions decides
 * how the options are arranged, and hugLabel only matters in the side-by-side layout.
 */
@Composable
fun RadioGroup(
    modifier: Modifier = Modifier,
    label: @Composable (Modifier) -> Unit = { modifier ->
        Text(
            text = "Radio Label", modifier = modifier,
            color = MaterialTheme.colors.onSurface
        )
    },
    selectedOption: Int,
    onSelect: (Int) -> Unit,
    isError: Boolean = false,
    isEnabled: Boolean = true,
    isVertical: Boolean = false,
    isVerticalOptions: Boolean = false,
    hugLabel: Boolean = false,
    options: Array<Pair<Int, String>>
) {
    ConstraintLayout(modifier = modifier) {
        val (labelRef, optionRowRef) = createRefs()
        label(
            Modifier.constrainAs(labelRef) {
                width = Dimension.wrapContent
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                if (isVertical) {
                    // In the vertical layout the label's bottom links to the options' top, so the
                    // two stack in a chain.
                    bottom.linkTo(optionRowRef.top)
                } else {
                    bottom.linkTo(parent.bottom)
                }
            }
        )

        RowOrColumn(
            modifier = Modifier.constrainAs(optionRowRef) {

                //no need to link start nor top, bottom, end dynamically
                bottom.linkTo(parent.bottom)
                end.linkTo(parent.end)

                if (isVertical) {
                    // With start and end both linked to the parent, fillToConstraints makes the
                    // options span the full width.
                    width = Dimension.fillToConstraints
                    start.linkTo(parent.start)
                    top.linkTo(labelRef.bottom)
                } else {

                    // Start and end both linked with wrap-content width centres the options
                    // between the label's end and the parent's end. Without this link only the end
                    // is anchored, so the options sit against the right edge.
                    if (hugLabel) {
                        start.linkTo(labelRef.end)
                    }
                    width = Dimension.wrapContent
                    top.linkTo(parent.top)
                }
            },
            isVertical = isVerticalOptions
        ) {
            options.forEachIndexed { index, text ->
                val selected = selectedOption == text.first
                val role = Role.RadioButton
                Row(
                    Modifier
                        .selectable(
                            selected = selected,
                            role = role,
                            onClick = {
                                if (isEnabled) {
                                    onSelect(text.first)
                                }
                            }
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // A null onClick leaves the tap to the Row's selectable modifier, so the whole
                    // row is one click target.
                    RadioButton(
                        selected = selected,
                        onClick = null,
                        modifier = Modifier.padding(start = if (index != 0 && !isVerticalOptions) 2.dp else 0.dp),
                        enabled = isEnabled
                    )

                    Text(
                        text = text.second, color =
                        if (isEnabled) {
                            if (isError)
                                MaterialTheme.colors.error
                            else
                                MaterialTheme.colors.onSurface
                        } else {
                            grey300
                        }
                    )
                }

            }
        }
    }
}

@Composable
fun RowOrColumn(
    modifier: Modifier = Modifier,
    isVertical: Boolean,
    content: @Composable () -> Unit
) {
    // In a Row, SpaceEvenly spreads the options across the row's width. In a Column, the options
    // stack from the top.
    if (isVertical.not()) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) { content() }
    } else {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) { content() }
    }
}


@Composable
fun RadioGroup(
    modifier: Modifier = Modifier,
    label: String,
    selectedOption: Int,
    onSelect: (Int) -> Unit,
    isError: Boolean = false,
    isEnabled: Boolean = true,
    isVertical: Boolean = false,
    isVerticalOptions: Boolean = false,
    hugLabel: Boolean = false,
    options: Array<Pair<Int, String>>
) {
    RadioGroup(
        modifier = modifier,
        label = { m -> Text(text = label, modifier = m, color = if (isError) MaterialTheme.colors.error else MaterialTheme.colors.onSurface) },
        selectedOption = selectedOption,
        onSelect = onSelect,
        isError = isError,
        isEnabled = isEnabled,
        isVertical = isVertical,
        isVerticalOptions = isVerticalOptions,
        hugLabel = hugLabel,
        options = options
    )

}

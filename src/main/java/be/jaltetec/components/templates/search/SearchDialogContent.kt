/*
 * Renders a search form whose four values (description, code and barcode text plus a group) are
 * all owned by the caller. Description gets a full-width field, and code, barcode and group share
 * one row laid out by ConstraintLayout. Every edit goes out through valueChange with all four
 * values, only the edited one replaced, so the caller must store them and pass them back for the
 * fields to change. Pressing the keyboard's search action in any of the three text fields calls
 * onSearch.
 */
package be.jaltetec.components.templates.search

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BarChart
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.GroupWork
import androidx.compose.material.icons.filled.Pin
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import android.content.res.Resources
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import be.jaltetec.components.organisms.actf.AutoCompleteTextField
import be.jaltetec.coreviews.R
import be.jaltetec.kraken.objects.parts.Group

/**
 * valueChange always takes its values in the order description, code, barcode, group, which is not
 * the order in which barcode and code appear among the parameters.
 */
@Composable
fun SearchDialogContent(clear: Boolean, groups: List<Group>, description: String, barcode: String, code: String,
                        group: String, valueChange: (String, String, String, String) -> Unit, onSearch: () -> Unit = {},
                        onClear: () -> Unit = {}) {
    Column(modifier = Modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // One focus manager is shared by the keyboard actions of all three text fields.
        val focusManager = LocalFocusManager.current

        // The field shows only the description passed in, so a keystroke appears only once the
        // caller stores it from valueChange and recomposes.
        OutlinedTextField(
            value = description,
            onValueChange = { value -> valueChange(value, code, barcode, group) },
            modifier = Modifier.fillMaxWidth().testTag("searchDescription"),
            label = { Text(stringResource(R.string.description)) },
            leadingIcon = { Icon(imageVector = Icons.Default.Description, contentDescription = null) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Down) }, onSearch = { onSearch() }),
            maxLines = 1)

        // Resources are read once here so each constraint margin can be converted with the pixel
        // helper.
        val resources = LocalContext.current.resources

        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            // The refs let each field's constraints name its neighbours, so the three fields can
            // link to one another's edges within one row.
            val (codeField, barcodeField, groupField) = createRefs()

            OutlinedTextField(
                value = code,
                onValueChange = { value -> valueChange(description, value, barcode, group) },
                modifier = Modifier.constrainAs(codeField) {
                    // The outer edges of the row keep a 10-pixel margin and the gaps between
                    // fields keep 5; at density 2.0, pixel(10.0f) gives 10 / 2.0 = 5.dp.
                    start.linkTo(parent.start, resources.pixel(10.0f))
                    end.linkTo(barcodeField.start, resources.pixel(5.0f))
                    // With fillToConstraints the width is set by the links rather than by content,
                    // so the field stretches over the space between its margins.
                    width = Dimension.fillToConstraints
                }.testTag("searchCode"),
                label = { Text(stringResource(R.string.code)) },
                leadingIcon = { Icon(imageVector = Icons.Default.Pin, contentDescription = null) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Down) }, onSearch = { onSearch() }),
                maxLines = 1)

            OutlinedTextField(
                value = barcode,
                onValueChange = { value -> valueChange(description, code, value, group) },
                modifier = Modifier.constrainAs(barcodeField) {
                    // The barcode field links to the code field on its left and the group field on
                    // its right, so all three fields share the row's width.
                    start.linkTo(codeField.end, resources.pixel(5.0f))
                    end.linkTo(groupField.start, resources.pixel(5.0f))
                    width = Dimension.fillToConstraints
                }.testTag("searchBarcode"),
                label = { Text(stringResource(R.string.barcode)) },
                leadingIcon = { Icon(imageVector = Icons.Default.BarChart, contentDescription = null) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Down) }, onSearch = { onSearch() }),
                maxLines = 1)

            val groupFocusManager = LocalFocusManager.current
            val groupLabel = stringResource(R.string.group)
            val groupIcon = Icons.Default.GroupWork
            // toMutableList gives AutoCompleteTextField a new list of the groups, and it is built
            // again on each recomposition.
            val groupList = groups.toMutableList()

            // The group field reports value.displayValue, so the caller receives the group's
            // display text as a String rather than the Group itself.
            AutoCompleteTextField(
                modifier = Modifier.constrainAs(groupField) {
                    start.linkTo(barcodeField.end, resources.pixel(5.0f))
                    // Mirrors the code field: a 10-pixel margin to the parent's end, and the width
                    // filled between the links.
                    end.linkTo(parent.end, resources.pixel(10.0f))
                    width = Dimension.fillToConstraints
                }.testTag("searchGroup"),
                clear = clear,
                onClear = onClear,
                allSuggestions = groupList,
                valueText = group,
                valueLabel = groupLabel,
                valueIcon = groupIcon,
                itemContent = { Text(it.displayValue) },
                onValueChange = { value -> valueChange(description, code, barcode, value.displayValue) },
                scanListener = null
            )
        }
    }
}

/** A margin given in pixels, as the Dp that ConstraintLayout's links take. */
private fun Resources.pixel(value: Float): Dp = (value / displayMetrics.density).dp

/*
 * Builds a single-line outlined search field and an autocomplete dropdown on top of it, each with
 * an overload that turns a plain label string into a one-line, ellipsized Text. The core
 * QuerySearch swaps its trailing icon for a clear button while it holds focus, and reports focus
 * gain and the Done key to the caller. AutoCompleteTextView wraps that field in a Box with a
 * DropdownMenu, whose expanded flag is opened by typing or by focus and closed by dismissal or a
 * choice. The query text is owned by the caller: each composable only reports edits through
 * callbacks and never changes the text itself.
 */
package be.jaltetec.coreviews.autocomplete.v2

import android.util.Log
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties

/**
 * A TextField to display search results.
 *
 * While the text field is focused and [clearable], the trailingIcon is
 * replaced by a clear [IconButton] that calls [onClearClick].
 */
@Composable
fun QuerySearch(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    query: String,
    label: @Composable (() -> Unit)? = null,
    onDone: () -> Unit = {},
    onClearClick: () -> Unit = {},
    onFocus: () -> Unit = {},
    trailingIcon: @Composable (() -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Text,
        imeAction = ImeAction.Done,
    ),
    onQueryChanged: (String) -> Unit,
    colors: TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(),
    isError: Boolean = false,
    clearable: Boolean = true,
) {
    // Remembered across recompositions and driven only by focus changes, so the clear button
    // appears on focus and goes away when focus is lost.
    val showClearButton = remember { mutableStateOf(false) }
    // The clear button wins over the caller's trailingIcon. For example, with clearable = false a
    // focused field still shows trailingIcon, and with no trailingIcon an unfocused field shows no
    // icon at all.
    val trailingIconParam: @Composable (() -> Unit)? = if (showClearButton.value) {
        {
            // The click only reports to the caller and does not empty the field, so the caller has
            // to reset the query it passes in.
            IconButton(onClick = { onClearClick() }) {
                Icon(
                    imageVector = Icons.Default.Clear,
                    contentDescription = null,
                )
            }
        }
    } else if (trailingIcon != null) {
        { trailingIcon() }
    } else null

    return OutlinedTextField(
        value = query,
        onValueChange = onQueryChanged,
        modifier = modifier
            .fillMaxWidth()
            .onFocusChanged {
                // The clear button is shown only when the field is focused and clearable is true.
                showClearButton.value = it.isFocused && clearable
                // onFocus fires only when focus is gained, never when it is lost.
                if (it.isFocused) onFocus()
            },
        enabled = enabled,
        textStyle = MaterialTheme.typography.subtitle1,
        label = label,
        trailingIcon = trailingIconParam,
        isError = isError,
        keyboardOptions = keyboardOptions,
        keyboardActions = KeyboardActions(
            onDone = { onDone() },
        ),
        singleLine = true,
        colors = colors,
    )
}

@Composable
fun QuerySearch(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    value: String,
    label: String,
    onDone: () -> Unit = {},
    onClear: () -> Unit = {},
    onEmpty: () -> Unit = {},
    trailingIcon: @Composable (() -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Text,
        imeAction = ImeAction.Done,
    ),
    onQueryChange: (String) -> Unit,
    colors: TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(),
    isError: Boolean = false,
    clearable: Boolean = true,
) {
    // An emptied field, by typing or by the clear button, goes to onEmpty instead of onQueryChange.
    QuerySearch(
        modifier = modifier,
        enabled = enabled,
        query = value,
        label = {
            Text(
                text = label,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
            )
        },
        onDone = onDone,
        onClearClick = {
            onEmpty()
            onClear()
        },
        trailingIcon = trailingIcon,
        keyboardOptions = keyboardOptions,
        onQueryChanged = { if (it.isEmpty()) onEmpty() else onQueryChange(it) },
        colors = colors,
        isError = isError,
        clearable = clearable,
    )
}

/**
 * Keeps its own expanded flag, so callers supply only the query, the predictions and callbacks,
 * and the popup's visibility is handled here.
 */
@Composable
fun <T> AutoCompleteTextView(
    modifier: Modifier,
    enabled: Boolean = true,
    query: String,
    label: @Composable (() -> Unit)? = null,
    onQueryChanged: (String) -> Unit = {},
    predictions: List<T>,
    onDone: (() -> Unit)? = {},
    onClearClick: () -> Unit = {},
    onItemClick: (T) -> Unit = {},
    itemContent: @Composable (T) -> Unit = {},
    trailingIcon: @Composable (() -> Unit)? = null,
    expandOnFocus: Boolean = false,
    colors: TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(),
    clearable: Boolean = true,
) {
    // The caller's modifier sizes this Box. The inner field gets the default modifier and fills
    // the Box's width.
    Box(modifier, contentAlignment = Alignment.TopStart) {
        // Used in onDone to clear focus from the hosting view, which hides the keyboard and,
        // through onFocusChanged, the clear button.
        val view = LocalView.current
        Log.i("AutoComplete", "AutoCompleteTextView trailingIcon is $trailingIcon")
        // Starts collapsed on each new composition and is never reset when predictions change.
        // Visibility also depends on the checks in the DropdownMenu call.
        val expanded = remember { mutableStateOf(false) }
        // Every edit is forwarded first and then opens the menu. Whether it is shown still depends
        // on the predictions list the caller recomposes with.
        QuerySearch(
            enabled = enabled,
            query = query,
            label = label,
            onDone = {
                view.clearFocus()
                onDone?.invoke()
            },
            onClearClick = { onClearClick() },
            onFocus = {
                if (expandOnFocus) expanded.value = true
            },
            trailingIcon = trailingIcon,
            onQueryChanged = {
                onQueryChanged(it)
                expanded.value = true
            },
            colors = colors,
            clearable = clearable,
        )
        // Shown only when all three hold. For example, expanded = true with an empty predictions
        // list keeps the menu hidden but leaves the flag set, so later non-empty predictions
        // appear without another keystroke. The popup is not focusable, so the text field keeps
        // focus and the keyboard while suggestions are open, and the menu height is capped at
        // 250dp.
        DropdownMenu(
            expanded = expanded.value && predictions.isNotEmpty() && enabled,
            onDismissRequest = { expanded.value = false },
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 250.dp),
            properties = PopupProperties(
                focusable = false,
            ),
        ) {
            // Adds one item per prediction, in list order. A click reports the item to the caller
            // and then collapses the menu. It does not change the query.
            predictions.forEach { prediction ->
                DropdownMenuItem(onClick = {
                    onItemClick(prediction)
                    expanded.value = false
                }) {
                    // Draws each prediction's row with the caller's itemContent.
                    itemContent(prediction)
                }
            }
        }
    }
}

/**
 * Wraps queryLabel in a single-line Text that ends in an ellipsis when too long. It takes no
 * clearable parameter, so this variant is always clearable.
 */
@Composable
fun <T> AutoCompleteTextView(
    modifier: Modifier,
    enabled: Boolean = true,
    query: String,
    queryLabel: String,
    onQueryChanged: (String) -> Unit = {},
    predictions: List<T>,
    onDone: () -> Unit = {},
    onClearClick: () -> Unit = {},
    onItemClick: (T) -> Unit = {},
    itemContent: @Composable (T) -> Unit = {},
    trailingIcon: @Composable (() -> Unit)? = null,
    expandOnFocus: Boolean = false,
    colors: TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(),
) {
    AutoCompleteTextView(
        modifier = modifier,
        enabled = enabled,
        query = query,
        label = {
            Text(
                text = queryLabel,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
            )
        },
        onQueryChanged = onQueryChanged,
        predictions = predictions,
        onDone = onDone,
        onClearClick = onClearClick,
        onItemClick = onItemClick,
        itemContent = itemContent,
        trailingIcon = trailingIcon,
        expandOnFocus = expandOnFocus,
        colors = colors,
    )
}

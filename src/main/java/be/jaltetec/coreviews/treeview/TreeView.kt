/*
 * Renders a list of Tree nodes as a scrolling hierarchy that can be expanded and collapsed. The
 * list overload puts each top-level node in a LazyColumn and passes it to the single-node
 * overload. That overload keeps an expanded flag for its node, toggles it on tap and passes long
 * presses up to the caller. While the node is expanded, it renders the children through itself.
 * TreeViewNode draws one row: a leading icon chosen from the child count and the expanded state,
 * followed by the caller's content.
 */
package be.jaltetec.coreviews.treeview

import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import be.jaltetec.core.treeview.Tree

@Composable
fun <T : Tree> TreeView(
    modifier: Modifier = Modifier,
    treeView: List<T>,
    onLongPress: (T) -> Unit,
    content: @Composable (T) -> Unit
) {
    // Only the top level is lazy; nested children sit in plain Columns, so a whole expanded
    // subtree is composed at once. The 16dp padding falls after the last item only.
    LazyColumn(
        contentPadding = PaddingValues(0.dp, 0.dp, 0.dp, 16.dp)
    ) {
        items(treeView) { descendant ->
            TreeView(modifier, descendant, onLongPress, content)
        }
    }
}

@Composable
fun <T: Tree> TreeView(
    modifier: Modifier = Modifier,
    tree: T,
    onLongPress: (T) -> Unit,
    content: @Composable (T) -> Unit
) {
    Column() {
        // Starts collapsed. It is held with remember, not saved, so it resets when this node
        // leaves composition.
        val isChildrenShown = remember { mutableStateOf(false) }
        TreeViewNode(
            modifier = modifier
                .clickable { isChildrenShown.value = !isChildrenShown.value }
                .pointerInput(Unit) {
                    detectTapGestures(
                        onLongPress = {
                            Log.i("TreeView", "Tap.onLongPress(${tree.displayValue})")
                            onLongPress(tree)
                        },
                        onTap = {
                            isChildrenShown.value = !isChildrenShown.value
                        }
                    )
                },
            tree = tree,
            expanded = isChildrenShown.value,
            content = content
        )
        // Collapsing removes the children from composition, which discards their own expanded
        // flags, so nested nodes reopen collapsed.
        if(isChildrenShown.value) {
            Column() {
                // Each level wraps the callback in a logging lambda, so a long press on a node two
                // levels down logs "Tap" once and "Pass" twice before reaching the caller.
                tree.treeView.forEach {
                    // The modifier gains 4dp of start padding at each level, so a node two levels
                    // down carries 8dp from the chain. The children of a node are of its own type.
                    @Suppress("UNCHECKED_CAST")
                    TreeView(
                        modifier = modifier.padding(start = 4.dp),
                        tree = it as T,
                        onLongPress = { tree ->
                            Log.i("TreeView", "Pass.onLongPress(${tree.displayValue})")
                            onLongPress(tree)
                        },
                        content = { content(it) }
                    )
                }
            }
        }
    }
}

@Composable
fun <T : Tree> TreeViewNode(
    tree: T,
    modifier: Modifier = Modifier,
    expanded: Boolean,
    content: @Composable (T) -> Unit
) {
    Row(
        modifier = modifier,
    ) {
        // A leaf gets ChevronRight; a node with children gets ExpandLess when expanded and
        // ExpandMore when collapsed.
        val chevronRight = when {
            tree.treeView.isEmpty() -> Icons.Default.ChevronRight
            expanded -> Icons.Default.ExpandLess
            else -> Icons.Default.ExpandMore
        }
        when {
            // The leaf icon is tinted with the surface colour but still takes the same space, so
            // content lines up with branch rows.
            tree.treeView.isEmpty() -> Icon(imageVector = chevronRight,
                contentDescription = null,
                modifier = Modifier.padding(end = 4.dp),
                tint = MaterialTheme.colors.surface
            )
            else -> Icon(imageVector = chevronRight,
                contentDescription = null,
                modifier = Modifier.padding(end = 4.dp)
            )
        }
        content(tree)
    }
}

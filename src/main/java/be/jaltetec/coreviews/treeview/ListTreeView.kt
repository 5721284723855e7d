package be.jaltetec.coreviews.treeview

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp

import be.jaltetec.core.treeview.TreeViewEntity

/**
 * Full component that will display a TreeView based on the supplied list of
 * [TreeViewEntity] models.
 *
 * For press gestures, this list currently only handles onLongPress and passes
 * the entity of the pressed item to the supplied function (a defined masterkey
 * in the entity identifies the parent of the item).
 * @param modifier
 * @param treeViewEntityList Cannot yet have a view without a root/ master item.
 * @param onLongPress Lambda function accepting a single entity of type [T].
 */
@Composable
fun <T : TreeViewEntity> ListTreeView(
    modifier: Modifier = Modifier,
    treeViewEntityList: List<T>,
    onLongPress: (T) -> Unit,
) {
    val treeItemsList = convertListToTreeView(
        treeViewEntityList.sortedBy { it.masterKey }
    )

    LazyColumn(contentPadding = PaddingValues(bottom = 16.dp)) {
        // Each root gets its own recursive tree view. A long press hands back the node model,
        // which is matched to the first entity with the same key before calling onLongPress.
        items(treeItemsList) {
            ListTreeView(
                modifier = modifier,
                treeView = it,
                onLongPress = { item ->
                    treeViewEntityList.firstOrNull { item.key == it.key }?.let { entity ->
                        onLongPress(entity)
                    }
                }
            )
        }
    }
}

/**
 * Converts given list of items to a list of TreeViewModel.
 *
 * @param [listToConvert] List<T: TreeViewEntity>.
 * @return List<[ListTreeViewModel]>.
 */
private fun <T : TreeViewEntity> convertListToTreeView(listToConvert: List<T>): List<ListTreeViewModel> {
    val tree = mutableListOf<ListTreeViewModel>()

    // Items are read in the sorted order. An item whose parent is not in the tree yet is kept back
    // and tried again on the next pass, until a pass attaches nothing more.
    var pending: List<T> = listToConvert
    while (pending.isNotEmpty()) {
        val remaining = mutableListOf<T>()
        pending.forEach {
            //The MasterKey of the parent is 0
            if (it.masterKey == 0) {
                tree.add(ListTreeViewModel(description = it.displayValue, key = it.key))
            } else {
                //For children, find the node of the parent
                val masterNode = findMasterNode(it, tree)
                // The node's children list is added to directly, so it has to be non-null and mutable.
                if (masterNode == null) remaining.add(it)
                else masterNode.children?.add(ListTreeViewModel(description = it.displayValue, key = it.key))
            }
        }
        if (remaining.size == pending.size) break
        pending = remaining
    }

    return tree
}

/**
 * Finds the parent node recursively. Searches through the full tree till the parent is found.
 *
 * @param [o] T: TreeViewEntity.
 * @param [tree] List<[ListTreeViewModel]>.
 * @return [ListTreeViewModel], or null if not found.
 */
private fun <T : TreeViewEntity> findMasterNode(
    o: T,
    tree: List<ListTreeViewModel>
): ListTreeViewModel? {
    // The whole level is searched before going deeper, and the first match in that order is
    // returned. If keys repeat, the earliest match wins.
    var masterNode: ListTreeViewModel?

//    Check current node. If this is the parent, return the node. Otherwise, continue
    tree.firstOrNull { it.key == o.masterKey }.also {
        masterNode = it
        if (masterNode == null) {
//        Check children. If children specified the parent, return the node. Otherwise, run through the full tree until found...
            tree.forEach { childTree ->
                val someNode = findMasterNode(o, childTree.children!!)
                if (someNode != null)
                    return someNode
            }
//        ..., or if the parent is not found, return null
            masterNode = null
        }
    }
    return masterNode
}

/**
 * Adds the item to the correct parent.
 *
 * @param [o] T: TreeViewEntity.
 * @param [tree] MutableList<[ListTreeViewModel]>.
 * @param masterKey Key of the parent the item is added to.
 */
private fun <T : TreeViewEntity> addToTreeView(
    o: T,
    tree: MutableList<ListTreeViewModel>,
    masterKey: Int
) {

    tree.forEachIndexed { index, it ->
        if (it.key == masterKey)
            // The matching node is swapped for a copy whose children are its old children with the
            // new item added at the end.
            tree[index] = ListTreeViewModel(
                description = it.description,
                key = it.key,
                children = (it.children!! + arrayListOf(
                    ListTreeViewModel(
                        description = o.displayValue,
                        key = o.key,
                    )
                )).toMutableList(),
            )
        addToTreeView(
            o,
            it.children!!.toMutableList(),
            masterKey
        )
    }
}


/**
 * A recursive list tree view that can display expandable items of arbitrary depth.
 *
 * In this custom implementation of the Treeview it's the container that will receive press gestures
 * and decide whether to display or remove the subtree below it.
 *
 * @param modifier Modifier from parent composable calls.
 * @param treeView A full tree model (ListTreeViewModel). Intended to be passed in by parent calls.
 * @param onLongPress Only event that's being passed to the parent call.
 */
@Composable
fun ListTreeView(
    modifier: Modifier = Modifier,
    treeView: ListTreeViewModel,
    onLongPress: (ListTreeViewModel) -> Unit = {},
) {
    // Every node keeps its own expanded flag and starts collapsed. Children are only composed
    // while the flag is true.
    var autoExpand by remember { mutableStateOf(false) }

    // Wrap the node so it will receive press gestures
    ListTreeViewNode(
        treeView,
        modifier
            .clickable {
                autoExpand = !autoExpand
            }
            .pointerInput(treeView, onLongPress) {
                // A long press does not toggle expansion. It only reports this node.
                detectTapGestures(
                    onLongPress = {
                        onLongPress(treeView)
                    },
                    onTap = {
                        autoExpand = !autoExpand
                    })
            },
        autoExpand
    )

    // Recursively draw the subtree
    AnimatedVisibility(visible = autoExpand) {
        Column() {
            // Children have to be non-null, even on a leaf. An empty list draws nothing.
            treeView.children!!.forEach {
                // Every level adds another 4dp of start padding to the modifier it was given, so
                // the modifier grows with depth.
                ListTreeView(
                    modifier = modifier.padding(start = 4.dp),
                    treeView = it,
                    onLongPress = onLongPress
                )
            }
        }
    }
}

@Composable
fun ListTreeViewNode(model: ListTreeViewModel, modifier: Modifier = Modifier, expanded: Boolean) {
    Row() {
        // A leaf always shows the chevron. A node with children shows ExpandLess when open and
        // ExpandMore when closed.
        Icon(
            imageVector =
            if (model.children!!.isEmpty())
                Icons.Default.ChevronRight
            else if (expanded)
                Icons.Default.ExpandLess
            else
                Icons.Default.ExpandMore,
            contentDescription = null,
            modifier = modifier.padding(end = 4.dp)
        )
        Text(
            text = model.description,
            modifier = modifier.fillMaxWidth(),
        )
    }
}

@Composable
fun TreePreview() {
    val models = listOf(
        treeModel(),
        treeModel()
    )
    Column() {
        ListTreeView(
            treeView = ListTreeViewModel(
                description = "ALDI",
            )
        )
        ListTreeView(
            treeView = treeModel()
        )
        ListTreeView(
            treeView = treeModel()
        )
        ListTreeView(
            treeView = treeModel()
        )
    }
}

fun treeModel(): ListTreeViewModel {
    return ListTreeViewModel(
        description = "IKEA", children =
        arrayListOf(
            ListTreeViewModel(description = "Schap 1"),
            ListTreeViewModel(
                description = "Schap 2",
                children = arrayListOf(
                    ListTreeViewModel(description = "Schuif 1"))
            )
        )
    )
}

/*
 * Flattens nested LocationTree lists depth-first into one list, keeping either only the leaf nodes
 * or every node, with each parent before its children.
 */
package be.jaltetec.kraken.utils

import be.jaltetec.kraken.objects.locations.LocationTree

fun LocationTree.Companion.flattenTree(tree: List<LocationTree>, lowestLevel: Boolean): List<LocationTree> {
    val list = mutableListOf<LocationTree>()
    tree.forEach {
        list.addAll(
                if (lowestLevel) {
                    // A node counts as a leaf only when locations is null; an empty list adds
                    // nothing.
                    if (it.locations == null) {
                        listOf(it)
                    } else {
                        flattenTree(it.locations!!, lowestLevel)
                    }
                } else {
                    listOf(it) + flattenTree((it.locations ?: mutableListOf()), lowestLevel)
                }
        )
    }
    return list

}

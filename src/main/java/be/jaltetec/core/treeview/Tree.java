package be.jaltetec.core.treeview;

import java.util.List;

/**
 * A tree node: the text it shows and its children.
 */
public interface Tree {
    List<Tree> getTreeView();

    String getDisplayValue();
}

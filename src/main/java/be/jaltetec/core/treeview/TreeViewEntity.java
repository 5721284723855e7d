package be.jaltetec.core.treeview;

/**
 * An item of a flat list shown as a tree: its key, the key of its parent (0 for a root) and the
 * text it shows.
 */
public interface TreeViewEntity {
    int getMasterKey();

    int getKey();

    String getDisplayValue();
}

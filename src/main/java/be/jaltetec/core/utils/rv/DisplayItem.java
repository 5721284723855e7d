package be.jaltetec.core.utils.rv;

/**
 * A row of a list; the display type tells the kinds of rows apart.
 */
public interface DisplayItem {
    int getDisplayType();
}

package be.jaltetec.core.autocomplete;

/**
 * An item that an auto-complete field can suggest: the text it shows and whether it matches what
 * the user typed.
 */
public interface AutoCompleteEntity {
    String getDisplayValue();

    boolean filter(String query);
}

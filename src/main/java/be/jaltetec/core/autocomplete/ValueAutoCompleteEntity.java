package be.jaltetec.core.autocomplete;

/**
 * An auto-complete suggestion that carries the value it stands for.
 */
public interface ValueAutoCompleteEntity<T> extends AutoCompleteEntity {
    T getValue();
}

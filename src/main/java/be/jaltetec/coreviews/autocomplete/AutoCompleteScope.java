package be.jaltetec.coreviews.autocomplete;

import be.jaltetec.core.autocomplete.AutoCompleteEntity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * What the content of an AutoCompleteBox can do: turn the suggestion list on or off, filter it by
 * a query and learn which suggestion the user picked.
 */
public interface AutoCompleteScope<T extends AutoCompleteEntity> {
    boolean getSearching();

    void setSearching(boolean searching);

    void filter(String query);

    void onItemSelected(Function1<? super T, Unit> block);
}

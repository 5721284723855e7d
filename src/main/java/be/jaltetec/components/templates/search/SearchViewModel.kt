/*
 * Keeps the part search form and its results as LiveData for a screen to observe, and loads the
 * active part groups in the background as soon as the model is built. search reads the trimmed
 * form fields, asks the part repository for matching parts along with their child collections, and
 * posts the parts with inactive locations removed. loading is set directly before the background
 * query and posted back to false once it returns, so search must be called on the main thread.
 * reset clears the form and the results but leaves groups and currentPart alone.
 */
package be.jaltetec.components.templates.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import be.jaltetec.kraken.controllers.part.IPartRepository
import be.jaltetec.kraken.controllers.partgroup.IPartGroupRepository
import be.jaltetec.kraken.objects.parts.Group
import be.jaltetec.kraken.objects.parts.Part
import be.jaltetec.kraken.utils.ApiFilter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchViewModel(partGroupRepository: IPartGroupRepository, private val partRepository: IPartRepository) :
    ViewModel() {

    val groups: MutableLiveData<List<Group>?> = MutableLiveData(null)
    val currentPart: MutableLiveData<Part?> = MutableLiveData(null)
    /**
     * parts has no initial value, unlike the other fields; reset sets it to an empty list, and
     * search replaces it only when the repository returns a non-null list, so a null result keeps
     * the previous list.
     */
    val parts: MutableLiveData<List<Part>?> = MutableLiveData()
    val loading: MutableLiveData<Boolean> = MutableLiveData(false)
    val description: MutableLiveData<String> = MutableLiveData("")
    val barcode: MutableLiveData<String> = MutableLiveData("")
    val group: MutableLiveData<String> = MutableLiveData("")
    val code: MutableLiveData<String> = MutableLiveData("")

    fun reset() {
        description.value = ""
        loading.value = false
        parts.value = listOf()
        barcode.value = ""
        group.value = ""
        code.value = ""
    }


    /**
     * Runs once when the model is built; if the repository returns null, groups stays null.
     * postValue is used because this block runs on the IO dispatcher.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            val filter = ApiFilter(0, 0, active = true)
            val partGroups = partGroupRepository.getPartGroups(filter, 1000, 0)
            partGroups?.let {
                groups.postValue(partGroups)
            }
        }
    }

    fun update() {

    }

    fun search() {
        // Uses setValue, which throws off the main thread, so callers must be on it.
        loading.value = true
        viewModelScope.launch(Dispatchers.IO) {
            val fetchChildFilter = ArrayList<String>(
                listOf(
                    "stocklines",
                    "backorders",
                    "openorders",
                    "locations",
                    "suppliers",
                    "evidences",
                    "details"
                )
            )
            // The form fields start as "", so these are null only if a caller set them to null;
            // trimming turns "  bolt " into "bolt".
            val selectedGroup = group.value?.trim()
            val description = description.value?.trim()
            val barcode = barcode.value?.trim()
            val codes = code.value?.trim()
            val filter =
                ApiFilter(
                    0,
                    0,
                    include = fetchChildFilter,
                    description = description,
                    partGroupDescription = selectedGroup,
                    code = codes,
                    barcode = barcode
                )
            val parts = partRepository.getPart(filter, 0, 0)
            // Posted before the null check, so the spinner stops even when no list comes back.
            loading.postValue(false)
            parts?.let {
                // Keep only the active locations of every part
                val locations = parts.map { part ->
                    part.locations = part.locations?.filter { it.active }
                    part
                }
                // Qualified with this@SearchViewModel because the local val parts hides the field
                // of the same name.
                this@SearchViewModel.parts.postValue(locations)
            }
        }
    }
}

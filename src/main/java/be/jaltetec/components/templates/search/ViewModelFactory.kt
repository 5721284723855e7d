/*
 * Builds SearchViewModel with its two repositories so a ViewModelProvider can create it despite
 * its constructor arguments.
 */
package be.jaltetec.components.templates.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import be.jaltetec.kraken.controllers.part.IPartRepository
import be.jaltetec.kraken.controllers.partgroup.IPartGroupRepository

class ViewModelFactory(
    private val partGroupRepository: IPartGroupRepository,
    private val partRepository: IPartRepository
) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This passes for SearchViewModel and for any of its supertypes, so asking for ViewModel
        // itself also yields a SearchViewModel.
        if (modelClass.isAssignableFrom(SearchViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SearchViewModel(partGroupRepository, partRepository) as T
        }
        // Any class that SearchViewModel cannot stand in for is rejected.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}

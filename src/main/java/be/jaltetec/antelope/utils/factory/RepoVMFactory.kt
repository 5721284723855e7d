/*
 * Supplies OverviewV2ViewModel with the concrete repository through ViewModelProvider; any other
 * requested class throws IllegalArgumentException.
 */
package be.jaltetec.antelope.utils.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import be.jaltetec.antelope.db.AntelopeRepository
import be.jaltetec.antelope.overview.v2.OverviewV2ViewModel

/**
 * Takes AntelopeRepository itself rather than the IAntelopeRepository interface used by the other
 * factories.
 */
class RepoVMFactory(private val repo: AntelopeRepository) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(OverviewV2ViewModel::class.java) -> OverviewV2ViewModel(repo) as T
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

}

/*
 * Gives ViewModelProvider a BrusselsValidationViewModel built on the repository passed in. Any
 * other requested class throws IllegalArgumentException.
 */
package be.jaltetec.antelope.certificate.validation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import be.jaltetec.antelope.db.IAntelopeRepository

/** Builds the BrusselsValidationViewModel on the given repository. */
class RepositoryFactory(private val repo: IAntelopeRepository) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // isAssignableFrom also accepts a request for a supertype. The cast to T holds because
            // the object built is a BrusselsValidationViewModel.
            modelClass.isAssignableFrom(BrusselsValidationViewModel::class.java) -> BrusselsValidationViewModel(repo) as T
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}

/*
 * Supplies ViewModelProvider with a CertificateBrusselsViewModel built on the given repository,
 * which that view model needs in its constructor.
 */
package be.jaltetec.antelope.certificate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import be.jaltetec.antelope.db.IAntelopeRepository

/** Builds the CertificateBrusselsViewModel on the given repository. */
class CertificateBrusselsVMFactory(private val repo: IAntelopeRepository) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // isAssignableFrom also accepts supertypes, so a request for ViewModel itself gets
            // this view model; any other class throws.
            modelClass.isAssignableFrom(CertificateBrusselsViewModel::class.java) -> CertificateBrusselsViewModel(repo) as T
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}

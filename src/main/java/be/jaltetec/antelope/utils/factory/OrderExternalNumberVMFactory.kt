/*
 * Lets ViewModelProvider build the signature and certificate view models from an order id and an
 * external number, either of which may be null, plus a repository.
 */
package be.jaltetec.antelope.utils.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import be.jaltetec.antelope.certificate.CertificateViewModel
import be.jaltetec.antelope.certificate.signature.SignatureViewModel
import be.jaltetec.antelope.db.IAntelopeRepository

class OrderExternalNumberVMFactory(
    private val externalNumber: String?,
    private val orderId: Long?,
    private val repo: IAntelopeRepository
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // isAssignableFrom is true for the exact class or any of its supertypes, so the first
            // matching branch wins. Only SignatureViewModel receives the repository.
            modelClass.isAssignableFrom(SignatureViewModel::class.java) -> SignatureViewModel(
                repo,
                orderId,
                externalNumber
            ) as T
            modelClass.isAssignableFrom(CertificateViewModel::class.java) -> CertificateViewModel(orderId, externalNumber) as T
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

}

/*
 * Builds ADPNViewModel instances that share one KrakenRepository for the lifecycle provider; any
 * other requested ViewModel class is rejected with IllegalArgumentException.
 */
package be.jaltetec.coreviews.address

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import be.jaltetec.kraken.db.KrakenRepository

class ADPNVMFactory(
    private val repo: KrakenRepository
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ADPNViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ADPNViewModel(repo) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}

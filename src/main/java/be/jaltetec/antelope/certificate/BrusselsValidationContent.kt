package be.jaltetec.antelope.certificate

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import be.jaltetec.antelope.certificate.validation.BrusselsValidation
import be.jaltetec.antelope.db.IAntelopeRepository
import be.jaltetec.antelope.order.Order
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BrusselsValidationContent(
    private val order: Order,
    private val activity: CertificateActivity,
    private val onDismiss: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // The certification must be set here, because the non-null assertion throws otherwise.
        BrusselsValidation(
            modifier = Modifier
                .fillMaxWidth(),
            certification = order.certification!!,
            repository = activity.vm.repository as IAntelopeRepository,
            isOnline = true,
            onValidated = { value ->
                order.certification?.validated = value
                activity.lifecycleScope.launch {

                    // Save information
                    activity.vm.saveInformation(order)
                    // Dismissal and navigation run on the main thread, and only after the save has
                    // finished.
                    withContext(Dispatchers.Main) {
                        onDismiss()
                        // Only a positive validation moves on to the signature step. A rejection
                        // just closes.
                        if (value) activity.navigate(CertificatePart.SIGNATURE, false)
                    }
                }
            },
        )
    }
}

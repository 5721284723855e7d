/*
 * Shows the Brussels validation step for the order's certification. When BrusselsValidation is
 * dismissed, its boolean result is written to the certification's validated flag and the order is
 * saved on the activity's lifecycle scope. Only after that save returns does the code switch to
 * the main thread, run onDismiss and, for true, move to the signature part.
 */
package be.jaltetec.antelope.certificate

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import be.jaltetec.antelope.certificate.validation.BrusselsValidation
import be.jaltetec.antelope.order.Order
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import be.jaltetec.antelope.R
import be.jaltetec.antelope.db.BrusselsResponse

class BrusselsValidationContent(
    private val order: Order,
    private val activity: CertificateActivity,
    private val onDismiss: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // Throws if the order has no certification, because of the !! on order.certification.
        BrusselsValidation(
            modifier = Modifier
                .fillMaxWidth(),
            certificate = order.certification!!,
            repo = activity.vm.repository,
            onDismiss = { value ->
                order.certification?.validated = value
                activity.lifecycleScope.launch {

                    // Save information
                    activity.vm.saveInformation(order)
                    // Runs only after saveInformation returns, so the dialog closes and navigation
                    // happens once the order is saved.
                    withContext(Dispatchers.Main) {
                        onDismiss()
                        if (value) activity.navigate(CertificatePart.SIGNATURE, false)
                    }
                }
            },
        )
    }
}

@Composable
fun RowScope.BrusselsValidationContent(errors: State<List<Pair<BrusselsResponse, Int>>>) {
    Text(
        stringResource(R.string.adpn_validate_technician_information),
        Modifier.fillMaxWidth(0.95F), textAlign = TextAlign.Center
    )
    // Shows the check icon only when errors is non-empty and every pair's response is OK; an empty
    // list shows no icon, even though all would be true on it.
    if(errors.value.isNotEmpty() && errors.value.all { it.first == BrusselsResponse.OK })
        Icon(
            imageVector = Icons.Default.CheckCircle,
            contentDescription = stringResource(R.string.ok)
        )
}

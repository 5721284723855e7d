/*
 * Creates the per-order certificate section view models that need only an order id, for use with
 * ViewModelProvider. The provider calls create with the requested class, and the when chain tests
 * each known class in turn. It then casts the new instance to T; the cast is unchecked but holds,
 * because the built class is the requested one or a subtype of it.
 */
package be.jaltetec.antelope.utils.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import be.jaltetec.antelope.certificate.boiler.v2.BoilerV2ViewModel
import be.jaltetec.antelope.certificate.ci.control.v2.ControlV2ViewModel
import be.jaltetec.antelope.certificate.cleaning.v2.CleaningV2ViewModel
import be.jaltetec.antelope.certificate.company.v2.CompanyV2ViewModel
import be.jaltetec.antelope.certificate.conformity.v2.ConformityV2ViewModel
import be.jaltetec.antelope.certificate.delivery.v2.DeliveryV2ViewModel
import be.jaltetec.antelope.certificate.diagnostic.v2.DiagnosticV2ViewModel
import be.jaltetec.antelope.certificate.li.v2.LaunchInfoV2ViewModel
import be.jaltetec.antelope.certificate.ma.MeasurementAnalysisViewModel
import be.jaltetec.antelope.certificate.ma.v2.MeasurementAnalysisV2ViewModel
import be.jaltetec.antelope.certificate.measurement.v2.MeasurementV2ViewModel
import be.jaltetec.antelope.certificate.openings.v2.OpeningsV2ViewModel
import be.jaltetec.antelope.certificate.shutdown.ShutdownProtocolViewModel

class OrderIdVMFactory(private val id: Long) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // modelClass.isAssignableFrom(X) is true when modelClass is X or a supertype of X, so
            // branch order matters. For example, a request for plain ViewModel::class.java would
            // match this first branch and get a MeasurementV2ViewModel.
            modelClass.isAssignableFrom(MeasurementV2ViewModel::class.java) -> MeasurementV2ViewModel(id) as T
            modelClass.isAssignableFrom(DeliveryV2ViewModel::class.java) -> DeliveryV2ViewModel(id) as T
            modelClass.isAssignableFrom(DiagnosticV2ViewModel::class.java) -> DiagnosticV2ViewModel(id) as T
            modelClass.isAssignableFrom(ConformityV2ViewModel::class.java) -> ConformityV2ViewModel(id) as T
            modelClass.isAssignableFrom(CleaningV2ViewModel::class.java) -> CleaningV2ViewModel(id) as T
            modelClass.isAssignableFrom(CompanyV2ViewModel::class.java) -> CompanyV2ViewModel(id) as T
            modelClass.isAssignableFrom(OpeningsV2ViewModel::class.java) -> OpeningsV2ViewModel(id) as T
            modelClass.isAssignableFrom(BoilerV2ViewModel::class.java) -> BoilerV2ViewModel(id) as T
            // MeasurementAnalysisViewModel is tested before MeasurementAnalysisV2ViewModel, and
            // the first branch whose test passes decides which one is built.
            modelClass.isAssignableFrom(MeasurementAnalysisViewModel::class.java) -> MeasurementAnalysisViewModel(id) as T
            modelClass.isAssignableFrom(ShutdownProtocolViewModel::class.java) -> ShutdownProtocolViewModel(id) as T
            modelClass.isAssignableFrom(ControlV2ViewModel::class.java) -> ControlV2ViewModel(id) as T
            modelClass.isAssignableFrom(MeasurementAnalysisV2ViewModel::class.java) -> MeasurementAnalysisV2ViewModel(id) as T
            // Any class not listed here, including those served by the other factories, falls
            // through to the else branch and throws IllegalArgumentException.
            modelClass.isAssignableFrom(LaunchInfoV2ViewModel::class.java) -> LaunchInfoV2ViewModel(id) as T
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

}

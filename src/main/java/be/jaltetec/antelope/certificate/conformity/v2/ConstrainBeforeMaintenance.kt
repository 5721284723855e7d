package be.jaltetec.antelope.certificate.conformity.v2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// For installation certifications the end is linked to the start of nMaintenance,
// otherwise to the parent's end.
class ConstrainBeforeMaintenance(
    private val vm: ConformityV2ViewModel,
    private val nMaintenance: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override operator fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            width = Dimension.fillToConstraints
            start.linkTo(parent.start)
            // A null certification counts as not installation, so the item then spans to the
            // parent's end. The check runs on every invoke.
            if (vm.order.certification?.isInstallation() == true) {
                end.linkTo(nMaintenance.start)
            } else {
                end.linkTo(parent.end)
            }
        }
    }
}

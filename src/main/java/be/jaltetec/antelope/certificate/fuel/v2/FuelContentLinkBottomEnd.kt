/*
 * A constraint block that pins a composable's bottom and end edges to its parent's bottom and end.
 */
package be.jaltetec.antelope.certificate.fuel.v2

import androidx.constraintlayout.compose.ConstrainScope

object FuelContentLinkBottomEnd : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom)
        scope.end.linkTo(scope.parent.end)
    }
}

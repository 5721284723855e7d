/*
 * Pins a constrained composable to the bottom-end corner of its parent ConstraintLayout.
 */
package be.jaltetec.antelope.certificate.boiler.v2

import androidx.constraintlayout.compose.ConstrainScope

@Suppress("ObjectPropertyName")
internal val BoilerContentConstraints: ConstrainScope.() -> Unit = {
    bottom.linkTo(parent.bottom)
    end.linkTo(parent.end)
}

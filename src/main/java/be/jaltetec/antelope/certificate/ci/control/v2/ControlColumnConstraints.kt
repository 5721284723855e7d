/*
 * Tells a constraint layout to place the element right below column, with its bottom and end
 * pinned to the parent's bottom and end.
 */
package be.jaltetec.antelope.certificate.ci.control.v2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ControlColumnConstraints(private val column: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.top.linkTo(column.bottom)
        p1.bottom.linkTo(p1.parent.bottom)
        p1.end.linkTo(p1.parent.end)
    }

}

/*
 * Semantics block that sets the constraint-layout design-info provider of the stock box node to a
 * given Measurer.
 */
package be.jaltetec.components.templates.search

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class PartViewDesignInfoSemantics(
    private val measurer: Measurer
) : Function1<SemanticsPropertyReceiver, Unit> {

    override operator fun invoke(print: SemanticsPropertyReceiver) {
        print.designInfoProvider = measurer
    }
}

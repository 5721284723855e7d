/*
 * Lays out the overview screen as a Material scaffold. The top bar, the end-aligned floating
 * button and the body each come from their own content class, built fresh on every composition.
 */
package be.jaltetec.antelope.overview.v2

import androidx.compose.material.FabPosition
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class ScaffoldContent(
    private val activity: OverviewV2Activity,
    private val navigationBarBottomPadding: Float,
    private val showDialogDelegate: MutableState<Boolean>
) {

    @Composable
    fun Content() {
        Scaffold(
            topBar = {
                TopBarContent(activity).Content()
            },
            floatingActionButton = {
                FabContent(navigationBarBottomPadding, showDialogDelegate)
            },
            floatingActionButtonPosition = FabPosition.End,
            content = {
                BodyContent(activity).Content(it)
            }
        )
    }
}

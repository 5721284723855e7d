/*
 * Builds the signature screen in Compose as a Scaffold whose top bar is the activity's OptionzMenu
 * and whose body is the activity's SignatureContent. The top bar carries an optional Brussels info
 * button and a continue button. The continue button passes the view model's completeness result to
 * performNextAction together with nextAction, which starts the step after signing.
 */
package be.jaltetec.antelope.certificate.signature

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import be.jaltetec.antelope.R

internal class SignatureActivityOnCreateContent(
    private val activity: SignatureActivity
    ) {
    @Composable
    operator fun invoke() {
        Scaffold(topBar = {
            activity.OptionzMenu(title = stringResource(R.string.signature_activity_title),
            alternativeOptions = {
                if(activity.vm.order.certification?.gewest == "B") {
                    // The info icon shows only when the order's certification region is "B", and a
                    // null certification hides it; remember keyed on the activity keeps one click
                    // lambda across recompositions.
                    IconButton(onClick = remember(activity) { {
                        activity.openPdf(R.raw.brussels_info)
                    } }) { Icon(Icons.Default.Info,"Info") }
                }
                TextButton(
                    onClick = remember(activity) { {
                        activity.performNextAction(activity.vm.isComplete()) { activity.nextAction() }
                    } },
                    content={ Text(stringResource(R.string.doorgaan)) },
                )
            }) },
        ) { padding ->
            val navbarBottomPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
            // The scaffold padding clears the top bar, and the extra bottom inset keeps content
            // above the system navigation bar.
            activity.SignatureContent(modifier=Modifier.padding(padding).padding(bottom = navbarBottomPadding).fillMaxSize(), vm=activity.vm as SignatureViewModel)
        }
    }
}

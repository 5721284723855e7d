package be.jaltetec.antelope.certificate.conformity.v2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import be.jaltetec.antelope.R

class ConformityV2ScaffoldContent(private val activity: ConformityV2Activity) {
    @Composable
    operator fun invoke() {
        // imePadding lifts the whole scaffold above the soft keyboard; content receives padding so
        // it clears the top bar.
        Scaffold(
            modifier = Modifier.imePadding(),
            topBar = { ConformityV2ActivityTopBar(activity) },
            content = { padding ->
                ConformityV2ActivityContent(activity, padding)
            },
        )
    }
}

/** The whole conformity screen, drawn from the activity's setContent. */
@Composable
fun ConformityV2Screen(activity: ConformityV2Activity) {
    ConformityV2ScaffoldContent(activity)()
}

/**
 * The shared top bar of the part screens, titled for conformity: the Brussels info PDF and Next,
 * which saves and, once the part is complete, hands on to the next part.
 */
@Composable
fun ConformityV2ActivityTopBar(activity: ConformityV2Activity) {
    activity.OptionzMenu(
        title = stringResource(R.string.certificate_button_conformity),
        alternativeOptions = {
            if (activity.vm.order.certification?.gewest == "B") {
                IconButton(onClick = { activity.openPdf(R.raw.brussels_info) }) {
                    Icon(painterResource(R.drawable.ic_info_circle), contentDescription = stringResource(R.string.action_info))
                }
            }
            TextButton(onClick = { activity.performNextAction(activity.vm.isComplete()) { activity.nextAction() } }) {
                Text(stringResource(R.string.action_next), color = MaterialTheme.colors.onPrimary)
            }
        }
    )
}

/** The conformity and appointment questions, below the top bar. */
@Composable
fun ConformityV2ActivityContent(activity: ConformityV2Activity, padding: PaddingValues) {
    // The questions fill the width between the layout's edges, so the layout takes the full width.
    activity.ConformityContent(Modifier.fillMaxWidth().padding(padding), activity.vm as ConformityV2ViewModel)
}

package be.jaltetec.antelope.certificate.conformity.v2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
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

/** The shared top bar of the part screens, titled for conformity. */
@Composable
fun ConformityV2ActivityTopBar(activity: ConformityV2Activity) {
    activity.OptionzMenu(title = stringResource(R.string.certificate_button_conformity))
}

/** The conformity and appointment questions, below the top bar. */
@Composable
fun ConformityV2ActivityContent(activity: ConformityV2Activity, padding: PaddingValues) {
    activity.ConformityContent(Modifier.padding(padding), activity.vm as ConformityV2ViewModel)
}

package be.jaltetec.antelope.certificate.conformity.v2

import androidx.compose.foundation.layout.imePadding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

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

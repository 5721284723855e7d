package be.jaltetec.antelope.certificate.cleaning.v2

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import be.jaltetec.antelope.R

/**
 * The cleaning screen: the shared top bar over the scrolling checklist, kept clear of the
 * navigation bar.
 */
@Composable
fun CleaningV2Content(activity: CleaningV2Activity) {
    Scaffold(
        topBar = { activity.OptionzMenu(title = stringResource(R.string.certificate_button_clean)) }
    ) { innerPadding ->
        val bottomPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
        activity.CleaningContent(
            Modifier
                .padding(innerPadding)
                .padding(bottom = bottomPadding)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            activity.vm as CleaningV2ViewModel
        )
    }
}

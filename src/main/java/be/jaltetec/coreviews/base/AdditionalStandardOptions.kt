package be.jaltetec.coreviews.base

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.BaseComponentActivity

/** The options every part screen shows before its continue button: the info PDF in Brussels. */
@Composable
fun BaseComponentActivity.AdditionalStandardOptions() {
    if (vm.order.certification?.gewest == "B") {
        IconButton(onClick = { openPdf(R.raw.brussels_info) }) {
            Icon(painter = painterResource(id = R.drawable.ic_info_circle), contentDescription = stringResource(R.string.action_info))
        }
    }
}

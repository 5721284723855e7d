package be.jaltetec.antelope.certificate

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import be.jaltetec.antelope.R
import be.jaltetec.antelope.db.BrusselsResponse

@Composable
fun RowScope.BrusselsValidationContent(errors: State<List<Pair<BrusselsResponse, Int>>>) {
    Text(
        stringResource(R.string.adpn_validate_technician_information),
        Modifier.fillMaxWidth(0.95F), textAlign = TextAlign.Center
    )
    // isNotEmpty is needed because all() is true on an empty list; without it the check icon would
    // show before any response arrives.
    if(errors.value.isNotEmpty() && errors.value.all { it.first == BrusselsResponse.OK })
        Icon(
            imageVector = Icons.Default.CheckCircle,
            contentDescription = stringResource(R.string.ok)
        )
}

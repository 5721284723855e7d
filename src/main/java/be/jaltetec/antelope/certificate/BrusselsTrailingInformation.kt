package be.jaltetec.antelope.certificate

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import be.jaltetec.antelope.db.BrusselsResponse

@Composable
fun BrusselsTrailingInformation(
    validating: MutableState<Boolean>,
    errors: State<List<Pair<BrusselsResponse, Int>>>
) {
    TrailingInformation(
        validating = validating.value,
        responses = errors.value,
        oks = listOf(BrusselsResponse.USER_NOT_ACTIVATED, BrusselsResponse.OK)
    )
}

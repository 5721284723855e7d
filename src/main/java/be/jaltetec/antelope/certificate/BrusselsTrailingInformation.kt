/*
 * Shows the Brussels validation state by passing the current loading flag and error list to
 * TrailingInformation, limited to two response kinds.
 */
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
    // Reading both values here makes this composable recompose whenever validation starts, stops
    // or the errors change.
    TrailingInformation(
        isLoading = validating.value,
        errors = errors.value,
        applicableErrors = listOf(BrusselsResponse.USER_NOT_ACTIVATED, BrusselsResponse.OK)
    )
}

/*
 * Shows a tappable info icon beside the construction-year input when validation is on and the
 * entered text is not an acceptable year. Tapping the icon shows a toast saying the field is
 * required. The text is parsed again on every composition, so the icon appears and disappears as
 * yearState changes.
 */
package be.jaltetec.antelope.certificate.boiler.v2

import android.content.Context

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.ExperimentalComposeUiApi

import be.jaltetec.antelope.R
import be.jaltetec.core.extensions.getYears
import be.jaltetec.core.extensions.toast

import java.util.Date

@ExperimentalComposeUiApi
internal class DeviceContentYearIcon(
    private val context: Context,
    private val checkState: State<Boolean>,
    private val yearState: MutableState<String>
) : @Composable () -> Unit {

    // Warning icon shown while the construction year is missing or outside 1900..current year
    @Composable
    override fun invoke() {
        // Nothing is drawn until checkState is true, so an empty field stays unmarked before
        // checking starts.
        if (checkState.value) {
            val yearsRange = 1900..Date().getYears()
            // toIntOrNull gives null for empty or non-numeric text, so such text shows the icon.
            // For example, "1850" parses but falls outside the range and also shows it.
            val year: Int? = yearState.value.toIntOrNull()
            if (year == null || !yearsRange.contains(year)) {
                IconButton(
                    onClick = {
                        context.toast(R.string.app_required_field_construction_year)
                    }
                ) { Icon(Icons.Outlined.Info, null) }
            }
        }
    }
}
